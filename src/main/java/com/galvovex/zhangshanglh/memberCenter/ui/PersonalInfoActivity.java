/*
 * Shows the signed-in account's profile (nickname, address, avatar, phone) and lets the user edit
 * it, change the password, rebind the phone number or log out. handleIntentExtras sets loginType
 * from the cached account, and initView then reads it to choose between the password rows and the
 * phone row. initData copies the account into fields and widgets and creates
 * PersonalInfoPresenter. Text edits go through submitModify, validateInput and buildModifyParams
 * to the presenter, whose modifyInfo callback either rewrites the cached account directly
 * (third-party login) or logs in again through LoginPresenter, ending in loginComplete. A new
 * avatar moves from the picker or camera through onActivityResult, setHeadImage, retryUpload and
 * uploadHead, and is then submitted as a faceUrl change.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.PlaceholderPopupWindow;
import com.galvovex.zhangshanglh.activity.SelectPictureActivity;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.PermissionActivity;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.OssUploader;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.account.presenter.LoginPresenter;
import com.galvovex.zhangshanglh.account.presenter.PersonalInfoPresenter;
import com.galvovex.zhangshanglh.login.view.LoginView;
import com.galvovex.zhangshanglh.login.view.ModifyInfoView;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CodecUtil;
import com.galvovex.zhangshanglh.util.ColorUtil;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.youzan.androidsdk.YouzanSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料 界面
 */
