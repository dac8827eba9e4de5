/*
 * Lets the user edit a discussion passed in as a serialized extra. The title, text and picture
 * list are filled from it, and pictures can be added through the album screen, viewed or removed
 * before the edit is sent for review. The picture list is shared by the adapter, the album and
 * viewer screens and the submit path. Whenever the code refills it with fewer than nine pictures,
 * it appends a marker entry that acts as the "add" cell. Sending runs as a chain of callbacks:
 * commitDiscuss compresses the local images, onEndCompressImages uploads them, onEndUploadedImages
 * swaps paths for uploaded values and submitDiscuss posts the edit, with one progress dialog
 * reused for every step.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.PermissionActivity;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.AlbumActivity;
import com.galvovex.zhangshanglh.common.OssUploader;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.photo.upload.presenter.ImageCompressPresenter;
import com.galvovex.zhangshanglh.photo.upload.presenter.TopicDiscussModifyPresenter;
import com.galvovex.zhangshanglh.topicPlus.view.ImageUploadCallback;
import com.galvovex.zhangshanglh.topicPlus.view.TopicBaseView;
import com.galvovex.zhangshanglh.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.SoftKeyboard;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.DividerItemDecoration;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The class acts as the adapter's delete and item-click listener, the image compress and upload
 * callback, and the view handed to the modify presenter, so all these flows report back into this
 * one instance.
 */
