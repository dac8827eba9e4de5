/*
 * Runs a report form: the user writes text, attaches either up to nine pictures or one video,
 * fills in a contact name and phone, accepts the terms and submits through BaoliaoPresenter.
 * imagePaths is the shared list behind both the attachment grid and the upload. For pictures it
 * ends in a "camera_default" placeholder that acts as the add button; for a video it holds the
 * video path, followed at submit time by a compressed thumbnail. Picker results come back through
 * onActivityResult, which sets mediaType and rebuilds the grid. Worker threads report back by
 * posting Messages to the handler held on the NotificationHelper singleton, whose arg1 code picks
 * the main-thread action. startSubmit begins a submission by installing that handler and setting
 * submitting, and onSubmitResult ends it by clearing submitting and resetting or keeping the form.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.base.PermissionActivity;
import com.galvovex.zhangshanglh.column.presenter.BaoliaoPresenter;
import com.galvovex.zhangshanglh.view2.ContentView;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.reminder.NotificationHelper;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.model.BaoliaoPostBean;
import com.galvovex.zhangshanglh.home.model.BaoliaoResponse;
import com.galvovex.zhangshanglh.newsdetail.LinkWebViewActivity;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.ColorUtil;
import com.galvovex.zhangshanglh.util.SoftKeyboard;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.AlbumActivity;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.ImageDelActivity;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.adapter.ImageGridAdapter;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.image.BitmapLoader;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.image.ImageSaver;
import com.galvovex.zhangshanglh.widget.MarQueeTextView;
import com.galvovex.zhangshanglh.widget.MyGridView;
import com.galvovex.zhangshanglh.widget.TypefaceButton;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.iceteck.silicompressorr.videocompression.MediaController;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.video.compressor.lib.task.CompressListener;
import com.video.compressor.lib.task.VideoCompressor;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements ContentView so the fragment can be handed to the BaoliaoPresenter constructor.
 */
public class HomeBaoliaoFragment extends BaseAccountFragment implements ContentView {