public class PersonalInfoActivity extends BaseActivity implements ModifyInfoView, LoginView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;  //标题栏
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;  //退出图标

    @Bind(R.id.personal_info_head)
    CircleImageView personalInfoHead; //头像
    @Bind(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead; //点击头像 弹出dialog

    //nickName信息
    @Bind(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;
    //email信息
    @Bind(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;
    //地址信息
    @Bind(R.id.personal_info_et_adress)
    TypefaceEditText personalInfoEtAdress;
    //原始密码信息
    @Bind(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;
    //新的密码信息
    @Bind(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword;
    //确认密码信息
    @Bind(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword;


    @Bind(R.id.personal_info_confirm)
    TextView personalInfoConfirm; //读取设置完成按钮
    @Bind(R.id.layout_password_old)
    LinearLayout layout_password_old;//原始密码布局
    @Bind(R.id.layout_password_new)
    LinearLayout layout_password_new;//新的密码布局
    @Bind(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;//确认密码布局
    @Bind(R.id.layout_phone)
    LinearLayout layout_phone;//手机号身份验证码
    /**
     * The fields userId, nickName, email and address are filled by applyAccount from the cached
     * account. submitModify then overwrites nickName, email and address with the trimmed field
     * text just before validation. modifyInfo copies them back into the cached account on a
     * third-party login.
     */
    private String userId;
    private String nickName;
    private String email;
    private String address;
    /**
     * faceUrl holds the current avatar URL. uploadHead replaces it with the URL returned by the
     * upload, and the third-party branch of modifyInfo stores it into the account.
     */
    private String faceUrl;
    /**
     * This holds the trimmed new-password text captured by submitModify. It is written to
     * preferences, encoded, only after the server accepts the change and only when passwordChanged
     * is set.
     */
    private String newPassword;
    private ArrayList<String> selectedImageNames = new ArrayList<String>();
    private ArrayList<String> selectedImagePaths = new ArrayList<String>();
    private PlaceholderPopupWindow actionSheet;
    private PersonalInfoPresenter modifyInfoPresenter = null;
    private LoginPresenter loginPresenter = null;
    private SharedPreferences userPrefs = null;
    /**
     * buildModifyParams sets this flag as a side effect whenever it adds newPassword. modifyInfo
     * clears it once the encoded password has been saved.
     */
    private boolean passwordChanged = false;
    private BitmapFactory.Options decodeOptions;
    private MaterialDialog loadingDialog; //等待框
    protected String cameraImagePath;
    protected String imageTitle;
    /**
     * These are the request codes for the system camera, the gallery pick and the
     * SelectPictureActivity crop. PictureSelector results come back under the literal 188 instead.
     */
    protected int requestCamera = 1000;
    protected int requestPick = 1001;
    protected int requestCrop = 1002;
    private String password = null;//原始密码
    public Account account = null;
    /**
     * PictureSelector fills this list with the user's choice. It is passed back into the next
     * gallery session as the preselection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Read from the intent extra "isRegistLogin". When set, initData shows a toast prompting the
     * user about the user name.
     */
    private boolean isRegisterLogin = false;//如果是注册登录后则true
    private MaterialDialog photoDialog;//选择图库或拍照修改头像的dialog
    /**
     * handleIntentExtras sets this to "1" when the cached account is a third-party login.
     * Otherwise it stays empty, and every "1" comparison in this class is then false.
     */
    private String loginType = "";
    /**
     * Counts avatar upload attempts. setHeadImage resets it to 0, and retryUpload stops after the
     * third attempt.
     */
    private int uploadRetryCount = 0;
    /**
     * Chooses which success toast modifyInfo shows. uploadHead sets it to true before submitting
     * an avatar change, and submitModify sets it to false before a text change.
     */
    private boolean headUpdated = false;//改变头像进行的修改操作
    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.v2)
    View v2;
    @Bind(R.id.v3)
    View v3;
    @Bind(R.id.v4)
    View v4;
    @Bind(R.id.tv_others_phone)
    TypefaceTextViewInCircle tvOthersPhone;
    @Bind(R.id.tv_bing_phone_btn)
    TypefaceTextViewInCircle tvOthersPhoneBtn;
    /**
     * Set by fillAccountInfo: an empty mobile means bind (isBindPhone true), a present mobile
     * means change (isChangePhone true). Both are passed to NewRegisterActivity2.
     */
    private boolean isBindPhone = false;
    private boolean isChangePhone = false;
    /**
     * Assigned only inside the API 21+ branch of initView. On older devices it stays 0, and that
     * value then colors the buttons and dialogs.
     */
    private int themeColor;
    /**
     * The application context is cast to ThemeData. Its themeGray value selects the palette: 1
     * gives grey, 0 gives the parsed themeColor string, and any other value gives the theme_color
     * resource.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int toolbarIconColor;
    @Bind(R.id.lay_person_pwd_show)
    LinearLayout layPwdShow;
    @Bind(R.id.iv_person_pwd_show)
    ImageView ivPwdShow;
    /**
     * Whether the new-password field currently shows plain text. It starts false (masked) and
     * flips on each tap of lay_person_pwd_show.
     */
    private boolean passwordVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_personal_info;
    }


    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.login_persion_info);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // Ends the screen when the right-hand gesture is reported. The left-hand gesture does
        // nothing.
        finish();
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void initView() {

        // The status-bar and theme color setup runs only on API 21 and above. The window flag
        // lines add and then clear the translucent-status flag before the base class's
        // updateStatusBar call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(Integer.MIN_VALUE);
            // Example of the palette choice: when themeGray is 0 and theme.themeColor is a string
            // Color.parseColor accepts, that parsed value becomes themeColor.
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }
        // The toolbar icon follows themeColor only when the toolbar_icon_bg resource has the same
        // value as theme_color. The grey theme then forces the icon to white, whatever was chosen
        // here.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor = themeColor;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (theme.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }
        // Registers the activity for updateOtherPhone's sticky PhoneInfo events. onDestroy
        // unregisters it, which keeps the two calls paired.
        EventBus.getDefault().register(this);
        // The submit icon is tinted but made invisible, so it keeps its layout space. Its click
        // handler, the logout dialog, stays bound.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ok),
                ColorStateList.valueOf(toolbarIconColor)));
        // Third-party accounts have no local password, so the three password rows and their
        // dividers v1 to v3 are hidden and the phone row is shown instead. For any other login
        // only the phone row is hidden.
        if ("1".equalsIgnoreCase(loginType)) {
            layout_password_old.setVisibility(View.GONE);//原始密码布局
            layout_password_new.setVisibility(View.GONE);//新的密码布局
            layout_password_new_repeat.setVisibility(View.GONE);//确认密码布局  第三方登录的时候修改信息页面隐藏
            layout_phone.setVisibility(View.VISIBLE);//手机号身份验证码
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.VISIBLE);
        } else {
            layout_phone.setVisibility(View.GONE);//手机号身份验证码
        }

        // The confirm button's background pairs a themeColor shape with 15 px rounded corners and
        // the pressed drawable, using BitmapUtils.createStateDrawable. The phone button below does
        // the same with 32 px corners.
        GradientDrawable rgd = new GradientDrawable();  //第一步 创建shape
        rgd.setColor(themeColor);
        rgd.setCornerRadius(15.0F);
        rgd.setStroke(1, themeColor);
        personalInfoConfirm.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, rgd,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));

        GradientDrawable gd = new GradientDrawable();  //第一步 创建shape
        gd.setColor(themeColor);
        gd.setCornerRadius(32.0F);
        gd.setStroke(1, themeColor);
        tvOthersPhoneBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(this,getResources().getDrawable(R.drawable.forgetpwd_nomal),
                gd,
                getResources().getDrawable(R.drawable.forgetpwd_nomal),
                getResources().getDrawable(R.drawable.forgetpwd_nomal)));

        // Only the repeat-password field is tinted with the theme color.
        ColorUtil.tintEditText(personalInfoEtRepeatPassword,themeColor);
    }

    @OnClick({R.id.img_right_submit, R.id.personal_info_confirm, R.id.personal_info_change_head,R.id.tv_bing_phone_btn,R.id.lay_person_pwd_show})
    public void onClick(View v) {
        // A single handler serves every clicked id and switches on the view's id. The five ids
        // match those listed in @OnClick and in the generated binder.
        switch (v.getId()) {

            case R.id.img_right_submit:
                // Logout first asks for confirmation. If the is_need_login_into_app string is "1",
                // the app requires login, so a second dialog follows, and confirming it also exits
                // the whole app. An empty or any other value just logs out and closes this screen.
                MaterialDialog.Builder exitBuilder = new MaterialDialog.Builder(activityContext);
                exitBuilder.content(getResources().getString(R.string.login_exit));
                exitBuilder.positiveText(getString(R.string.base_sure));
                exitBuilder.positiveColor(themeColor);
                exitBuilder.negativeText(getString(R.string.base_cancle));
                exitBuilder.negativeColor(themeColor);
                exitBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        /**如果是否需要登录 需要登录则给 提示*/
                        String isNeedLoginIntoAppStr = activityContext.getResources().getString(R.string.is_need_login_into_app);
                        boolean isNeedLoginIntoApp = false;
                        if (StringUtils.isEmpty(isNeedLoginIntoAppStr)) {
                            isNeedLoginIntoApp = false;
                        } else if (isNeedLoginIntoAppStr.equals("1")) {
                            isNeedLoginIntoApp = true;
                        }
                        if (!isNeedLoginIntoApp) {
                            // Logging out removes the cached "login" account and clears
                            // readApp.isLogins. It then posts RefreshEvent and OutEvent as sticky
                            // events, so subscribers that register later still receive them, and
                            // ends the SDK user session.
                            boolean isDelete = mCache.remove("login");
                            Logger.info(simpleClassName, simpleClassName
                                    + "-personal_info_confirm-is delete-" + isDelete);
                            EventBus.getDefault().postSticky(new CommonMessages.RefreshEvent(true));
                            readApp.isLogins = false;
                            EventBus.getDefault().postSticky(new CommonMessages.OutEvent("LoginOut"));
                            /** 登出有赞账户*/
                            YouzanSDK.userLogout(activityContext);
                            finish();
                        } else {
                            MaterialDialog.Builder logoutBuilder = new MaterialDialog.Builder(activityContext);
                            logoutBuilder.content(getResources().getString(R.string.logout_tips));
                            logoutBuilder.positiveText(getString(R.string.base_sure));
                            logoutBuilder.positiveColor(themeColor);
                            logoutBuilder.negativeText(getString(R.string.base_cancle));
                            logoutBuilder.negativeColor(themeColor);
                            logoutBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    boolean isDelete = mCache.remove("login");
                                    Logger.info(simpleClassName, simpleClassName
                                            + "-personal_info_confirm-is delete-" + isDelete);
                                    EventBus.getDefault().postSticky(new CommonMessages.RefreshEvent(true));
                                    readApp.isLogins = false;
                                    EventBus.getDefault().postSticky(new CommonMessages.OutEvent("LoginOut"));
                                    /** 登出有赞账户*/
                                    YouzanSDK.userLogout(activityContext);
                                    finish();
                                    // exitApp runs only on this login-required path, since without
                                    // a login the app cannot be used.
                                    getBaseApplication().exitApp();
                                }
                            });
                            logoutBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            logoutBuilder.show();
                        }
                    }
                });
                exitBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                exitBuilder.show();
                break;
            //点击改变头像
            case R.id.personal_info_change_head:
                // Opens a dialog with a camera option (lay1) and a gallery option (lay2). Both
                // options share photoOptionClickListener, which picks its action from the clicked
                // view's id and dismisses this dialog through the photoDialog reference.
                MaterialDialog.Builder photoBuilder = new MaterialDialog.Builder(activityContext);
                photoBuilder.customView(R.layout.view_personal_header, true);
                photoBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                photoDialog = photoBuilder.show();
                View photoView = photoDialog.getCustomView();
                LinearLayout lay1 = (LinearLayout) photoView.findViewById(R.id.view_personal_lay1);
                ImageView iv1 = (ImageView) photoView.findViewById(R.id.view_personal_iv1);
                LinearLayout lay2 = (LinearLayout) photoView.findViewById(R.id.view_personal_lay2);
                ImageView iv2 = (ImageView) photoView.findViewById(R.id.view_personal_iv2);

                // Under the grey theme the two option icons are loaded through Glide and converted
                // to greyscale. Otherwise the layout's own icons are left unchanged.
                if (theme.themeGray == 1) {
                    Glide.with(activityContext).load(R.drawable.icon_person_photo).into(iv1);
                    Glide.with(activityContext).load(R.drawable.icon_person_gallery).into(iv2);
                    //改为灰色
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(iv2);
                        ImageUtils.toGrayscale(iv1);
                    }
                }

                lay1.setOnClickListener(photoOptionClickListener);
                lay2.setOnClickListener(photoOptionClickListener);
                break;
            //点击设置完成 提交按钮提交数据
            case R.id.personal_info_confirm:

                //隐藏软键盘
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden before submitModify, which may then show a validation
                // dialog, a toast or the loading dialog.
                inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                submitModify();
                break;
            case R.id.tv_bing_phone_btn:
                // ViewUtil.isFastClick adds a second guard on top of the binder's debouncing. When
                // it reports a fast click, the handler returns without acting.
                if (ViewUtil.isFastClick()) {
                    return;
                }

                //跳转到绑定/修改手机号 页面 传入标记位  判断是否处于手机号的绑定还是修改功能
                Intent intent = new Intent(activityContext, NewRegisterActivity2.class);
                // NewRegisterActivity2 receives the flags under the keys "isBingPhone" and
                // "isChangePhone". It reports a new number back via the sticky PhoneInfo event
                // handled in updateOtherPhone.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", isBindPhone);
                bundle.putBoolean("isChangePhone", isChangePhone);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.lay_person_pwd_show:
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // Only the new-password field switches between plain and masked text. The eye icon
                // is reloaded through Glide to match, with the closed eye as placeholder.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    Glide.with(activityContext).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(activityContext).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // The extras bundle is dereferenced without a null check, so it must be non-null when this
        // runs. The third-party flag comes from the cached account, not from the intent.
        isRegisterLogin = extras.getBoolean("isRegistLogin", false);
        Account account = getAccountInfo();
        if (account != null && account.isIsThirdPartyLogin()) {
            loginType = "1";
        }
    }

    @Override
    protected void initData() {
        if (isRegisterLogin) {
            ToastUtils.showLong(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_persion_username));
        }
        // The "password" key in this file holds the CodecUtil-encoded password, and validateInput
        // and the re-login both read it.
        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);

        // The order here matters: applyAccount sets faceUrl, which the avatar load just below
        // reads, and fillAccountInfo reads the account field assigned here.
        account = getAccountInfo();
        //申请账户
        applyAccount(account);

        // With no avatar URL, the default head is set as the view's background rather than its
        // image. The grey theme also converts a loaded avatar to greyscale.
        if (faceUrl != null && !faceUrl.equals("")) {
            Glide.with(activityContext).load(faceUrl).placeholder(R.drawable.me_icon_head)
                    .into(personalInfoHead);
            //改为灰色
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(personalInfoHead);
            }
        } else {//用户没有上传头像  默认头像
            personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
        }
        //填充数据
        fillAccountInfo();

        // modifyInfoPresenter stays null until this line, so submitModify and uploadHead both
        // depend on initData having run.
        modifyInfoPresenter = new PersonalInfoPresenter(this);
        modifyInfoPresenter.start();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void setLayoutErrorShow(boolean b) {

    }

    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 显示等待信息显示框
     */
    private void showMdDialog(String description) {
        // Shows a modal, non-cancelable spinner. Only the most recent dialog is kept in
        // loadingDialog, so callers dismiss any earlier one first, as retryUpload does.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(description);
        builder.cancelable(false);
        builder.widgetColor(themeColor);
        builder.progress(true, 0);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        loadingDialog = builder.show();
    }

    /**
     * 隐藏等待框
     */
    private void dismissLoading() {
        // Safe to call when no dialog exists or the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {

        // On success the account is stored as Gson JSON, the login flag is set and a sticky
        // AccountEvent is posted. On a null account the user sees a failure toast. Both paths
        // close the screen.
        if (account != null) {//登陆成功
            updateAccountInfo(new Gson().toJson(account));
            dismissLoading();
            readApp.isLogins = true;
            EventBus.getDefault().postSticky(new CommonMessages.AccountEvent(account));
            this.finish();
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_fail));
            this.finish();
        }
    }

    @Override
    public void modifyInfo(String response) {
        // Third-party branch: the response is not parsed. The cached account is re-read and given
        // the local faceUrl, nickName, address and userId, then saved. An AccountEvent is posted
        // and the screen closes without logging in again, so headUpdated is not reset here.
        if ("1".equals(loginType)) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), !headUpdated ?
                    getResources().getString(R.string.login_update_info_success) :
                    getResources().getString(R.string.login_update_header_success));
            dismissLoading();
            this.account = getAccountInfo();
            this.account.setFaceUrl(faceUrl);
            this.account.setNickName(nickName);
            this.account.setAddress(address);
            this.account.userID = userId;
            updateAccountInfo(new Gson().toJson(this.account));
            readApp.isLogins = true;
            EventBus.getDefault().postSticky(new CommonMessages.AccountEvent(this.account));
            this.finish();
            return;
        }
        // Normal branch: the response is parsed as an Account, and success depends on its
        // isSuccess flag. A failure toast is shown and the spinner removed; on success the spinner
        // stays until loginComplete.
        Account account = Account.objectFromData(response);
        if (account != null && account.isSuccess()) {
            if (passwordChanged) {
                // The new password is saved before buildLoginParams reads the "password" key, so
                // the login that follows uses the changed password rather than the old one.
                userPrefs.edit().putString("password", CodecUtil.encode(newPassword)).apply();
                passwordChanged = false;
            }
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), !headUpdated ?
                    getResources().getString(R.string.login_update_info_success) :
                    getResources().getString(R.string.login_update_header_success));
            // The cached login is dropped and the app marked logged out. A fresh login with the
            // stored mobile and password then refreshes the account from the server, and
            // loginComplete handles the result.
            boolean isDelete = mCache.remove("login");
            Logger.info(simpleClassName, simpleClassName
                    + "-modifyInfo-is delete-" + isDelete);
            readApp.isLogins = false;

            loginPresenter = new LoginPresenter(this, this);
            loginPresenter.start();
            loginPresenter.login(buildLoginParams());
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_fail));
            dismissLoading();
        }
        headUpdated = false;
    }

    /**
     * 头像重试上传
     */
    private void retryUpload(final String filePath) {
        // Each call first fetches upload parameters from OssUploader and then uploads. Example:
        // setHeadImage resets the count to 0, so the attempts run with the count at 0, 1 and 2,
        // each incrementing it. A fourth call finds 3, so it stops with the failure toast and no
        // further request.
        if (uploadRetryCount < 3) {
            uploadRetryCount++;
            // The previous spinner is dismissed before a new one is shown, because showMdDialog
            // only tracks the most recent dialog.
            dismissLoading();
            showMdDialog(getResources().getString(R.string.login_update_header_wait));
            OssUploader.getInstance().loadUploadParams(new ResultCallback<Boolean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Boolean result) {
                    // A false result from loadUploadParams is retried like a failure.
                    if (result) {
                        uploadHead(filePath);
                    } else {
                        retryUpload(filePath);
                    }
                }

                @Override
                public void onFailure(Boolean result) {
                    // A failure is retried the same way as a false result. Both paths use the same
                    // counter, so the three-attempt limit holds.
                    retryUpload(filePath);
                }
            });
        } else {
            dismissLoading();
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_update_header_fail));
        }
    }

    /**
     * 上传头像
     */
    private void uploadHead(String filePath) {
        // Uploads the local file to OssUploader, which returns the remote URL as a String. A
        // non-empty URL is submitted as the new faceUrl. An empty result or a failure shows the
        // failure toast, deletes the temporary image at cameraImagePath and dismisses the spinner.
        OssUploader.getInstance().uploadFile(filePath, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Logger.info(simpleClassName, simpleClassName + "upLoadUseHead:" + result);
                Logger.info(simpleClassName, simpleClassName + "-uploadImage-" + result);
                // faceUrl takes the returned value before the empty check. On success, the
                // third-party branch of modifyInfo later writes it into the account.
                faceUrl = result;
                if (!StringUtils.isEmpty(result)) {
                    // The modify request is built on the UI thread because it reads the nickname
                    // field from the layout.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String crachName;
                            Account account = getAccountInfo();
                            // The fallback name is the app name plus the last six characters of
                            // the mobile, e.g. mobile "13812345678" gives app name + "345678".
                            if (StringUtils.isEmpty(personalInfoEtNickname.getText().toString().trim())) {
                                // When the nickname field is blank, the name falls back to the app
                                // name plus mobileSuffix of the account's mobile, so the request
                                // always carries a nickname.
                                crachName = getResources().getString(R.string.app_name) + mobileSuffix(account.getMobile());
                            } else {
                                crachName = personalInfoEtNickname.getText().toString().trim();
                            }
                            HashMap modifyInfo;
                            // For a third-party login, the password parameter carries the cached
                            // "thirdCode" value. Otherwise it carries the encoded password from
                            // preferences. Either way newPassword is null, so the password is
                            // never changed here.
                            if ("1".equals(loginType)) {
                                String thirdUserId = mCache.getAsString("thirdCode");
                                // A null address is replaced by "", so buildModifyParams can call
                                // equals on the address without failing.
                                modifyInfo = buildModifyParams(account, crachName, account.getAddress() == null ? "" : account.getAddress(), result, "" + thirdUserId, null);
                            } else {
                                modifyInfo = buildModifyParams(account, crachName, account.getAddress() == null ? "" : account.getAddress(), result, userPrefs.getString("password", ""), null);
                            }
                            // With headUpdated set, modifyInfo shows the header-success toast. The
                            // spinner from retryUpload stays up until modifyInfo or loginComplete.
                            headUpdated = true;
                            modifyInfoPresenter.submitModifyInfo(modifyInfo);
                        }
                    });

                } else {
                    if (faceUrl != null && !faceUrl.equals("")) {
                        Glide.with(activityContext).load(faceUrl).placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(personalInfoHead);
                    } else {//用户没有上传头像  默认头像
                        personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                    }
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.login_update_header_fail));
                    deleteTempImage(cameraImagePath);
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                if (faceUrl != null && !faceUrl.equals("")) {
                    Glide.with(activityContext).load(faceUrl)
                            .placeholder(R.drawable.me_icon_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(personalInfoHead);
                } else {//用户没有上传头像  默认头像
                    personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                }
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_update_header_fail));
                deleteTempImage(cameraImagePath);
                dismissLoading();
            }
        });
    }

    /**
     * 删除图片文件及其所在目录
     */
    private void deleteTempImage(String filePath) {
        // Deletes the image file, then tries to delete its parent folder. File.delete on a folder
        // only succeeds when the folder is empty, so a shared folder that still holds other files
        // is left in place.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            if (file.getParentFile().exists()) {
                file.getParentFile().delete();
            }
        }
    }

    /**
     * 填充Account信息
     */
    private void fillAccountInfo() {
        // Does nothing while account is null. An empty nickname is shown as the app name plus the
        // last six characters of the mobile, the same fallback applyAccount uses.
        if (account != null) {
            if (StringUtils.isEmpty(account.getNickName())) {
                personalInfoEtNickname.setText(getResources().getString(R.string.app_name)
                        + mobileSuffix(account.getMobile()));
            } else {
                personalInfoEtNickname.setText(account.getNickName());
            }
            personalInfoEtAdress.setText(account.getAddress());
            tvOthersPhone.setText(account.getMobile());
            // An empty mobile sets the button text to bind and puts the screen in bind mode. A
            // present mobile sets it to change instead. Exactly one of the two flags is true after
            // either branch.
            if (StringUtils.isEmpty(account.getMobile())) {
                tvOthersPhoneBtn.setText(activityContext.getResources().getString(R.string.other_bing_phone_text));
                isBindPhone = true;
                isChangePhone = false;
            } else {
                tvOthersPhoneBtn.setText(activityContext.getResources().getString(R.string.other_bing_phone_again_text));
                isBindPhone = false;
                isChangePhone = true;
            }
        }
    }

    /**
     * 创建登录参数
     */
    private HashMap<String, String> buildLoginParams() {
        // Logs in again with the account's country code and mobile plus the encoded password from
        // preferences. As a side effect it also updates the password field. The sid value comes
        // from a string resource.
        password = userPrefs.getString("password", "");
        HashMap<String, String> loginInfo = new HashMap<String, String>();
        loginInfo.put("countryCode", account.getCountryCode());
        loginInfo.put("mobile", account.getMobile());
        loginInfo.put("password", password);
        loginInfo.put("sid", getResources().getString(R.string.post_sid));
        return loginInfo;
    }

    /**
     * 验证原始内容
     */
    private boolean validateInput() {
        // Reads nickName and email from fields that submitModify sets just before calling this, so
        // it must not run before those assignments. Each failed check shows a message, moves focus
        // to the relevant field and returns false.
        String oldPassword = personalInfoOldpassword.getText().toString().trim();
        String newPassword = personalInfoEtNewpassword.getText().toString().trim();
        String repeatPassword = personalInfoEtRepeatPassword.getText().toString().trim();
        // An empty nickname fails with a dialog rather than a toast.
        if (StringUtils.isEmpty(nickName)) {
            MaterialDialog.Builder nickNameBuilder = new MaterialDialog.Builder(activityContext);
            nickNameBuilder.content(getResources().getString(R.string.login_username_error));
            nickNameBuilder.positiveText(getString(R.string.base_sure));
            nickNameBuilder.positiveColor(themeColor);
            nickNameBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    return;
                }
            });

            nickNameBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            nickNameBuilder.show();
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }
        // The nickname is limited to 12 characters. For example, a 13-character name is rejected
        // with login_username_error1.
        if (!StringUtils.isEmpty(nickName) && nickName.length() > 12) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_username_error1));
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }
        // Email is optional, but when present it must pass CommonUtil.isValidEmail.
        if (!StringUtils.isEmpty(email) && !CommonUtil.isValidEmail(email)) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_email_error));
            personalInfoEtEmail.requestFocus();
            personalInfoEtEmail.selectAll();
            return false;
        }
        // The password checks run only when a new password was typed. In that case the old
        // password is required.
        if (!StringUtils.isEmpty(newPassword)) {
            if (StringUtils.isEmpty(oldPassword)) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_notoldpwd_error));
                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            }

            password = userPrefs.getString("password", "");
            // Passwords are compared in encoded form: the typed old password is encoded and
            // matched against the stored value. If nothing is stored under "password", the
            // comparison is skipped.
            if (!StringUtils.isEmpty(oldPassword) && !StringUtils.isEmpty(oldPassword) && !StringUtils.isEmpty(password) && !password.equals(CodecUtil.encode(oldPassword))) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_oldpwd_error));
                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            }

            // The new password must be 6 to 18 characters after trimming. For example, "abc12" (5
            // characters) fails, and focus moves to the repeat field.
            if (newPassword.length() < 6 || newPassword.length() > 18) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_pwd_error));
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }

        }

        return true;
    }

    /**
     * 提交修改信息
     */
    private void submitModify() {

        // All four values are captured before validateInput runs, because validateInput reads the
        // nickName and email fields.
        nickName = personalInfoEtNickname.getText().toString().trim();
        email = personalInfoEtEmail.getText().toString().trim();
        address = personalInfoEtAdress.getText().toString().trim();
        newPassword = personalInfoEtNewpassword.getText().toString().trim();
        HashMap modifyInfo;
        if (!validateInput()) {
            return;
        }
        // The address is limited to 60 characters. This check runs after validateInput, so its
        // toast appears only once the other checks have passed.
        if (address != null && address.length() > 60) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_address_error));
            return;
        }
        // For a third-party login, the password parameter is the cached "thirdCode" and
        // newPassword is "", so no password change is requested. Otherwise the stored encoded
        // password is sent together with the typed new password.
        if ("1".equals(loginType)) {
            String thirdUserId = mCache.getAsString("thirdCode");
            modifyInfo = buildModifyParams(account, nickName, address, null, thirdUserId, "");
        } else {
            modifyInfo = buildModifyParams(account, nickName, address, null, userPrefs.getString("password", ""), newPassword);
        }


        // A null map means buildModifyParams found nothing to send, and the user sees the "not
        // modified" toast. Otherwise headUpdated is cleared so modifyInfo shows the info-success
        // toast.
        if (modifyInfo != null) {
            headUpdated = false;
            showMdDialog(getResources().getString(R.string.login_updateinfo_waiting));
            modifyInfoPresenter.submitModifyInfo(modifyInfo);
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_updateinfo_not));
        }
    }

    /**
     * 创建修改信息的参数
     */
    private HashMap buildModifyParams(Account account, String nickName, String address, String faceUrl, String password, String newPassword) {
        // Every request carries sid, uid and password. Each optional key is added only when it
        // carries a change, and any addition sets ismodify. If no optional key is added, the
        // method returns null.
        Logger.warn("getModifyInfo ", account.toString());
        boolean ismodify = false;
        HashMap<String, String> modifyInfo = new HashMap<String, String>();
        modifyInfo.put("sid", getResources().getString(R.string.post_sid));
        modifyInfo.put("uid", userId);
        modifyInfo.put("password", password);
        // Any non-empty nickname counts as a change, even when it equals the stored one. That
        // alone is enough for a non-null result.
        if (!StringUtils.isEmpty(nickName)) {
            modifyInfo.put("nickName", nickName);
            ismodify = true;
        }

        // The address is compared with the account's address, so it must be non-null. Both callers
        // pass a trimmed or ""-substituted value.
        if (!address.equals(account.getAddress())) {
            modifyInfo.put("address", address);
            ismodify = true;
        }
        // faceUrl is sent only when it is non-empty and differs from the account's current URL.
        // submitModify always passes null here.
        if (!StringUtils.isEmpty(faceUrl) && !faceUrl.equals(account.getFaceUrl())) {
            modifyInfo.put("faceUrl", faceUrl);
            ismodify = true;
        }
        // The new password is sent encoded with CodecUtil. Setting passwordChanged tells
        // modifyInfo to save it to preferences once the server accepts the change.
        if (!StringUtils.isEmpty(newPassword)) {
            passwordChanged = true;
            modifyInfo.put("newPassword", CodecUtil.encode(newPassword));
            ismodify = true;
        }
        return ismodify ? modifyInfo : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageFile) {
        super.onActivityResult(requestCode, resultCode, imageFile);

        // Four result paths. Code 188, from PictureSelector, already holds a cropped image.
        // Gallery and camera results are sent to SelectPictureActivity for cropping. The crop
        // result is the last step. Both the 188 and crop paths end in setHeadImage with a "JPG"
        // path.
        if (requestCode == 188 && null != imageFile) {
            selectedMedia = PictureSelector.obtainMultipleResult(imageFile);
            for (LocalMedia media : selectedMedia) {
                Logger.warn("onActivityResult", "压缩---->" + media.getCompressPath());
                Logger.info("onActivityResult", "原图---->" + media.getPath());
                Logger.info("onActivityResult", "裁剪---->" + media.getCutPath());
            }
            HashMap<String, Object> imageMap = new HashMap<String, Object>();
            // Only the first selected item is used; its crop path becomes both the upload source
            // and cameraImagePath.
            cameraImagePath = selectedMedia.get(0).getCutPath();
            imageMap.put("JPG", cameraImagePath);
            setHeadImage(imageMap);
        } else if (requestCode == requestPick && resultCode == RESULT_OK && null != imageFile) {
            Uri selectedImage = imageFile.getData();
            // The MediaStore path is resolved here and passed to AppPaths.checkPath. The cursor
            // query below resolves the same path again for the crop screen.
            String otherAddress = getPathFromUri(selectedImage);//获得图片路径的另一种方式
            AppPaths.checkPath(otherAddress);
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // 添加判断选择图片是否为空
            String picturePath = "";
            if (cursor != null) {
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
                Logger.info("test", "从图库中的图片路径===" + picturePath);
                selectedImagePaths.clear();
                selectedImageNames.clear();
                // The file name is the text after the last "/". For example, "/sdcard/DCIM/a.jpg"
                // gives "a.jpg".
                String name = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                selectedImageNames.add(name);
                selectedImagePaths.add(picturePath);
            }

            // If the cursor was null, picturePath stays "" and the crop screen is still opened
            // with that empty path.
            Intent intent = new Intent(this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", picturePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCrop);

        } else if (requestCode == requestCamera
                && resultCode == RESULT_OK) {
            // A camera result needs mounted external storage. Without it the user gets a toast and
            // no crop screen opens.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_updateinfo_notsdcard));
                return;
            }

            try {
                // Registers the captured photo in the system gallery. A missing file is only
                // logged, and the flow continues to the crop screen.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        cameraImagePath, imageTitle, imageTitle);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Logger.info("test", "从照相机中图片的路径===" + cameraImagePath);
            selectedImagePaths.clear();
            selectedImageNames.clear();
            selectedImageNames.add(imageTitle);
            selectedImagePaths.add(cameraImagePath);


            Intent intent = new Intent(this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", cameraImagePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCrop);

        } else if (requestCode == requestCrop && resultCode == RESULT_OK && null != imageFile) {

            HashMap<String, Object> imageMap = new HashMap<String, Object>();
            // SelectPictureActivity returns the cropped file path in the "clip_img" extra. That
            // path replaces cameraImagePath, so failure cleanup deletes the cropped file.
            cameraImagePath = imageFile.getExtras().getString("clip_img");
            imageMap.put("JPG", cameraImagePath);
            setHeadImage(imageMap);
        }
    }

    private View.OnClickListener photoOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both the action sheet and the photo dialog are dismissed before anything else,
            // whichever of them exists. Each action accepts two ids: one from each options layout.
            if (actionSheet != null) {
                actionSheet.dismiss();
            }
            if (photoDialog != null) {
                photoDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.modify_userinfo_pick_photo:
                case R.id.view_personal_lay2:
                    checkPermissions(new PermissionActivity.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // With scoped storage, PictureSelector opens the gallery for a single
                            // image, cropped at a 3:2 aspect ratio with freestyle cropping allowed
                            // and cropWH 400 by 400. Its result returns under code 188. Otherwise
                            // the system picker returns under requestPick.
                            if (StorageUtils.isScopedStorage()){
                                PictureSelectionModel selectionModel = PictureSelector.create(PersonalInfoActivity.this)
                                        .openGallery(PictureMimeType.ofImage());
                                selectionModel.theme(R.style.picture_default_style);
                                selectionModel.maxSelectNum(1);
                                selectionModel.minSelectNum(1);
                                selectionModel.imageSpanCount(4);
                                selectionModel.selectionMode(1);
                                selectionModel.previewImage(true);
                                selectionModel.previewVideo(false);
                                selectionModel.enablePreviewAudio(false);
                                selectionModel.isCamera(true);
                                selectionModel.imageFormat(".JPEG");
                                selectionModel.setOutputCameraPath(StorageUtils.getStoragePath(activityContext));
                                selectionModel.enableCrop(true);
                                selectionModel.compress(false);
                                selectionModel.compressSavePath(StorageUtils.getStoragePath(activityContext));
                                selectionModel.sizeMultiplier(0.5f);
                                selectionModel.glideOverride(160, 160);
                                selectionModel.withAspectRatio(3, 2);
                                selectionModel.hideBottomControls(false);
                                selectionModel.isGif(false);
                                selectionModel.freeStyleCropEnabled(true);
                                selectionModel.circleDimmedLayer(false);
                                selectionModel.showCropFrame(true);
                                selectionModel.showCropGrid(true);
                                selectionModel.openClickSound(false);
                                // The previous selection is passed back in, so reopening the
                                // gallery shows the earlier pick as already selected.
                                selectionModel.selectionMedia(selectedMedia);// 已选择的图片 传入之前已选择的List<LocalMedia>
                                selectionModel.previewEggs(false);
                                selectionModel.minimumCompressSize(100);
                                selectionModel.cropWH(400, 400);
                                selectionModel.rotateEnabled(true);
                                selectionModel.scaleEnabled(true);
                                selectionModel.forResult(188);// 结果回调onActivityResult code
                            } else {
                                Intent getImgSD = new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(getImgSD, requestPick);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                        }
                    }, getString(R.string.permission_picture_selected),
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    break;
                case R.id.modify_userinfo_take_photo:
                case R.id.view_personal_lay1:
                    //6.0 动态添加权限
                    checkPermissions(new PermissionActivity.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // With scoped storage, PictureSelector's camera handles capture and
                            // cropping and returns under code 188. The legacy branch below writes
                            // the photo to a timestamped file itself.
                            if (StorageUtils.isScopedStorage()){
                                PictureSelectionModel selectionModel = PictureSelector.create(PersonalInfoActivity.this)
                                        .openCamera(PictureMimeType.ofImage());
                                selectionModel.previewImage(true);
                                selectionModel.setOutputCameraPath(StorageUtils.getStoragePath(activityContext));
                                selectionModel.enableCrop(true);
                                selectionModel.sizeMultiplier(0.2f);
                                selectionModel.glideOverride(160, 160);
                                selectionModel.withAspectRatio(3, 2);
                                selectionModel.hideBottomControls(false);
                                selectionModel.freeStyleCropEnabled(true);
                                selectionModel.showCropFrame(true);
                                selectionModel.showCropGrid(true);
                                selectionModel.previewEggs(false);
                                selectionModel.minimumCompressSize(100);
                                selectionModel.cropWH(400, 400);
                                selectionModel.rotateEnabled(true);
                                selectionModel.scaleEnabled(true);
                                selectionModel.forResult(188);// 结果回调onActivityResult code
                            } else {
                                // The file name follows the pattern IMG_yyyyMMdd_HHmmss.jpg under
                                // DCIM/Camera on external storage. cameraImagePath keeps that path
                                // so the requestCamera result can find the photo.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                String nowdata = sdf.format(new Date());
                                String pictureName = "IMG_" + nowdata + ".jpg";
                                cameraImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + pictureName;
                                File vFile = new File(cameraImagePath);
                                // A missing parent folder is created. An existing file with the
                                // same name is deleted first, so the camera writes a fresh file.
                                if (!vFile.exists()) {
                                    File vDirPath = vFile.getParentFile();
                                    vDirPath.mkdirs();
                                } else {
                                    if (vFile.exists()) {
                                        vFile.delete();
                                    }
                                }

                                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // A MediaStore row pointing at the chosen file path is inserted.
                                // Its content Uri is passed as EXTRA_OUTPUT, so the camera app
                                // writes the full image to that file instead of returning a
                                // thumbnail.
                                ContentValues contentValues = new ContentValues(1);
                                contentValues.put(MediaStore.Images.Media.DATA, vFile.getAbsolutePath());
                                Uri outputFileUri = getContentResolver().insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                                startActivityForResult(openCameraIntent, requestCamera);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }
                    }, getString(R.string.permission_camera_rationale),
                            new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, which balances the register call in initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setHeadImage(HashMap<String, Object> imageMap) {
        // Decodes the image at a smaller size, corrects its rotation from EXIF data, shows it in
        // the head view and starts the upload. An empty or null map does nothing. Only the "JPG"
        // key supplies a file path for the EXIF read and the upload.
        if (imageMap != null && imageMap.size() > 0) {
            String picturePath = null;

            Bitmap bitMap = null;
            decodeOptions = new BitmapFactory.Options();
            // With inSampleSize 4 each side is divided by four, for example 4000x3000 decodes to
            // 1000x750. ARGB_4444 further cuts memory per pixel.
            decodeOptions.inSampleSize = 4;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
            decodeOptions.inPurgeable = true;
            decodeOptions.inInputShareable = true;
            Set<HashMap.Entry<String, Object>> set = imageMap.entrySet();
            if (set != null) {

                for (Iterator<HashMap.Entry<String, Object>> it = set.iterator(); it.hasNext(); ) {
                    HashMap.Entry<String, Object> me = it.next();
                    System.out.println(me.getKey() + ":" + me.getValue() + ":" + me.hashCode());
                    String key = me.getKey();
                    Object value = me.getValue();
                    if (key.equals("JPG")) {
                        picturePath = (String) value;
                        Logger.info("test", "picturePath===" + picturePath);
                        bitMap = BitmapFactory.decodeFile(picturePath, decodeOptions);
                    } else if (key.equals("Camera")) {
                        bitMap = (Bitmap) value;
                    } else if (key.equals("Video")) {
                        bitMap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.video_icon2);
                    }

                    // A file that fails to decode aborts with a toast, before any upload or retry.
                    if (bitMap == null) {
                        ToastUtils.showShort(this, getResources().getString(R.string.login_updateinfo_imgerror));
                        return;
                    }

                    //获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
                    int degree = 0;
                    ExifInterface exif = null;

                    try {
                        // If ExifInterface cannot read the path, the exception is only logged, and
                        // the image is shown without rotation.
                        exif = new ExifInterface(picturePath);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (exif != null) {
                        // 读取图片中相机方向信息
                        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);
                        switch (ori) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                degree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                degree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                degree = 270;
                                break;
                        }
                    }
                    // Any rotation is applied through a Matrix. For example, an EXIF value of
                    // ROTATE_90 gives 90 degrees, so a 1000x750 bitmap becomes 750x1000.
                    if (degree != 0) {
                        // 旋转图片
                        Matrix m = new Matrix();
                        m.postRotate(degree);
                        bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(),
                                bitMap.getHeight(), m, true);
                    }
                    if (personalInfoHead != null) {
                        personalInfoHead.setImageBitmap(bitMap);
                        personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The retry counter is reset before each new image, so every image gets
                        // its own three attempts.
                        uploadRetryCount = 0;
                        retryUpload(picturePath);
                    }
                }
            }
        }
    }

    public byte[] getBytes(InputStream is) throws IOException {
        // Reads the whole stream in 1 KB chunks until read returns -1, then returns the collected
        // bytes. The input stream is not closed here, so the caller remains responsible for it.
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        int len = 0;
        byte[] buffer = new byte[1024];
        while ((len = is.read(buffer)) != -1) {
            outstream.write(buffer, 0, len);
        }
        outstream.close();
        //关闭流一定要记得。
        return outstream.toByteArray();
    }

    /**
     * 申请账户
     */
    private void applyAccount(Account account) {
        // Copies the account into the screen's fields. uid is turned into a String by
        // concatenation. A missing nickname gets the app name plus the last six mobile characters.
        // A null account leaves every field unchanged.
        if (account != null) {
            this.userId = "" + account.getUid();
            faceUrl = account.getFaceUrl();
            if (StringUtils.isEmpty(account.getNickName())) {
                nickName = getResources().getString(R.string.app_name) + mobileSuffix(account.getMobile());
            } else {
                nickName = account.getNickName();
            }
            String mobile = account.getMobile();
            address = account.getAddress();
        }
    }


    /**
     * Returns the last six characters of the number, or the whole string when it is shorter. For
     * example, "13812345678" gives "345678", "1234" gives "1234" and null gives "".
     */
    private String mobileSuffix(String mobile) {
        if (mobile == null) {
            return "";
        }
        return mobile.substring(Math.max(0, mobile.length() - 6));
    }

    //通过uri获得图片路径
    protected String getPathFromUri(Uri uri) {
        // Returns the DATA column of the first row for the Uri, or "" when the query gives no
        // cursor or no rows. getColumnIndexOrThrow throws if the provider has no DATA column.
        String imagePath = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null,
                null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                imagePath = cursor.getString(column_index);
            }

        }
        // The cursor is closed whenever one was returned, whether or not a row was read.
        if (cursor != null) {
            cursor.close();
        }

        return imagePath;
    }

    /**
     * 更新修改后的手机号
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateOtherPhone(CommonMessages.PhoneInfo refreshUserInfoMessageEvent) {
        // Handles the sticky PhoneInfo event, so a number changed in NewRegisterActivity2 still
        // arrives, on the main thread. The handler updates the cached account's country code and
        // mobile, refreshes the phone row and rewrites the "login" cache entry as Gson JSON.
        Account account = getAccountInfo();
        account.setCountryCode(refreshUserInfoMessageEvent.countryCode);
        account.setMobile(refreshUserInfoMessageEvent.otherPhone);
        this.account = account;
        fillAccountInfo();
        mCache.remove("login");
        String accountString = new Gson().toJson(account);
        mCache.put("login", accountString);
        // The sticky event is removed after handling, so it is not delivered again when the
        // activity next registers.
        EventBus.getDefault().removeStickyEvent(refreshUserInfoMessageEvent);
    }
}
