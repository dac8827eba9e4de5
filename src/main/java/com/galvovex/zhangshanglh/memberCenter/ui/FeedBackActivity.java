/*
 * Collects free-text feedback, shows a live character count, and posts the text with sid to the
 * feedback endpoint. initView styles the status bar and commit button from ThemeData, and initData
 * attaches the counter. The commit button runs submitFeedback, which trims and validates the text,
 * then calls postFeedback. Its callback toasts the outcome and finishes only on success.
 * isSubmitting is shared between the request and the three back-handling methods, so leaving is
 * refused while a request is in flight. When text has been typed, leaving goes to cancelAction
 * instead of closing.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.ColorUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.util.UuidUtil;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈
 */
public class FeedBackActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mTitleTb;
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;
    @Bind(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;
    @Bind(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    /**
     * Set true just before the request and reset in both callbacks. While it is true, every back
     * path only shows a toast.
     */
    private boolean isSubmitting = false;
    /**
     * Public and null by default. submitFeedback reads its uid and nickname only when something
     * has set it.
     */
    public Account account = null;

    private int themeColor;
    /**
     * Cast at construction time, so ReaderApplication.applicationContext must already be set and
     * be a ThemeData when the activity is created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String feedbackContent;

    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.voice_replay);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSwipeBackEnable(false);

        // themeGray 1 selects grey, and 0 parses the configured color string, which throws
        // IllegalArgumentException if the string is malformed. Any other value falls back to the
        // default theme color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        updateStatusBar();

        // 提交按钮背景设置
        GradientDrawable CommitBg = new GradientDrawable();
        CommitBg.setColor(themeColor);//内部填充颜色
        CommitBg.setCornerRadius(15);//圆角
        CommitBg.setStroke(1, themeColor);// 边框及颜色
        btnFeedbackCommit.setBackgroundDrawable(BitmapUtils.createStateDrawable(this,
                CommitBg, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));

        // 编辑框线条
        ColorUtil.tintEditText(edtFeedbackContent, themeColor);
    }

    @Override
    protected void initData() {

        // 设置最大多少字
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, but validation checks trimmed text. So 1000
                // characters plus a trailing space shows 1001 in red yet still passes.
                tvFeedbackWordnum.setText(s.length() + "");
                // Uses the same 1000 limit as validateFeedbackContent, so red means submission
                // will be refused unless the extra is only surrounding whitespace.
                if (s.length() > 1000) {
                    tvFeedbackWordnum.setTextColor(Color
                            .parseColor("#ff0000"));
                } else {
                    tvFeedbackWordnum.setTextColor(Color
                            .parseColor("#999999"));
                }
            }
        });
    }

    @OnClick({R.id.img_left_navagation_back, R.id.btn_feedback_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.btn_feedback_commit:
                submitFeedback();
                break;
            default:
                break;
        }

    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // The trimmed text is kept in a field because validateFeedbackContent reads it from there
        // rather than taking a parameter.
        feedbackContent = edtFeedbackContent.getText().toString().trim();
        String uid = "";
        if (account != null) {
            uid = "" + account.getUid();
            String phone = account.getNickName();
        } else {
            String phone = getString(R.string.base_mobile_user);
        }
        String IMEI = getIMEI(activityContext);

       // Nothing is sent unless validation passes. The request carries only sid and the content.
       if (validateFeedbackContent()) {
            // 隐藏键盘
            hideKeyboard(edtFeedbackContent);
            HashMap params = new HashMap();
            params.put("sid", getResources().getString(R.string.post_sid));
            params.put("content", feedbackContent);
            // Set before the request starts, so a back press during the upload is refused with a
            // toast.
            isSubmitting = true;
            // 开始上传
            postFeedback(getFeedbackUrl(), params);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param et
     */
    private void hideKeyboard(View et) {
        // Hides the soft keyboard attached to the edit field's window before the upload.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 用户反馈接口地址
     */
    private String getFeedbackUrl() {

        return "https://h5.app.example/api/feedBack?";
    }

    public static String getIMEI(Context context) {
        // On scoped-storage systems a UUID is always returned without asking TelephonyManager.
        if (StorageUtils.isScopedStorage()) {
            return UuidUtil.getUuid();
        }

        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            // Without READ_PHONE_STATE the value stays empty, and an empty device ID falls through
            // to the UUID below.
            imei = telephonyManager.getDeviceId();
        }
        if (StringUtils.isEmpty(imei)) {
            imei = UuidUtil.getUuid();
        }
        return imei;
    }

    private void postFeedback(String url, HashMap values) {

        RequestManager.getInstance().requestMapRaw(url, values, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String responseString) {

                // Cleared first, so every path in this callback leaves the screen able to exit.
                isSubmitting = false;
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-postSubmitFeedback-onSuccess-" + responseString);

                // An empty or null response shows no toast and keeps the screen open.
                if (responseString != null && !responseString.equals("")) {
                    try {
                        JSONObject tempJson = new JSONObject(responseString);
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean, and that goes to the failure toast below.
                        boolean isSucess = tempJson.getBoolean("success");
                        if (isSucess) {
                            ToastUtils.showShort(ReaderApplication.getInstace()
                                    .getApplicationContext(), getResources()
                                    .getString(R.string.ask_feedback_submint_success));

                            // Closes the screen only on success. On a failure response the text
                            // stays, so the user can retry.
                            finish();
                        } else {
                            ToastUtils.showShort(ReaderApplication.getInstace()
                                    .getApplicationContext(), getString(R.string.upload_fail_replay));

                        }
                    } catch (JSONException e) {
                        ToastUtils.showShort(ReaderApplication.getInstace()
                                .getApplicationContext(), getString(R.string.upload_fail_replay));

                    }
                    isSubmitting = false;
                }

            }

            @Override
            public void onFailure(String strMsg) { //请求失败
                // Network failures show the same message as a failure response, keep the text, and
                // allow leaving again.
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.upload_fail_replay));
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-postSubmitFeedback-onFail-" + strMsg);
                isSubmitting = false;

            }
        });
    }

    /**
     * 验证反馈意见输入
     */
    private boolean validateFeedbackContent() {
        // Empty trimmed text is refused with a prompt. More than 1000 characters is refused with
        // the limit message, so 1000 passes and 1001 fails.
        if (StringUtils.isEmpty(feedbackContent)) {
            ToastUtils.showShort(activityContext, getString(R.string.input_replay_content));
            return false;
        }
        if (feedbackContent.length() > 1000) {
            ToastUtils.showShort(activityContext, getString(R.string.input_replay_content_almit));
            return false;
        }
        return true;
    }

    /**
     * Raises the item clicked event.
     *
     * @param item The item.
     * @return A value indicating whether the event is handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is ignored, and the method always returns true, so every item counts
        // as handled.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.home:
                // Uses the same three-way choice as onBackPressed. A pending request shows a
                // toast, typed text goes to cancelAction, and otherwise the screen finishes.
                if (isSubmitting) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_now_tijiao));
                } else if (!edtFeedbackContent.getText().toString().equals("")) {
                    cancelAction();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // The back image's click calls this directly. The checks match the toolbar and key
        // handlers.
        if (isSubmitting) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_now_tijiao));
        } else if (!edtFeedbackContent.getText().toString().equals("")) {
            cancelAction();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key is handled here, and returning true consumes
        // it. Repeats while the key is held, and all other keys, go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isSubmitting) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_now_tijiao));

            } else if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