public class TopicDiscussDetailChangeActivity extends BaseActivity
        implements TopicDiscussCommitImagesAdapter.DeleteListener, TopicDiscussCommitImagesAdapter.ItemClickListener, ImageUploadCallback, TopicBaseView {
    @Bind(R.id.detail_title_tv)
    TextView detailTitleTv;
    @Bind(R.id.detail_content_tv)
    EditText detailContentTv;
    @Bind(R.id.detail_home_title_tv)
    TextView detailHomeTitleTv;
    @Bind(R.id.detail_sure_tv)
    TextView detailSureTv;
    @Bind(R.id.detail_url_iv)
    ImageView detailUrlIv;
    @Bind(R.id.detail_url_rv)
    RecyclerView detailUrlRv;
    @Bind(R.id.discuss_change_name_rb)
    RadioButton detailNameRb;
    @Bind(R.id.detail_line_v)
    View detailLineV;
    @Bind(R.id.detail_back_iv)
    ImageView detailBackIv;
    /**
     * The discussion being edited, read from the "discussBean" extra. It is null when the extra is
     * absent, and in that case initData fills nothing.
     */
    private TopicDetailDiscussListResponse.ListEntity discussBean;
    /**
     * Image paths or URLs shown in the strip, in display order. For example, with three pictures
     * it holds [p1, p2, p3, "show_add_new_image_btn"], which is four cells; with nine pictures no
     * marker is added. onActivityResult replaces this reference, so each change is handed to the
     * adapter through setImages.
     */
    private ArrayList<String> discussImages = new ArrayList<>();
    private TopicDiscussCommitImagesAdapter imagesAdapter;
    /**
     * Kept separately because tapping a RadioButton never unchecks it; onClick flips this flag and
     * writes it back to the button.
     */
    private boolean isNameChecked = false;

    private SoftKeyboard textWatcherHelper;
    /**
     * Assigned in initView from the app theme. On devices below Lollipop it is never assigned and
     * stays 0.
     */
    int themeColor;
    private ImageCompressPresenter imageUploadPresenter;
    private TopicDiscussModifyPresenter discussEditPresenter;
    /**
     * Set by commitDiscuss and read again in onEndUploadedImages, because the upload callback
     * delivers only the image map.
     */
    private String content, uid, discussID, topicID;
    /**
     * Scratch list for the image viewer, cleared and refilled with the pictures minus the marker
     * on each viewer launch.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();//所选图片集合
    /**
     * A single progress dialog, built on first use and then reused, so every compress, upload and
     * submit step changes the text of the same dialog.
     */
    private MaterialDialog mdDialog;
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initView() {
        // Everything in this branch, including choosing themeColor, runs only on Android 5.0 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 selects the grey colour, 0 parses the app's own colour string, and any
            // other value falls back to the default theme colour.
            if (themeData.themeGray == 1) {//当前是否是灰色模式
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {//非灰色下
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }
        setSwipeBackEnable(false);

        // The shared title bar is adapted for editing: the home title is hidden and the confirm
        // button shows the done label on the theme colour.
        detailHomeTitleTv.setVisibility(View.GONE);
        detailSureTv.setVisibility(View.VISIBLE);
        detailSureTv.setText("完成");
        detailSureTv.setBackgroundColor(themeColor);

        //返回按钮初始化
        GradientDrawable rgd = new GradientDrawable();
        GradientDrawable lgd = new GradientDrawable();
        // rgd carries the theme colour and lgd the press colour; createStateDrawable combines them
        // into the back button's state background.
        rgd.setColor(themeColor);
        lgd.setColor(getResources().getColor(R.color.selector_press));
        if (detailBackIv!=null){
            detailBackIv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this,rgd,lgd,lgd,lgd));
        }

        // The adapter and presenters must exist here, because initData fills discussImages and
        // calls notifyDataSetChanged on this adapter; initView therefore has to run before
        // initData.
        imageUploadPresenter = new ImageCompressPresenter(activityContext, this);
        discussEditPresenter = new TopicDiscussModifyPresenter(this);
        // The adapter receives the discussImages list and this activity as both its delete
        // listener and its item-click listener.
        imagesAdapter = new TopicDiscussCommitImagesAdapter(activityContext, discussImages, this, this);
        detailUrlRv.addItemDecoration(new DividerItemDecoration(activityContext,
                activityContext.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        detailUrlRv.setAdapter(imagesAdapter);
        imagesAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {
        // oss 上传图片初始化
        initOssUpload();
        // Upload parameters are requested first, but their result is only logged and nothing below
        // waits for it. Without a discussion bean the screen stays empty.
        if (discussBean != null) {
            content = discussBean.getContent();
            // The ids are turned into strings by concatenation, which is the form commitDiscuss
            // and the presenter take.
            topicID = discussBean.getTopicID() + "";
            discussID = discussBean.getDiscussID() + "";
            detailTitleTv.setText(discussBean.getTitle());
            detailContentTv.setText(content);
            // Focus goes to the text field with the cursor after the existing text. SoftKeyboard
            // is attached to the field so the keyboard can be hidden before sending.
            detailContentTv.requestFocus();
            detailContentTv.setSelection(content.length());
            textWatcherHelper = SoftKeyboard.forView(detailContentTv);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            detailUrlRv.setLayoutManager(linearLayoutManager);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            if (discussBean.getAttUrls() != null && discussBean.getAttUrls().getPics() != null && discussBean.getAttUrls().getPics().size() > 0) {
                detailLineV.setVisibility(View.VISIBLE);
                // Clearing first keeps a repeated call from doubling the pictures.
                if (discussImages != null && discussImages.size() > 0)
                    discussImages.clear();
                for (int i = 0; i < discussBean.getAttUrls().getPics().size(); i++) {
                    discussImages.add(discussBean.getAttUrls().getPics().get(i).getUrl());
                }
                // After the copy the list is non-empty, so the divider and the strip become
                // visible.
                detailLineV.setVisibility(discussImages.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(discussImages.size() > 0 ? View.VISIBLE : View.GONE);
                // The marker is appended only below nine pictures and only once. For example, 4
                // URLs become 5 cells, while 9 URLs stay 9.
                if (discussImages.size() > 0 && discussImages.size() < 9 && !discussImages.contains("show_add_new_image_btn"))
                    discussImages.add("show_add_new_image_btn");
                imagesAdapter.notifyDataSetChanged();
            } else {
                // Without pictures, only the divider is hidden here.
                detailLineV.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // A missing extra leaves discussBean null.
        discussBean = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");
    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }


    /**
     * Removes the picture at the adapter position, then appends the marker again if the list has
     * fallen below nine and does not already end with it. For example, deleting one of nine
     * pictures leaves eight, so the marker is appended for nine cells. Deleting the only picture
     * from [p1, marker] leaves [marker], which commitDiscuss later treats as having no images.
     */
    @Override
    public void onDiscussDelete(int position) {
        discussImages.remove(position);
        if (discussImages.size() < 9 && !discussImages.get(discussImages.size() - 1).equals("show_add_new_image_btn"))
            discussImages.add("show_add_new_image_btn");
        imagesAdapter.setImages(discussImages);
        imagesAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.detail_url_iv, R.id.discuss_change_name_rb, R.id.detail_sure_tv, R.id.detail_back_iv})
    public void onClick(View view) {
        // The four bound clickable views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.discuss_change_name_rb:
                isNameChecked = !isNameChecked;
                detailNameRb.setChecked(isNameChecked);
                break;
            case R.id.detail_url_iv://上传图片
                // The album opens from this icon only while the list is empty. Once pictures
                // exist, more are added through the marker cell in onItemClick.
                if (discussImages.size()==0)
                checkPermissions(new PermissionActivity.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(activityContext, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        // The album receives the current list, a limit of nine and request code
                        // 200, and its answer comes back in onActivityResult.
                        bundle.putStringArrayList("dataList", discussImages);
                        bundle.putString("activityType", "LivingAddContentActivity");//传递到album页面
                        bundle.putString("whoCalled", "picture");
                        bundle.putInt("modifyPosition", -1);
                        bundle.putInt("selectedImgNum", 9);
                        bundle.putBoolean("isAddChangeSingleImage", false);//是否单张添加图片-false多张添加
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                    }

                    @Override
                    public void onPermissionDenied() {
                        onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                    }
                }, getString(R.string.permission_camera_rationale), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.detail_back_iv:
                // Leaving asks for confirmation. The dialog cannot be cancelled by tapping
                // outside, and only the positive button closes the screen.
                MaterialDialog.Builder backBuilder = new MaterialDialog.Builder(activityContext);
                backBuilder.title(getString(R.string.topic_discuss_commit_cancel_commit));
                backBuilder.cancelable(false);
                backBuilder.positiveText(getString(R.string.topic_discuss_commit_cancel_commit_ok));
                backBuilder.positiveColor(themeColor);
                backBuilder.negativeText(getString(R.string.topic_discuss_commit_cancel_commit_cancel));
                backBuilder.negativeColor(themeColor);
                backBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                backBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                backBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                backBuilder.show();
                break;
            case R.id.detail_sure_tv://完成     弹出对话框
                // Empty text blocks sending only when there are also no pictures, so text-only and
                // picture-only edits both pass.
                if (detailContentTv.getText().toString().trim().equals("")) {
                    if (discussImages == null || discussImages.size() <= 0) {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_input_discuss_content));
                        return;
                    }
                }
                // Without a network connection nothing is sent, and a toast explains why.
                if (!NetworkUtil.isNetworkAvailable(activityContext)) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.network_error));
                    return;
                }
                // The keyboard is hidden before any confirmation or progress dialog appears.
                textWatcherHelper.hideKeyboard();
                // With pictures and no Wi-Fi, the user must confirm before pictures go out over
                // that connection. On Wi-Fi, or without pictures, the edit is sent straight away.
                if (discussImages != null && discussImages.size() > 0 && !NetworkUtil.isWifiConnected(activityContext)) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activityContext);
                    builder.title(getString(R.string.topic_discuss_commit_content));
                    builder.cancelable(false);
                    builder.positiveText(getString(R.string.topic_discuss_commit_ok));
                    builder.positiveColor(themeColor);
                    builder.negativeText(getString(R.string.topic_discuss_commit_cancel));
                    builder.negativeColor(themeColor);
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The text is trimmed and the uid taken from the current account at
                            // the moment of confirmation.
                            commitDiscuss(detailContentTv.getText().toString().trim(),
                                    String.valueOf(getAccountInfo().getUid()),
                                    discussID,
                                    topicID,
                                    discussImages);
                        }
                    });

                    builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    //-------设置字体-------
                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();

                } else {
                    commitDiscuss(detailContentTv.getText().toString().trim(),
                            String.valueOf(getAccountInfo().getUid()),
                            discussID,
                            topicID,
                            discussImages);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album and the picture viewer are both started with code 200, so either result
        // arrives here with the updated list under "dataList".
        if (requestCode == 200) {
            if (data != null) {
                // The returned list replaces discussImages outright. The marker is then appended
                // if there are fewer than nine entries and it is not already last.
                discussImages = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                if (discussImages != null && discussImages.size() > 0) {
                    detailLineV.setVisibility(View.VISIBLE);
                    if (discussImages.size() < 9 && !discussImages.get(discussImages.size() - 1).equals("show_add_new_image_btn"))
                        discussImages.add("show_add_new_image_btn");
                } else {
                    detailLineV.setVisibility(View.GONE);
                }
                // These lines set the final visibility: a non-empty list shows the divider and the
                // strip, while an empty one makes the divider invisible and hides the strip.
                detailLineV.setVisibility(discussImages.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(discussImages.size() > 0 ? View.VISIBLE : View.GONE);
                imagesAdapter.setImages(discussImages);
                imagesAdapter.notifyDataSetChanged();
            } else {
                // A result without data leaves the list unchanged and hides only the divider.
                detailLineV.setVisibility(View.GONE);
            }
        }
    }

    //------------------图片上传------------
    @Override
    public void onStartCompressImages() {//开始压缩图片
        // Opens or retitles the shared progress dialog as the first step of the send chain.
        showMdDialog("准备压缩图片");
        Logger.info("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(final int progress) {//压缩图片过程

        Logger.info("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        //压缩图片过程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });

    }

    @Override
    public void onEndCompressImages(HashMap<String, String> photosHashMap) {//结束压缩图片
        Logger.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + photosHashMap);
        //开始上传图片
        imageUploadPresenter.uploadImages(photosHashMap);

    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {//上传图片过程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
        // The dialog is closed here and shown again below with the submit text; showMdDialog
        // reuses the same instance.
        dimissMdDialog(true);
        Logger.info("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + photosHashMap);
        ArrayList<String> imageDiscussList = new ArrayList<>();
        // Only the uploaded values are kept. The map is keyed by the shown image path, so they are
        // taken in display order; the add marker and any image that failed to upload are skipped.
        for (String imgUrl : discussImages) {
            if (photosHashMap.containsKey(imgUrl)) imageDiscussList.add(photosHashMap.get(imgUrl));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交话题内容");
            }
        });
        //提交话题
        submitDiscuss(content, uid, discussID,topicID,imageDiscussList);
    }
    //------------------图片上传------------

    private void commitDiscuss(String topicContent, String uid, String discussID, String topicID, ArrayList<String> discussImages) {
        // Stores the arguments in fields, because the compress and upload callbacks later resume
        // the chain without them.
        this.content = topicContent;
        this.uid = uid;
        this.discussID = discussID;
        this.topicID = topicID;
        if (discussImages != null && discussImages.size() > 0) {
            //压缩图片
            HashMap<String, String> compressHashMapList = new HashMap<>();
            // Each real picture maps to itself before compression, and the marker is left out. For
            // example, [p1, p2, marker] gives {p1→p1, p2→p2}. [marker] alone gives an empty map,
            // so the edit is sent with null pictures.
            for (String imgUrl : discussImages) {
                if (!imgUrl.equals("show_add_new_image_btn"))
                    compressHashMapList.put(imgUrl, imgUrl);
            }
            if (compressHashMapList.size() > 0) {
                // Sending then continues in the compression callbacks instead of here.
                imageUploadPresenter.compressImages(compressHashMapList);
            } else {
                //提交话题
                submitDiscuss(topicContent, uid, discussID,topicID,null);
            }
        } else {
            //提交话题
            submitDiscuss(topicContent, uid, discussID,topicID,discussImages);
        }
    }

    private void submitDiscuss(String topicContent, String uid, String discussID, String topicID,ArrayList<String> discussImages) {
        // The presenter sends the edit, and its callback decides what happens to the screen.
        discussEditPresenter.modifyDiscuss(topicContent, uid, discussID, topicID, discussImages,
                new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // Only a non-empty reply whose JSON has "success" set to true counts as
                        // success. optBoolean yields false when the key is absent, and a reply
                        // that cannot be parsed is only printed.
                        if (!StringUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean success = jsonObject.optBoolean("success");
                                if (success) {
                                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容已经提交，请等待审核");
                                    // On success the user returns to MyTopicPlusActivity with
                                    // CLEAR_TOP, which removes the screens above it if it is
                                    // already in the stack, and this screen finishes.
                                    Intent intent = new Intent();
                                    intent.setClass(activityContext, MyTopicPlusActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The progress dialog closes in every outcome of onSuccess, including an
                        // unsuccessful or empty reply, which shows no message.
                        dimissMdDialog(true);
                    }

                    @Override
                    public void onFailure(String result) {
                        // A failed request closes the dialog and shows a failure toast, and the
                        // screen stays open.
                        dimissMdDialog(true);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容提交失败，请稍后等待");
                    }
                });
    }

    /**
     * 等待进度条 手动设置
     *
     * @param content
     */
    public void showMdDialog(String content) {
        // The first call builds a non-cancelable, indeterminate dialog (progress(true, 0)) in the
        // theme colour. Later calls only swap its text and show it again.
        if (mdDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activityContext);
            builder.content(content);
            builder.cancelable(false);
            builder.widgetColor(themeColor);
            builder.progress(true, 0);
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            mdDialog = builder.show();
        } else {
            mdDialog.setContent(content);
            mdDialog.show();
        }
    }

    /**
     * 关闭进度条
     *
     * @param isDismiss
     */
    public void dimissMdDialog(boolean isDismiss) {
        // Nothing happens unless the dialog exists, is showing and isDismiss is true. The instance
        // is kept for reuse.
        if (mdDialog != null && mdDialog.isShowing()) {
            if (isDismiss)
                mdDialog.dismiss();
        }
    }

    /**
     * The base view callbacks are left empty; progress is shown through mdDialog instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    /**
     * Only closes the progress dialog.
     */
    public void modifyTopicDiscuss() {
        dimissMdDialog(true);
    }


    /**
     * Asks OssUploader to load its upload parameters, and both outcomes are only logged.
     */
    private void initOssUpload() {
        // 初始化OSS上传服务
        OssUploader.getInstance().loadUploadParams(new ResultCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean result) {
                Logger.info(simpleClassName, simpleClassName + "-UploadOSSService-initialized-onSuccess-" + result);
            }

            @Override
            public void onFailure(Boolean result) {
                Logger.info(simpleClassName, simpleClassName + "-UploadOSSService-initialized-onFail-" + result);
            }
        });
    }

    @Override
    public void onItemClick(final int position) {
        // Empty entries are ignored. Both branches need the camera and storage permissions first.
        final String imgUrl = discussImages.get(position);
        if (!StringUtils.isEmpty(imgUrl)) {
            checkPermissions(new PermissionActivity.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    //跳转到选图页面
                    if (imgUrl.contains("show_add_new_image_btn") && discussImages.contains("show_add_new_image_btn")) {
                        //选择或者拍照 跳转相册页面
                        ArrayList<String> albumImages = new ArrayList<>(discussImages);
                        // The album receives a copy without its last entry, the marker, so it sees
                        // only real pictures. For example, [p1, p2, marker] is sent as [p1, p2].
                        albumImages.remove(albumImages.size() - 1);
                        Intent intent = new Intent(activityContext, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("dataList", albumImages);
                        bundle.putString("activityType", "LivingAddContentActivity");//传递到album页面
                        bundle.putString("whoCalled", "picture");
                        bundle.putInt("modifyPosition", -1);
                        bundle.putInt("selectedImgNum", 9);
                        bundle.putBoolean("isAddChangeSingleImage", false);//是否单张添加图片-false多张添加
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                    } else {
                        // Tapping any other cell opens the viewer on that picture with deleting
                        // enabled.
                        if (selectedImages != null) {
                            selectedImages.clear();
                        }
                        //过滤掉添加图片的按钮
                        if (discussImages != null && discussImages.size() > 0) {
                            // The marker is dropped when it is last, so the viewer gets only
                            // pictures. Because the marker sits at the end, the tapped position
                            // still indexes the right picture in selectedImages.
                            if (!discussImages.get(discussImages.size() - 1).equals("show_add_new_image_btn")) {
                                for (int i = 0; i < discussImages.size(); i++)
                                    selectedImages.add(discussImages.get(i));
                            } else {
                                for (int i = 0; i < discussImages.size() - 1; i++)
                                    selectedImages.add(discussImages.get(i));
                            }
                        }
                        Intent intent = new Intent(activityContext, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", selectedImages);
                        bundle.putInt("current_image_positon", position);
                        bundle.putBoolean("isDelete", true);
                        intent.putExtras(bundle);
                        // The viewer also uses request code 200, so its result refreshes the list
                        // in onActivityResult.
                        startActivityForResult(intent, 200);
                    }

                }

                @Override
                public void onPermissionDenied() {
                    onPermissionsGoSetting(getString(R.string.permission_camera_rationale));

                }
            }, getString(R.string.permission_camera_rationale), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }



}