    @Bind(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;
    @Bind(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;
    @Bind(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;
    @Bind(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;
    @Bind(R.id.et_baoliao_content)
    TypefaceEditText etBaoliaoContent;
    @Bind(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl;
    @Bind(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;
    @Bind(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;
    @Bind(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @Bind(R.id.tv_agreement)
    TypefaceTextView tvAgreement;
    @Bind(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;
    @Bind(R.id.progress_bar)
    MaterialProgressBar progressBar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.ll_baoliao_marquee)
    LinearLayout llBaoLiaoMarquee;
    @Bind(R.id.tv_baoliao_marquee)
    MarQueeTextView tvBaoLiaoMarquee;
    @Bind(R.id.iv_baoliao_marquee)
    ImageView ivBaoLiaoMarquee;
    @Bind(R.id.tv_baoliao1)
    TextView tvBaoliao1;
    @Bind(R.id.tv_baoliao2)
    TextView tvBaoliao2;
    @Bind(R.id.tv_baoliao3)
    TextView tvBaoliao3;
    @Bind(R.id.tv_baoliao4)
    TextView tvBaoliao4;
    @Bind(R.id.tv_baoliao5)
    TextView tvBaoliao5;

    /**
     * Topic labels indexed by the radio-group listener in initViews, which maps the three radio
     * buttons to indexes 0, 1 and 2.
     */
    private String[] topicTypes = {"线索", "投诉", "举报", "求助",};

    /**
     * Stays null until the user checks one of the three radio buttons.
     */
    private String topicType;//投题类型
    private boolean isHomeLeft;
    private int themeColor;//主题颜色

    /**
     * Backs the attachment grid and is what gets uploaded. For pictures it holds the chosen paths
     * plus a trailing "camera_default" placeholder while fewer than nine are chosen. For a video
     * it holds the video path, and startVideoCompress appends the compressed thumbnail after it,
     * so index 0 is the entry the video compressors replace.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Paths of cached video thumbnails. The grid adapter shows them in place of the video, and
     * startVideoCompress compresses each into imagePaths before upload.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<>();
    /**
     * File names appended alongside imagePaths, with "camera_default" added whenever a placeholder
     * is added.
     */
    private ArrayList<String> imageNames = new ArrayList<>();
    /**
     * Paths from the most recent picker result, copied into imagePaths. The 909 and 500 results
     * reuse it as a one-entry list holding videoPath.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private ImageGridAdapter gridAdapter;
    private BaoliaoPresenter presenter;
    /**
     * Cast of the application context. Its themeGray chooses the colour source: 1 uses the grey
     * resource, 0 parses the themeColor string, and any other value uses the theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;//获取主题颜色值
    private String content;
    /**
     * Indeterminate, non-cancelable dialog built in initViews and shown while pictures are
     * compressed. onSubmitResult and onDetach cancel it, and startSubmit rebuilds it if it is
     * null.
     */
    public MaterialDialog loadingDialog;//一个正在上传的dialog
    /**
     * Shown while a video thumbnail is being saved; handler codes 3 and 6 dismiss it once the grid
     * has been rebuilt.
     */
    private MaterialDialog thumbnailDialog;//视频缩略图正在生成
    /**
     * Worker that compresses pictures in startSubmit; onSubmitResult interrupts it and drops the
     * reference.
     */
    public Thread uploadThread;
    /**
     * Keyboard helper attached to the content field, used to hide the keyboard before the picker
     * popup opens and on submit.
     */
    private SoftKeyboard inputWatcher;
    private String contactName;
    private String contactPhone;
    /**
     * Mirrors the agreement checkbox; validateInput refuses to submit while it is false.
     */
    private boolean agreed;
    /**
     * Set once a submit passes validation. It is cleared by onSubmitResult, onDetach, a missing
     * video file, cancelling the progress dialog, or BaoliaoPresenter.showUploadFailure, and blocks
     * further submit clicks until then.
     */
    public boolean submitting = false;//是否正在提交视频或者图片
    /**
     * Local path of the chosen or recorded video, read by compressVideo. It is set by the 200 and
     * 909 results, and by createVideoFile before a camera recording.
     */
    private String videoPath = "";
    /**
     * File the system camera writes to in the non-scoped-storage photo flow; the 100 result loads
     * it back.
     */
    private String cameraImagePath;
    /**
     * Holds "picture", "video" or null. startSubmit uses it to choose the picture path, the video
     * path or a text-only submit, and submitBaoliao uses it to choose the upload call.
     */
    private String mediaType;
    BaoliaoPostBean postBean;
    /**
     * Number of chosen pictures; the gallery button uses it to work out how many more the picker
     * may allow out of nine.
     */
    private int selectedCount = 0;//已选择的数量
    /**
     * Picker selection for pictures, handed back to PictureSelector as the preselection so that
     * reopening the gallery keeps earlier picks ticked.
     */
    private ArrayList<LocalMedia> selectedPictures;
    /**
     * Picker selection for the video, handed back to PictureSelector in the same way; the 909
     * result reads its first entry.
     */
    private ArrayList<LocalMedia> selectedVideos;
    /**
     * True after the camera button and false after the gallery button. The 188 result appends to
     * selectedPictures when true and replaces them when false, because a camera shot returns only
     * the new photo.
     */
    private boolean appendMode;

    /**
     * isHomeLeft stays false when extras are null. It later decides whether a successful submit
     * finishes the host activity or resets the form. The handler is installed here, before any
     * view work, so thumbnail threads started from onActivityResult have a target even if no
     * submit has run yet.
     */
    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null)
            isHomeLeft = extras.getBoolean("isHomeLeft");
        setupReminderHandler();
    }

    /**
     * Puts a main-looper Handler on the NotificationHelper singleton so background threads can
     * drive the UI by arg1 code. 0 marks the button as submitted; 1 replaces imagePaths with the
     * compressed list in obj and submits; 2 submits imagePaths as they are. 3 and 6 rebuild the
     * grid with thumbnails and close the thumbnail dialog; 4 shows indeterminate text on the
     * notification dialog; 5 shows arg2 as a percent. Any other code is ignored. startSubmit
     * installs a near-identical handler whose code 1 also clears selectedPictures.
     */
    private void setupReminderHandler() {
        NotificationHelper.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    imagePaths.clear();
                    // With a null obj the list is left empty, so the upload carries no
                    // attachments.
                    if (msg.obj != null) {
                        imagePaths.addAll((ArrayList) msg.obj);
                    }
                    submitBaoliao();
                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    submitBaoliao();
                } else if (msg.arg1 == 3) {
                    gridAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(gridAdapter);
                    if (thumbnailDialog != null) {
                        thumbnailDialog.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    // Codes 4 and 5 use the NotificationHelper dialog, so they must only be sent
                    // after startVideoCompress has built it.
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(true);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.INVISIBLE);
                    NotificationHelper.getInstance().dialog.setContent("" + msg.obj);
                } else if (msg.arg1 == 5) {
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(false);
                    // Max is fixed at 100, so arg2 is expected as a whole percent from 0 to 100;
                    // for example, arg2 of 40 fills two fifths of the bar.
                    NotificationHelper.getInstance().dialog.getProgressBar().setMax(100);
                    NotificationHelper.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);
                    NotificationHelper.getInstance().dialog.setProgress(msg.arg2);
                    NotificationHelper.getInstance().dialog.setContent("" + msg.obj);
                } else if (msg.arg1 == 6) {
                    gridAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(gridAdapter);
                    if (thumbnailDialog != null) {
                        thumbnailDialog.dismiss();
                    }
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Returns early once the bar is unbound or the fragment is detached, so calls arriving after
     * teardown do nothing. The tint is recomputed on each call from themeData.
     */
    public void setProgressVisible(boolean loadingShow) {
        if (progressBar == null || isDetached()) return;
        // Gray theme uses a fixed resource color. Mode 0 parses the theme string, and
        // Color.parseColor throws IllegalArgumentException on a malformed value; any other mode
        // uses the theme_color resource.
        if (themeData.themeGray == 1) {
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else if (themeData.themeGray == 0) {
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
        }
        progressBar.setVisibility(loadingShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Hides or shows the error layout. In grey mode, showing it also desaturates the error image
     * through a colour matrix with saturation 0, which maps each pixel to its luminance.
     */
    public void setErrorVisible(boolean loadingShow) {
        if (layoutError == null)
            return;
        layoutError.setVisibility(loadingShow ? View.VISIBLE : View.GONE);
        if (errorIv != null && loadingShow) {
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter matrixFilter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(matrixFilter);
            }
        }
    }

    /**
     * Order matters here. themeColor is settled first because every tint, the button background
     * and both dialogs use it. loadingDialog exists before the presenter starts. The placeholder
     * is added to imagePaths before the grid adapter is created, so the grid opens with a single
     * add entry.
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected void initViews() {
        if (themeData.themeGray == 1) {
            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(ivBaoLiaoMarquee);
            }
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException when themeColor is not a valid
            // colour string, which would abort initViews at this point.
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        //设置顶部字体主题色
        tvBaoliao1.setTextColor(themeColor);
        tvBaoliao2.setTextColor(themeColor);
        tvBaoliao3.setTextColor(themeColor);
        tvBaoliao4.setTextColor(themeColor);
        tvBaoliao5.setTextColor(themeColor);
        tvAgreement.setTextColor(themeColor);

        //设置提交按钮背景
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(themeColor);
        // The radius is in pixels, so the rounding looks smaller on denser screens.
        gd.setCornerRadius(15);
        btnCommitBl.setBackgroundDrawable(gd);

        selectedPictures = new ArrayList<>();
        selectedVideos = new ArrayList<>();

        // Built once here and reused by each picture submit; cancelable(false) keeps the user from
        // dismissing it with back while compression runs.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.progress(true, 0);
        builder.title(getString(R.string.uploadfile_waiting_title));
        builder.themeColor(themeColor);
        builder.cancelable(false);
        builder.content(getString(R.string.uploadfile_waiting_content));
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        loadingDialog = builder.build();

        // The presenter receives this fragment as its ContentView; tapping the error layout calls
        // start() again to retry.
        presenter = new BaoliaoPresenter(this);
        presenter.start();


        //监听单选按钮点击事件
        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A check on any id other than the three known buttons leaves topicType unchanged.
                switch (checkedId) {
                    case R.id.radio_btn01_bl:
                        topicType = topicTypes[0];
                        break;
                    case R.id.radio_btn02_bl:
                        topicType = topicTypes[1];
                        break;
                    case R.id.radio_btn03_bl:
                        topicType = topicTypes[2];
                        break;
                    default:
                        break;
                }
            }
        });

        // Read once here so a box that starts checked counts as agreed without any change event.
        agreed = cbAgreement.isChecked();
        cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
                // Only the first colour of the state list follows the checkbox: grey when
                // unchecked, themeColor when checked. The other three stay themeColor.
                cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(isChecked ? themeColor : Color.GRAY, themeColor, themeColor, themeColor));
            }
        });

        //初始化gridImagesView相关数据
        if (imagePaths.size() < 9) {
            // On a fresh, empty list this seeds the grid with the add placeholder alone.
            imagePaths.add("camera_default");
        }
        ColorUtil.tintEditText(etBaoliaoContent, themeColor);
        ColorUtil.tintEditText(etBaoliaoName, themeColor);
        ColorUtil.tintEditText(etBaoliaoPhone, themeColor);

        inputWatcher = SoftKeyboard.forView(etBaoliaoContent);

        // Later flows replace this adapter with a new one each time the list changes, using the
        // three-argument form when thumbnails should be shown.
        gridAdapter = new ImageGridAdapter(context, imagePaths);
        grideviewImagesBl.setAdapter(gridAdapter);
        grideviewImagesBl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the picker only for the trailing placeholder, and only while the list is
                // not at ten entries. For example, with two pictures the list is [a, b,
                // placeholder]: position 2 opens the popup, and positions 0 and 1 open the delete
                // screen.
                if (imagePaths.get(position).contains("default") && position == imagePaths.size() - 1
                        && imagePaths.size() - 1 != 9) {
                    inputWatcher.hideKeyboard();
                    // The popup shows itself in its constructor, so creating it is enough.
                    new ImagePickerPopup(context).setOutsideTouchable(true);
                } else {
                    // Request 300 brings back the same position and mediaType, which
                    // onActivityResult uses to remove the entry.
                    Intent intent = new Intent(context, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType", mediaType);
                    Logger.warn("AAA", "AAA----deleteiamgepath:" + imagePaths.get(position));
                    if ("picture".equals(mediaType)) {
                        if (position < imagePaths.size()) {
                            intent.putExtra("path", imagePaths.get(position));
                        }
                    } else if ("video".equals(mediaType)) {
                        // For a video, the delete screen gets the thumbnail at that position
                        // rather than the video file, since the grid shows the thumbnail.
                        if (position < videoThumbnails.size()) {
                            intent.putExtra("path", videoThumbnails.get(position));
                        }
                    }
                    startActivityForResult(intent, 300);
                }
            }
        });

        //点击提交
        btnCommitBl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when no submission is running in this fragment and
                // NotificationHelper's isNotified() returns false; otherwise a toast asks the user
                // to wait.
                if (!submitting && NotificationHelper.getInstance().isNotified() == false) {
                    startSubmit();
                } else {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });

        //点击错误布局重新加载
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter == null) {
                    presenter = new BaoliaoPresenter(HomeBaoliaoFragment.this);
                }
                presenter.start();
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page, built from the configured base URL, in the in-app web view
                // with a localised title.
                Intent intent = new Intent(context, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                String url = ReaderApplication.getInstace().configUrl + "/protocol.html";//爆料服务条款
                bundle.putString("url", url);
                bundle.putString("title", getResources().getString(R.string.baoliao_user_rule));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //自动填充，如果已经登录过的
        if (lazyLoad() != null) {
            // lazyLoad() is inherited from the base class. When it returns an account, its
            // nickname and mobile prefill the contact fields, which the user may still edit.
            etBaoliaoName.setText(lazyLoad().getNickName());
            etBaoliaoPhone.setText(lazyLoad().getMobile());
        }

    }

    /**
     * Checks run in a fixed order: content, name, phone, agreement, then phone length. The first
     * failure shows its own toast and returns false, so the user sees one message at a time. The
     * length check only counts characters, so "1234567890" (10 characters) fails while any
     * 11-character text passes.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_content_tips));
            return false;
        }
        if (StringUtils.isEmpty(contactName)) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_lianxiren_tips));
            return false;
        }
        if (StringUtils.isEmpty(contactPhone)) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_tijiao));
            return false;
        }
        if (agreed == false) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_fuwutiaokuan));
            return false;
        }
        if (contactPhone == null || contactPhone.length() < 11) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_right_tijiao));
            return false;
        }
        return true;
    }

    /**
     * Starts a submission. It installs a fresh handler, reads and validates the form, strips the
     * placeholder and sets submitting, then branches on mediaType. Pictures are compressed on
     * uploadThread and reach submitBaoliao through code 1. A video goes through startVideoCompress
     * and reaches it through code 2. A text-only form calls submitBaoliao directly.
     */
    private void startSubmit() {
        // A second tap within ViewUtil's fast-click window is dropped before any state changes.
        if (ViewUtil.isFastClick()) return;
        // Reinstalled on every submit because onSubmitResult may have set the singleton's handler
        // to null. The no-argument Handler binds to the calling thread's looper, which is the main
        // thread here since this runs from a click.
        NotificationHelper.getInstance().handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    imagePaths.clear();
                    // Unlike the handler from setupReminderHandler, code 1 here also empties
                    // selectedPictures, so the next gallery visit starts without a preselection.
                    if (selectedPictures != null) {
                        selectedPictures.clear();
                    }
                    if (msg.obj != null) {
                        imagePaths.addAll((ArrayList) msg.obj);
                    }
                    submitBaoliao();
                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    submitBaoliao();
                } else if (msg.arg1 == 3) {
                    gridAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(gridAdapter);
                    if (thumbnailDialog != null) {
                        thumbnailDialog.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(true);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.INVISIBLE);
                    NotificationHelper.getInstance().dialog.setContent("" + msg.obj);
                } else if (msg.arg1 == 5) {
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(false);
                    NotificationHelper.getInstance().dialog.getProgressBar().setMax(100);
                    NotificationHelper.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);
                    NotificationHelper.getInstance().dialog.setProgress(msg.arg2);
                    NotificationHelper.getInstance().dialog.setContent("" + msg.obj);
                } else if (msg.arg1 == 6) {
                    gridAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(gridAdapter);
                    if (thumbnailDialog != null) {
                        thumbnailDialog.dismiss();
                    }
                }
            }
        };
        // The trimmed values are stored in fields because validateInput and submitBaoliao both
        // read them.
        content = etBaoliaoContent.getText().toString().trim();
        contactName = etBaoliaoName.getText().toString().trim();
        contactPhone = etBaoliaoPhone.getText().toString().trim();
        Logger.warn("AAA", "AAA-mDataList-size-1:" + imagePaths.size());
        Logger.warn("AAA", "AAA-mDataListName-size-1:" + imageNames.size());
        inputWatcher.hideKeyboard();//点击提交时隐藏掉键盘
        if (!validateInput()) {
            return;
        }
        // The placeholder is only ever appended at the end of the list, so removing it here leaves
        // just real media. From this point imagePaths is what gets uploaded.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.get(i).contains("camera_default")) {
                imagePaths.remove(i);
            }
        }
        // Set before any thread starts, so further taps are refused until onSubmitResult or a
        // failure path clears it.
        submitting = true;
        //先判断是图片还是视频
        if ("picture".equalsIgnoreCase(mediaType)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-0");

            // Filled on uploadThread in the same order as imagePaths, then sent as the obj of code
            // 1, which swaps it into imagePaths.
            final List<String> mUrlList = new ArrayList<String>();//压缩后的图片路径
            uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-0-1");
                    Message msg = new Message();
                    // Code 0 only relabels the submit button; it is posted before compression so
                    // the label changes at once.
                    msg.arg1 = 0;
                    NotificationHelper.getInstance().handler.sendMessage(msg);
                    // The dialog must be shown from the main thread, so it is posted there while
                    // compression carries on in this worker.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.setCanceledOnTouchOutside(false);
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                            } else {
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                                builder.progress(true, 0);
                                builder.title(getString(R.string.uploadfile_waiting_title));
                                builder.themeColor(themeColor);
                                builder.content(getString(R.string.uploadfile_waiting_content));
                                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                                loadingDialog = builder.build();
                                loadingDialog.setCanceledOnTouchOutside(false);
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                            }
                        }
                    });
                    // 先将所有的选中照片进行压缩
                    for (String path : imagePaths) {
                        // Each compressed path is collected in order; the originals stay in
                        // imagePaths until code 1 replaces them.
                        mUrlList.add(BitmapLoader.compressImage(path));
                    }
                    Message msg1 = new Message();
                    msg1.arg1 = 1;
                    msg1.obj = mUrlList;
                    NotificationHelper.getInstance().handler.sendMessage(msg1);
                }
            });
            uploadThread.start();
        } else if ("video".equalsIgnoreCase(mediaType)) {//视频处理逻辑
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-1");
            // Both storage modes take the same route; the scoped-storage difference is handled
            // inside compressVideo.
            if (StorageUtils.isScopedStorage()) {
                startVideoCompress();
            } else {
                startVideoCompress();
            }
        } else {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-2");
            // With no media there is nothing to compress, so the form is submitted straight away
            // on the main thread.
            submitBaoliao();
        }
    }

    /**
     * Builds the post from the fields startSubmit read, with topic and content both set to the
     * typed text. Pictures go through the presenter's picture upload on the calling thread.
     * Anything else, video or text-only, goes through its media upload on a new thread. Codes 1
     * and 2 call this from the handler.
     */
    public void submitBaoliao() {
        postBean = new BaoliaoPostBean();
        postBean.userName = contactName;
        postBean.phone = contactPhone;
        postBean.topic = postBean.content = content;
        if ("picture".equalsIgnoreCase(mediaType)) {
            presenter.uploadImagesToOss(postBean, imagePaths, mediaType);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    presenter.uploadMediaToAliyun(postBean, imagePaths, mediaType);
                }
            }).start();
        }
    }

    /**
     * Runs only when a thumbnail was chosen; with an empty videoThumbnails it returns without
     * starting a thread. The worker shows the progress dialog on the main thread and compresses
     * each thumbnail onto the end of imagePaths. It then calls compressVideo on the same worker
     * thread.
     */
    private void startVideoCompress() {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-getBaoliaoFialMap-" + imagePaths.toString());
        if (videoThumbnails != null && videoThumbnails.size() > 0) {
            Thread compressThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // UI对话框上放主线程中去
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //开启进度条的通知
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                            builder.progress(false, 100);
                            builder.title(getString(R.string.uploadfile_waiting_title));
                            builder.themeColor(themeColor);
                            builder.content(getString(R.string.uploadfile_waiting_content));
                            // The positive button hands the job to a notification and calls
                            // onSubmitResult with a success result whose msg is "submitVideoing".
                            // That closes the dialogs and resets the form without the success
                            // toast.
                            builder.callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onAction(MaterialDialog dialog, DialogAction which) {
                                    NotificationHelper.getInstance().show(NotificationHelper.getInstance().generateId(), "正在提交", "压缩中");
                                    onSubmitResult("{\"success\":true, \"msg\":\"submitVideoing\"}");
                                }
                            });
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            // The dialog is stored on the NotificationHelper singleton so that
                            // handler codes 4 and 5, the compress listeners and VideoCompressTask
                            // can all update it.
                            NotificationHelper.getInstance().dialog = builder.build();
                            NotificationHelper.getInstance().dialog.setActionButtonText(DialogAction.POSITIVE, "后台上传");
                            NotificationHelper.getInstance().dialog.setCanceledOnTouchOutside(false);
                            NotificationHelper.getInstance().dialog.setCancelable(false);
                            // setCancelable(false) blocks the back button, but the cancel() calls
                            // in onSubmitResult and onDetach still reach this listener. It then
                            // resets the button label, cancels the presenter's request and clears
                            // submitting.
                            NotificationHelper.getInstance().dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    btnCommitBl.setText(getString(R.string.submit));
                                    presenter.cancelRequest();
                                    submitting = false;
                                }
                            });
                            NotificationHelper.getInstance().dialog.show();

                            NotificationHelper.getInstance().showDialogMessage("正在努力压缩中...");
                        }
                    });
                    // 压缩视频缩略图
                    for (String path : videoThumbnails) {
                        // For a single video the list becomes [video, compressedThumbnail];
                        // compressVideo later replaces only index 0.
                        imagePaths.add(BitmapLoader.compressImage(path));
                    }
                    compressVideo();
                }
            });
            compressThread.start();
        }
    }

    /**
     * Decides whether the video at videoPath is compressed before upload. Most branches end by
     * posting code 2, which calls submitBaoliao with the current imagePaths. A missing file
     * instead shows a toast and closes the dialog.
     */
    private void compressVideo() {

        // Creates the output folder for the compressed copy up front; the LOLLIPOP branch and
        // VideoCompressTask write into it.
        File f = new File(AppPaths.videoDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        File compressedFile = new File(videoPath);
        if (compressedFile.exists()) {
            boolean compress;
            if (StorageUtils.isScopedStorage()) {
                // The threshold is 10 * 1024 * 1024 = 10,485,760 bytes. An 8 MB recording is
                // uploaded as is, while a 25 MB one is compressed. Both branches measure the same
                // file.
                compress = new File(videoPath).length() > 10 * 1024 * 1024;
            } else {
                compress = compressedFile.length() > 10 * 1024 * 1024;
            }
            if (compress) {
                // Compression only happens without scoped storage; under scoped storage even a
                // large video is uploaded uncompressed through code 2.
                if (!StorageUtils.isScopedStorage()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The output name carries a timestamp to the second in yyyyMMdd_HHmmss
                        // form, formatted with Locale.US so the digits stay ASCII whatever the
                        // device locale.
                        @SuppressLint("SimpleDateFormat") String filePath = f.getAbsolutePath() + File.separator + "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
                        VideoCompressor compressor = new VideoCompressor(videoPath, filePath, new CompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String srcPath, String destPath) {
                                // 将原始路径删除，把压缩路径加入
                                // 删除第0个地址
                                if (imagePaths.size() > 0) {
                                    // On success the original video at index 0 is swapped for the
                                    // compressed file, keeping the thumbnail at index 1; an empty
                                    // list sends nothing.
                                    imagePaths.remove(0);
                                    imagePaths.add(0, destPath);
                                    Message msg1 = new Message();
                                    msg1.arg1 = 2;
                                    NotificationHelper.getInstance().handler.sendMessage(msg1);
                                }
                            }

                            @Override
                            public void onFail() {
                                Message msg1 = new Message();
                                msg1.arg1 = 2;
                                NotificationHelper.getInstance().handler.sendMessage(msg1);
                                Logger.warn("test55", "压缩失败 onFail");
                            }

                            @Override
                            public void onProgress(float percent) {
                                // Progress goes both to NotificationHelper's notification and to
                                // the dialog built in startVideoCompress.
                                NotificationHelper.getInstance().updateProgress("压缩中", percent);
                                NotificationHelper.getInstance().showDialogProgress("正在努力压缩中...", percent);
                            }
                        });
                        compressor.execute();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        //For Android version 4.3 and above
                        String videoWidth = null, videoHeight = null;
                        // Reached only on API 18 to 20, since newer versions took the branch
                        // above. Width and height come from the file's metadata as strings, and
                        // the target bitrate is 1,500,000 bits per second. VideoCompressTask
                        // parses all three with Integer.parseInt.
                        MediaMetadataRetriever metaDataretriever = new MediaMetadataRetriever();
                        metaDataretriever.setDataSource(new File(videoPath).getAbsolutePath());
                        videoWidth = metaDataretriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); //width in pixels
                        videoHeight = metaDataretriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); //height in pixels
                        String bitrateStr = "1500000"; //bitrate
                        // On newer SDKs release() is declared to throw IOException, so it is
                        // caught and ignored here.
                        try { metaDataretriever.release(); } catch (java.io.IOException ignored) { }
                        new VideoCompressTask(context).execute(videoPath, f.getAbsolutePath(), videoWidth, videoHeight, bitrateStr);
                    } else {
                        // Below API 18 no compressor is used, so the original is uploaded.
                        Message msg1 = new Message();
                        msg1.arg1 = 2;
                        NotificationHelper.getInstance().handler.sendMessage(msg1);
                    }
                } else {
                    Message msg1 = new Message();
                    msg1.arg1 = 2;
                    NotificationHelper.getInstance().handler.sendMessage(msg1);
                }
            } else {//如果不大于10M的话就不用压缩了
                Message msg1 = new Message();
                msg1.arg1 = 2;
                NotificationHelper.getInstance().handler.sendMessage(msg1);
            }
        } else {
            // This method runs on the compression worker, so the toast and the dialog dismissal
            // are posted to the main thread through the activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "文件不存在,请重新选择.");
                    NotificationHelper.getInstance().dialog.dismiss();
                    submitting = false;
                }
            });
        }
    }

    /**
     * Ends a submission. submitting is cleared first and both dialogs are cancelled; then the JSON
     * result decides between success handling and a failure toast. A body that does not parse
     * leaves res null and counts as a failure.
     */
    public void onSubmitResult(String reslut) {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-submitBaoliaoResilt-" + reslut);
        submitting = false;
        BaoliaoResponse res = null;
        try {
            res = BaoliaoResponse.objectFromData(reslut);
        } catch (Exception e) {
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // Cancelling the NotificationHelper dialog also runs its OnCancelListener from
        // startVideoCompress, which calls presenter.cancelRequest().
        if (NotificationHelper.getInstance().dialog != null) {
            NotificationHelper.getInstance().dialog.cancel();
        }
        if (res != null && res.success) {
            // "submitVideoing" is the success result sent by the dialog's background button, so no
            // toast is shown for it.
            if (!StringUtils.isEmpty(res.msg) && res.msg.equals("submitVideoing")) {
                // 后台上传视频时不提示
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.ask_submint_success));
            }
            // When opened with isHomeLeft, the host activity is closed. Otherwise the form is
            // reset to one placeholder, empty content and no media type, while name and phone are
            // kept for the next report.
            if (isHomeLeft) {
                getActivity().finish();
            } else {
                selectedPaths.clear();
                imagePaths.clear();
                videoThumbnails.clear();
                imageNames.clear();
                imagePaths.add("camera_default");
                imageNames.add("camera_default");
                gridAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                grideviewImagesBl.setAdapter(gridAdapter);

                etBaoliaoContent.setText("");
                btnCommitBl.setText(getString(R.string.submit));
                mediaType = null;
            }
        } else {
            //如果添加一个默认图片
            if (imagePaths != null && imagePaths.size() == 0) {
                // If startSubmit had removed the only entry, the placeholder is put back so the
                // grid keeps its add button.
                imagePaths.add("camera_default");
                imageNames.add("camera_default");
            }
            btnCommitBl.setText(getString(R.string.submit));
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_upload_fail));
        }
        try {
            // The worker is interrupted and dropped. The singleton handler is cleared only when
            // imagePaths ends up empty, for example after a text-only success with isHomeLeft set.
            // startSubmit and the 909 result install a new handler when needed.
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread = null;
            }
            if (NotificationHelper.getInstance() != null && NotificationHelper.getInstance().handler != null) {
                if (imagePaths.size() <= 0) {
                    NotificationHelper.getInstance().handler.removeCallbacks(null);
                    NotificationHelper.getInstance().handler = null;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports whether the form holds nothing worth keeping. It returns false as soon as the
     * trimmed content is non-empty. Otherwise it returns true when imagePaths has at most one
     * entry, which covers the lone placeholder; an empty text with [a.jpg, placeholder] returns
     * false. It also overwrites the content field as a side effect.
     */
    public boolean isContentEmpty() {
        content = etBaoliaoContent.getText().toString().trim();
        if (content != null && !StringUtils.isEmpty(content)) {
            return false;
        }
        return imagePaths == null || imagePaths.size() <= 1;
    }

    public boolean isSubmitting() {
        return submitting;
    }

    /**
     * Content URI of the file the camera app records into for request 500.
     */
    Uri videoUri = null;

    /**
     * Makes DCIM/Camera/VID_<yyyyMMdd_HHmmss>_.mp4 in public external storage, creating the folder
     * if needed. It sets videoPath to that file as a side effect, so the 500 result and
     * compressVideo find the recording. The name only changes once a second, so an existing file
     * with the same name is deleted first.
     */
    private File createVideoFile() throws IOException {
        // Create a video file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoFileName = "VID_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsoluteFile() + File.separator + "Camera");
        // If there is no record , need to create a single folder.

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File videoFile = new File(storageDir, videoFileName + ".mp4");
        if (videoFile.exists()) {
            videoFile.delete();
        }
        // 记录视频路径
        videoPath = videoFile.getAbsolutePath();
        Logger.verbose("test55", "createMediaFile=====videoPath: " + videoPath);
        return videoFile;
    }

    /**
     * Teardown runs only when initViews has created the presenter. The request is cancelled, both
     * dialogs are cancelled and submitting is cleared, so a reattached form accepts a new submit.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.cancelRequest();
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            if (NotificationHelper.getInstance().dialog != null) {
                NotificationHelper.getInstance().dialog.cancel();
            }
            submitting = false;
        }
    }

    /**
     * An empty message hides the whole marquee row; otherwise the text is set and the row shown.
     */
    public void setMarqueeText(String message) {
        if (StringUtils.isEmpty(message)) {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        } else {
            tvBaoLiaoMarquee.setText(message);
            tvBaoLiaoMarquee.setFocusable(true);//不能触摸。只能走马灯
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks MediaStore for the MINI_KIND thumbnail of the video with the given id. The result can
     * be null, which callers check before saving.
     */
    private Bitmap getVideoThumbnail(ContentResolver cr, long origId) throws Throwable {
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, origId,
                MediaStore.Images.Thumbnails.MINI_KIND, null);
        return bitmap;
    }

    /**
     * Only RESULT_OK results are handled, by request code: 100 camera photo, 200 album screen, 300
     * delete screen, 500 camera video, 909 picker video and 188 picker pictures. The current
     * adapter is notified at the end in every case except when the 100 case returns early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    mediaType = "picture";
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    // The photo is loaded scaled to fit 400 x 400 and re-saved under a
                    // millisecond-timestamp name. That saved file, not the camera original, is
                    // what gets listed.
                    Bitmap bitmap = BitmapLoader.loadBitmap(context, cameraImagePath, 400, 400);
                    String fileName = ImageSaver.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
                    // Drops the trailing placeholder before the new photo is appended; for
                    // example, [a, placeholder] becomes [a, new, placeholder] and selectedCount
                    // becomes 2.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        String path = imagePaths.get(i);
                        if (path.contains("camera_default")) {
                            imagePaths.remove(imagePaths.size() - 1);
                        }
                    }
                    imagePaths.add(fileName);
                    imageNames.add("CameraName.jpg");
                    selectedCount = imagePaths.size();
                    if (imagePaths.size() < 9) {
                        imagePaths.add("camera_default");
                        imageNames.add("camera_default");
                    }

                    gridAdapter = new ImageGridAdapter(context, imagePaths);
                    grideviewImagesBl.setAdapter(gridAdapter);
                    break;
                case 200:
                    // The album screen reports its own mediaType in the extras, so this result can
                    // switch the form between pictures and video.
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");
                    if ("picture".equals(mediaType)) {
                        selectedPaths = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (selectedPaths != null) {
                            imagePaths.clear();
                            for (int i = 0; i < selectedPaths.size(); i++) {
                                String selectedPath = selectedPaths.get(i);
                                imagePaths.add(selectedPath);
                                imageNames.add(new File(selectedPath).getName());
                            }
                            if (imagePaths.size() < 9) {
                                imagePaths.add("camera_default");
                                imageNames.add("camera_default");
                            }
                            gridAdapter = new ImageGridAdapter(context, imagePaths);
                            grideviewImagesBl.setAdapter(gridAdapter);
                        }
                    } else if ("video".equals(mediaType)) {
                        // A video result replaces the list with the selected path and adds no
                        // placeholder, so the grid has no add entry while a video is attached.
                        // videoPath ends up as the last selected path.
                        videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        selectedPaths = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (selectedPaths != null) {
                            imagePaths.clear();
                            for (int i = 0; i < selectedPaths.size(); i++) {
                                String selectedPath = selectedPaths.get(i);
                                imagePaths.add(selectedPath);
                                imageNames.add(new File(selectedPath).getName());
                                videoPath = selectedPath;
                            }
                            gridAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                            grideviewImagesBl.setAdapter(gridAdapter);
                        }
                    }
                    break;
                case 300:
                    try {
                        // A missing position defaults to -1, which makes remove throw. The catch
                        // below logs it, and the grid stays as it was.
                        int position = data.getIntExtra("position", -1);
                        // This local mediaType comes from the delete screen and shadows the field,
                        // which is why the video branch writes this.mediaType.
                        String mediaType = data.getStringExtra("mediaType");
                        String path = data.getStringExtra("path");
                        if (mediaType.equals("picture")) {
                            imagePaths.remove(position);
                            // With scoped storage, the first LocalMedia whose getAndroidQToPath() equals the
                            // deleted path is also removed, keeping selectedPictures in step with
                            // the grid.
                            if (StorageUtils.isScopedStorage()){
                                //删除Android 10 路径下列表的值
                                for (int i = 0; i < selectedPictures.size(); i++) {
                                    if (selectedPictures.get(i).getAndroidQToPath().equals(path)) {
                                        selectedPictures.remove(i);
                                        break;
                                    }
                                }
                            }
                            selectedCount = imagePaths.size();//删除后更新选择的数量。
                            if (imagePaths.size() < 9 && !imagePaths.contains("camera_default")) {
                                imagePaths.add(imagePaths.size(), "camera_default");
                            }
                        } else if (mediaType.equals("video")) {
                            // Deleting the video clears all video state back to the single
                            // placeholder, the media type included, so text alone can be sent.
                            imagePaths.clear();
                            selectedVideos.clear();
                            videoThumbnails.clear();
                            imagePaths.add("camera_default");
                            this.mediaType = null;
                        }
                        // Rebuilt without thumbnails in both branches, which fits pictures and the
                        // empty video state alike.
                        gridAdapter = new ImageGridAdapter(context, imagePaths);
                        grideviewImagesBl.setAdapter(gridAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 500://视频
                    mediaType = "video";
                    if (data.getData() != null) {
                        // The frame is read synchronously on the main thread and saved on a
                        // worker, so the thumbnail dialog stays up meanwhile. The timestamp is
                        // taken once so the saved file and the path added to videoThumbnails
                        // agree.
                        final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(context, data.getData());
                        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                        final Bitmap bitmap2 = mmr.getFrameAtTime();
                        //生成动态时间后缀的临时缩略图路径
                        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        //开启对话框
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                        builder.progress(true, 0);
                        builder.title(getString(R.string.uploadfile_waiting_title));
                        builder.themeColor(themeColor);
                        builder.cancelable(false);
                        builder.content("正在生成缩略图...");
                        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                        thumbnailDialog = builder.build();
                        thumbnailDialog.setCanceledOnTouchOutside(false);
                        thumbnailDialog.setCancelable(false);
                        thumbnailDialog.show();
                        //开启耗时线程
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap2 != null) {//保存原图
                                    // Saved at JPEG quality 80. The path below assumes saveBitmap
                                    // writes into BitmapUtils.cacheDir, and it is added even when
                                    // no frame was read.
                                    BitmapUtils.saveBitmap(bitmap2, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                }
                                String path = BitmapUtils.cacheDir + "/" + "tempVideoThumbnail" + timeStamp + ".jpg";
                                videoThumbnails.add(path);
                                selectedPaths.clear();
                                // videoPath was set by createVideoFile before recording, so the
                                // list becomes that one file.
                                selectedPaths.add(videoPath);
                                if (selectedPaths != null) {
                                    imagePaths.clear();
                                    for (int i = 0; i < selectedPaths.size(); i++) {
                                        String selectedPath = selectedPaths.get(i);
                                        imagePaths.add(selectedPath);
                                        imageNames.add(new File(selectedPath).getName());
                                    }
                                }

                                Message msg1 = new Message();
                                msg1.arg1 = 3;
                                // Code 3 rebuilds the grid with the thumbnail and closes the
                                // dialog on the main thread. It relies on the handler installed in
                                // parseArguments or startSubmit.
                                NotificationHelper.getInstance().handler.sendMessage(msg1);
                            }
                        }).start();
                    }
                    break;
                case 909:
                    if (data != null) {
                        // Only the first LocalMedia is used; the video picker is opened with
                        // maxSelectNum 1.
                        selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        videoPath = selectedVideos.get(0).getAndroidQToPath();
                        Logger.warn("test55", "androidQVideoPath:" + videoPath);
                        mediaType = "video";
                        try {
                            // 取路径最后一段作为视频id
                            String[] split = selectedVideos.get(0).getPath().split("/");
                            // The last path segment must be a numeric id; a path ending in /1234
                            // gives 1234. Anything else throws NumberFormatException, which the
                            // catch below takes, and the thumbnail step is skipped.
                            long video_id = Long.valueOf(split[split.length - 1]);
                            final Bitmap bitmap2 = getVideoThumbnail(context.getContentResolver(), video_id);

                            //生成动态时间后缀的临时缩略图路径
                            final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            //开启对话框
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                            builder.progress(true, 0);
                            builder.title(getString(R.string.uploadfile_waiting_title));
                            builder.themeColor(themeColor);
                            builder.cancelable(false);
                            builder.content("正在生成缩略图...");
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            thumbnailDialog = builder.build();
                            thumbnailDialog.setCanceledOnTouchOutside(false);
                            thumbnailDialog.setCancelable(false);
                            thumbnailDialog.show();
                            //开启耗时线程
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap2 != null) {//保存原图
                                        BitmapUtils.saveBitmap(bitmap2, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                    }
                                    String path = BitmapUtils.cacheDir + "/" + "tempVideoThumbnail" + timeStamp + ".jpg";
                                    Logger.warn("test55", "临时缩略图path : " + path);
                                    // Cleared first, unlike the 500 case, so a re-pick replaces
                                    // the old thumbnail instead of adding to it.
                                    videoThumbnails.clear();
                                    videoThumbnails.add(path);
                                    selectedPaths.clear();
                                    selectedPaths.add(videoPath);
                                    if (selectedPaths != null) {
                                        imagePaths.clear();
                                        for (int i = 0; i < selectedPaths.size(); i++) {
                                            String selectedPath = selectedPaths.get(i);
                                            imagePaths.add(selectedPath);
                                            imageNames.add(new File(selectedPath).getName());
                                            Logger.warn("test55", "mDataList :" + imagePaths.get(0));
                                            Logger.warn("test55", "mDataListName :" + imageNames.get(0));
                                        }
                                    }

                                    //handler 可能已被置null
                                    if (NotificationHelper.getInstance().handler == null) {
                                        setupReminderHandler();
                                    }
                                    Message msg1 = new Message();
                                    // Code 6 rebuilds the grid with the thumbnail and closes the
                                    // dialog on the main thread.
                                    msg1.arg1 = 6;
                                    NotificationHelper.getInstance().handler.sendMessage(msg1);
                                }
                            }).start();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 188:
                    if (data != null) {
                        // Gallery picks come back with the preselection already included, so they
                        // replace the list. Camera shots bring only the new photo, so they are
                        // appended.
                        if (!appendMode) {
                            selectedPictures = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        } else {
                            selectedPictures.addAll((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                        }
                        mediaType = "picture";
                        if (selectedPaths != null) {
                            selectedPaths.clear();
                            // The grid list is rebuilt from the whole selection; two earlier picks
                            // plus a camera shot give [p1, p2, p3, placeholder] and selectedCount
                            // 3. At exactly nine no placeholder is added.
                            for (LocalMedia media : selectedPictures) {
                                selectedPaths.add(media.getAndroidQToPath());
                            }

                            imagePaths.clear();
                            for (int i = 0; i < selectedPaths.size(); i++) {
                                String selectedPath = selectedPaths.get(i);
                                imagePaths.add(selectedPath);
                                imageNames.add(new File(selectedPath).getName());
                            }
                            selectedCount = imagePaths.size();
                            if (imagePaths.size() < 9) {
                                imagePaths.add("camera_default");
                                imageNames.add("camera_default");
                            } else if (imagePaths.size() > 9) {
                                if (imagePaths.contains("camera_default")) {
                                    imagePaths.remove("camera_default");
                                }
                            }

                            gridAdapter = new ImageGridAdapter(context, imagePaths);
                            grideviewImagesBl.setAdapter(gridAdapter);
                        }
                    }
                    break;
            }
        }
        // Relies on initViews having created gridAdapter.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Compresses a video with SiliCompressor off the main thread. The parameters are strings in
     * the order source path, output folder, width, height and bitrate. Progress is forwarded to
     * NotificationHelper, and the result path replaces index 0 of imagePaths before code 2 starts
     * the upload.
     */
    class VideoCompressTask extends AsyncTask<String, Float, String> {
        long startTime;
        long endTime;
        String sourcePath;
        Context context;

        public VideoCompressTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... paths) {
            // Stays null if the compressor throws URISyntaxException.
            String filePath = null;
            try {
                sourcePath = paths[0];
                File source = new File(sourcePath);
                // Width, height and bitrate must arrive as decimal strings for Integer.parseInt.
                int width = Integer.parseInt(paths[2]);
                int height = Integer.parseInt(paths[3]);
                int bitrate = Integer.parseInt(paths[4]);
                startTime = System.currentTimeMillis();
                filePath = SiliCompressor.with(context).compressVideo(sourcePath, paths[1], width, height, bitrate, new MediaController.CompressProgressListener() {
                    @Override
                    public void onProgress(float percent) {
                        // publishProgress hands each percent to onProgressUpdate on the main
                        // thread.
                        publishProgress(percent);
                    }
                });

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onProgressUpdate(Float... progress) {
            super.onProgressUpdate(progress);
            NotificationHelper.getInstance().updateProgress("压缩中", Float.valueOf(progress[0]));
            NotificationHelper.getInstance().showDialogProgress("正在努力压缩中...", progress[0]);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.warn("test55", "onCancelled: ");
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            endTime = System.currentTimeMillis();

            // get the file from the file path
            File inputFile = new File(sourcePath);
            File outputFile = new File(compressedFilePath);

            // size of the original file
            float sourceLength = inputFile.length() / 1024f;
            // size of the compressed file
            float length = outputFile.length() / 1024f;
            // Sizes are in KB; 2048 KB formats as "2.0 MB", while 512 KB stays "512.0 KB".
            String sourceSize = sourceLength >= 1024 ? sourceLength / 1024f + " MB" : sourceLength + " KB";
            String compressSize = length >= 1024 ? length / 1024f + " MB" : length + " KB";
            //log the path of the compressed file
            Logger.warn("test55", "onPostExecute=============Path: " + compressedFilePath);


            // As in the LOLLIPOP listener, the video at index 0 is swapped for the compressed file
            // and code 2 starts the upload; an empty list sends nothing.
            if (imagePaths.size() > 0) {
                // 删除第0个地址
                imagePaths.remove(0);
                imagePaths.add(0, compressedFilePath);
                Message msg1 = new Message();
                msg1.arg1 = 2;
                NotificationHelper.getInstance().handler.sendMessage(msg1);
            }
        }
    }

    /**
     * 图片选择弹出框
     */
    public class ImagePickerPopup extends PopupWindow {
        /**
         * Creating the popup shows it at once, full screen and anchored to the bottom of the
         * fragment's view. It wires five buttons: gallery pictures, gallery video, camera photo,
         * camera video and cancel. Each media action first asks PermissionActivity for the needed
         * permissions and closes the popup on denial.
         */
        public ImagePickerPopup(final Context mContext) {
            View mMenuView = View.inflate(mContext, R.layout.see_select_images_popupwindow,
                    null);
            LinearLayout llInforms = (LinearLayout) mMenuView
                    .findViewById(R.id.see_select_images_popupwindow_ll);
            // 设置弹出窗体的宽和高
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setOutsideTouchable(true);

            this.setContentView(mMenuView);
            // 在底部显示
            this.showAtLocation(getView(),
                    Gravity.BOTTOM, 0, 0);
            this.update();

            Button bt1 = (Button) mMenuView
                    .findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button bt2 = (Button) mMenuView
                    .findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button bt3 = (Button) mMenuView
                    .findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button bt4 = (Button) mMenuView
                    .findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button bt5 = (Button) mMenuView
                    .findViewById(R.id.see_select_images_popupwindow_btn_5);
            // Once a picture is attached, meaning the list holds at least one picture plus the
            // placeholder, both video buttons are hidden. A video then cannot be added next to
            // pictures from this popup.
            if (mediaType != null && !mediaType.equals("") && "picture".equals(mediaType)) {
                if (imagePaths.size() > 1) {
                    bt2.setVisibility(View.GONE);
                    bt4.setVisibility(View.GONE);
                }
            }
            // 选择本地图片
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A gallery pick replaces the selection, so appendMode is reset before the
                    // result arrives at 188.
                    appendMode = false;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // The limit counts the current picks back in because they are passed
                            // as the preselection. With nothing chosen it is 9; with three picks
                            // from the picker it is 9 - 3 + 3 = 9.
                            int maxSize;
                            if ((9 - selectedCount) == 9) {
                                maxSize = 9 - selectedCount;
                            } else {
                                maxSize = (9 - selectedCount);
                                maxSize = (9 - selectedCount) + selectedPictures.size();
                            }
                            if (StorageUtils.isScopedStorage()) {
                                PictureSelectionModel pictureSelectionModel = PictureSelector.create(HomeBaoliaoFragment.this)
                                        .openGallery(PictureMimeType.ofImage());
                                pictureSelectionModel.theme(R.style.picture_default_style);
                                pictureSelectionModel.maxSelectNum(maxSize);
                                pictureSelectionModel.minSelectNum(1);
                                pictureSelectionModel.imageSpanCount(4);
                                // selectionMode 2 is the picker's multiple-selection mode; the
                                // video picker below uses 1 with a maximum of one.
                                pictureSelectionModel.selectionMode(2);
                                pictureSelectionModel.previewImage(true);
                                pictureSelectionModel.previewVideo(true);
                                pictureSelectionModel.enablePreviewAudio(false);
                                pictureSelectionModel.isCamera(true);
                                pictureSelectionModel.imageFormat(".JPEG");
                                pictureSelectionModel.setOutputCameraPath(StorageUtils.getStoragePath(mContext));
                                pictureSelectionModel.enableCrop(false);
                                pictureSelectionModel.compress(false);
                                pictureSelectionModel.compressSavePath(StorageUtils.getStoragePath(mContext));
                                pictureSelectionModel.sizeMultiplier(0.5f);
                                pictureSelectionModel.glideOverride(160, 160);
                                pictureSelectionModel.withAspectRatio(3, 2);
                                pictureSelectionModel.hideBottomControls(false);
                                pictureSelectionModel.isGif(false);
                                pictureSelectionModel.freeStyleCropEnabled(true);
                                pictureSelectionModel.circleDimmedLayer(false);
                                pictureSelectionModel.showCropFrame(true);
                                pictureSelectionModel.showCropGrid(true);
                                pictureSelectionModel.openClickSound(false);
                                // The current selection is passed in so earlier picks appear
                                // ticked; request 188 returns the full set.
                                pictureSelectionModel.selectionMedia(selectedPictures);
                                pictureSelectionModel.previewEggs(false);
                                pictureSelectionModel.minimumCompressSize(100);
                                pictureSelectionModel.cropWH(400, 400);
                                pictureSelectionModel.rotateEnabled(true);
                                pictureSelectionModel.scaleEnabled(true);
                                pictureSelectionModel.forResult(188);
                            } else {
                                Intent intent = new Intent(mContext, AlbumActivity.class);
                                Bundle bundle = new Bundle();
                                // The album screen gets the current paths without the placeholder
                                // and returns its result under request 200.
                                bundle.putStringArrayList("dataList", filterSelectedPaths(outerFragment().imagePaths));
                                bundle.putString("activityType", "BaoLiaoActivity");//添加跳转的的类型，作为onActivityResult中区别对待的
                                bundle.putString("whoCalled", "picture");//添加跳转的的类型，作为onActivityResult中区别对待的
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            }
                            dismiss();
                        }

                        @Override
                        public void onPermissionDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                        }

                    }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }


            });
            // 选择视频
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Nothing happens, and the popup stays open, when imagePaths is empty.
                            if (imagePaths.size() > 0) {
                                if (StorageUtils.isScopedStorage()) {
                                    PictureSelectionModel pictureSelectionModel = PictureSelector.create(HomeBaoliaoFragment.this)
                                            .openGallery(PictureMimeType.ofVideo());
                                    pictureSelectionModel.theme(R.style.picture_default_style);
                                    pictureSelectionModel.maxSelectNum(1);
                                    pictureSelectionModel.minSelectNum(1);
                                    pictureSelectionModel.imageSpanCount(4);
                                    pictureSelectionModel.selectionMode(1);
                                    pictureSelectionModel.previewImage(true);
                                    pictureSelectionModel.previewVideo(true);
                                    pictureSelectionModel.enablePreviewAudio(false);
                                    pictureSelectionModel.isCamera(true);
                                    pictureSelectionModel.imageFormat(".JPEG");
                                    pictureSelectionModel.setOutputCameraPath(StorageUtils.getStoragePath(mContext));
                                    pictureSelectionModel.enableCrop(false);
                                    pictureSelectionModel.compress(false);
                                    pictureSelectionModel.compressSavePath(StorageUtils.getStoragePath(mContext));
                                    pictureSelectionModel.sizeMultiplier(0.5f);
                                    pictureSelectionModel.glideOverride(160, 160);
                                    pictureSelectionModel.withAspectRatio(3, 2);
                                    pictureSelectionModel.hideBottomControls(false);
                                    pictureSelectionModel.isGif(false);
                                    pictureSelectionModel.freeStyleCropEnabled(true);
                                    pictureSelectionModel.circleDimmedLayer(false);
                                    pictureSelectionModel.showCropFrame(true);
                                    pictureSelectionModel.showCropGrid(true);
                                    pictureSelectionModel.openClickSound(false);
                                    pictureSelectionModel.selectionMedia(selectedVideos);
                                    pictureSelectionModel.previewEggs(false);
                                    pictureSelectionModel.minimumCompressSize(100);
                                    pictureSelectionModel.cropWH(400, 400);
                                    pictureSelectionModel.rotateEnabled(true);
                                    pictureSelectionModel.scaleEnabled(true);
                                    pictureSelectionModel.forResult(909);
                                } else {
                                    Intent intent = new Intent(mContext, AlbumActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("activityType", "BaoLiaoActivity");//添加跳转的的类型，作为onActivityResult中区别对待的
                                    bundle.putString("whoCalled", "video");//添加跳转的的类型，作为onActivityResult中区别对待的
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 200);
                                }
                                dismiss();
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_video_selected));
                        }

                    }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            });

            // 手机拍照
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera photos are appended to the existing pictures when they come back
                    // through 188.
                    appendMode = true;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (StorageUtils.isScopedStorage()) {
                                PictureSelector.create(HomeBaoliaoFragment.this)
                                        .openCamera(PictureMimeType.ofImage()).forResult(188);
                            } else {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                String nowdata = dateFormat.format(new Date());
                                String pictureName = "IMG_" + nowdata + ".jpg";
                                // The photo path sits under DCIM/Camera in the app's storage path,
                                // with a name that changes once a second. A missing folder is
                                // created, or an existing file of that name is deleted, before the
                                // camera writes.
                                cameraImagePath = StorageUtils.getStoragePath(application) + "/DCIM/Camera/" + pictureName;
                                File vFile = new File(cameraImagePath);
                                if (!vFile.exists()) {
                                    File vDirPath = vFile.getParentFile();
                                    vDirPath.mkdirs();
                                } else {
                                    if (vFile.exists()) {
                                        vFile.delete();
                                    }
                                }
                                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Inserting a MediaStore row whose DATA is the target file yields
                                // a content URI the camera app can write to, and the grant flags
                                // let it open that URI. The result arrives at 100, which reads
                                // cameraImagePath.
                                ContentValues contentValues = new ContentValues(1);
                                contentValues.put(MediaStore.Images.Media.DATA, vFile.getAbsolutePath());
                                Uri cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(openCameraIntent, 100);
                            }
                            dismiss();
                        }

                        @Override
                        public void onPermissionDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }

                    }, getString(R.string.permission_storage_rationale), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});


                }
            });

            // 现在录像
            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (StorageUtils.isScopedStorage()) {
                                PictureSelectionModel pictureSelectionModel = PictureSelector.create(HomeBaoliaoFragment.this)
                                        .openCamera(PictureMimeType.ofVideo());
                                // Picker camera recording is capped at 300 seconds at quality 0
                                // and comes back at 909.
                                pictureSelectionModel.videoQuality(0);
                                pictureSelectionModel.recordVideoSecond(300);
                                pictureSelectionModel.forResult(909);
                            } else {
                                final Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                // Skipped silently when no installed app handles video capture.
                                if (takeVideoIntent.resolveActivity(mContext.getPackageManager()) != null) {
                                    //使用前需要先创建视频文件
                                    try {
                                        // The 300-second duration limit is not added on devices
                                        // whose Build.MANUFACTURER matches the string in the
                                        // condition, ignoring case.
                                        if (!"Huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                                            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300);//最长拍摄5分钟
                                        }
                                        // 500 * 1024 * 1024 = 524,288,000 bytes.
                                        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 500 * 1024 * 1024L);//限制视频大小
                                        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//MediaStore.EXTRA_VIDEO_QUALITY 的参数从0-1，可自行调整
                                        // createVideoFile also sets videoPath. The authority
                                        // string must match a FileProvider declared for the app
                                        // that covers the file, or getUriForFile throws
                                        // IllegalArgumentException.
                                        videoUri = FileProvider.getUriForFile(mContext, "com.galvovex.zhangshanglh.compressvideo.provider",
                                                createVideoFile());
                                        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                                        takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        Logger.verbose("test55", "VideoUri: " + videoUri.toString());
                                        startActivityForResult(takeVideoIntent, 500);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            dismiss();
                        }

                        @Override
                        public void onPermissionDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }

                    }, getString(R.string.permission_storage_rationale), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            });

            // 取消按钮
            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 销毁弹出框
                    dismiss();
                }
            });
            // 点击弹出框其余区域时销毁弹出框
            mMenuView.setOnClickListener(new View.OnClickListener() {
                // Because the popup is match_parent in both directions, its root view covers the
                // whole screen and serves as the outside-tap area.
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Copies every path that does not contain "default"; [a.jpg, camera_default] gives
         * [a.jpg]. The input list is left unchanged.
         */
        private ArrayList<String> filterSelectedPaths(ArrayList<String> dataList) {
            ArrayList<String> tDataList = new ArrayList<>();
            for (String data : dataList) {
                if (!data.contains("default")) {
                    tDataList.add(data);
                }
            }
            return tDataList;
        }

        /**
         * Gives code inside the popup a named route to the enclosing fragment's fields.
         */
        final HomeBaoliaoFragment outerFragment() {
            return HomeBaoliaoFragment.this;
        }
    }
}
