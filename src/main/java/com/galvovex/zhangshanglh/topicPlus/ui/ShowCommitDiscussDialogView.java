/*
 * Builds and drives a slide-up sheet for writing a discussion reply to a topic, with optional
 * images. show must run before the other methods, because it creates the view holder, the image
 * adapter and the keyboard helper that they use. Picked image paths arrive through the wrapper's
 * setDiscussImages and are kept in discussImages. That shared list ends in a placeholder entry,
 * which makes the strip show an add button. Sending is a chain: the send tap, an optional
 * mobile-data confirmation, image compression, upload, then submitDiscuss. Each stage starts from
 * the previous stage's callback, and the post fields wait on the instance in between. One progress
 * dialog is reused for every stage.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.comment.ui.SlideUpDialog.SlideUpDialogHelper;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.AlbumActivity;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.photo.upload.presenter.ImageCompressPresenter;
import com.galvovex.zhangshanglh.photo.upload.presenter.TopicDetailPresenter;
import com.galvovex.zhangshanglh.topicPlus.view.ImageUploadCallback;
import com.galvovex.zhangshanglh.topicPlus.view.TopicViewMarker;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.SoftKeyboard;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.DividerItemDecoration;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as the presenters' view callback and as the image adapter's click and delete listener, so
 * the whole compose flow comes back through this one object.
 */
public class ShowCommitDiscussDialogView implements TopicViewMarker, ImageUploadCallback, TopicDiscussCommitImagesAdapter.ItemClickListener, TopicDiscussCommitImagesAdapter.DeleteListener {

    public Context context;
    private MaterialDialog progressDialog;
    private TopicDetailPresenter commitPresenter;
    private ImageCompressPresenter imageUploader;
    private ViewHolder viewHolder;
    private SoftKeyboard keyboardHelper;
    /**
     * The strip's backing list, shared with imagesAdapter. It holds image paths and, once images
     * exist and there are fewer than nine, one trailing "show_add_new_image_btn" entry.
     */
    private ArrayList<String> discussImages = new ArrayList<>();
    private TopicDiscussCommitImagesAdapter imagesAdapter;
    private PermissionCheckListener permissionListener;
    private CommitTopicDiscussSuccessListener successListener;
    private SlideUpDialogHelper commentDialog;
    private ThemeData themeData;
    private TextWatcher contentWatcher;
    private Activity activity;
    /**
     * Scratch theme colour. It is recomputed before each use from themeData: themeGray 1 gives the
     * grey resource, 0 parses themeColor, and any other value falls back to theme_color.
     */
    private int textColor;
    /**
     * The next four fields are set by uploadImagesAndCommit. They carry the post through the
     * asynchronous compress and upload stages until onEndUploadedImages submits it.
     */
    private String askContent;
    private String topicId;
    private String uid;
    private String publishStatus;

    /**
     * The context must be an Activity, because it is cast for runOnUiThread,
     * startActivityForResult and the dialog builders. Any other Context throws ClassCastException.
     */
    public ShowCommitDiscussDialogView(Context context, PermissionCheckListener permissionListener, CommitTopicDiscussSuccessListener successListener) {
        CacheManager.get(ReaderApplication.applicationContext);
        themeData = ((ThemeData) ReaderApplication.applicationContext);
        // Tints the send button by whether the field holds any text. Until the first edit, the
        // button keeps the colour set by the layout.
        contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The length counts spaces as well, so text made only of spaces still tints the
                // button. Sending still rejects it, because onClick trims the text first.
                if (charSequence.length() > 0) {
                    if (themeData.themeGray == 1) {
                        textColor = context.getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0) {
                        textColor = Color.parseColor(themeData.themeColor);
                    } else {
                        textColor = context.getResources().getColor(R.color.theme_color);
                    }
                    viewHolder.commentBtnRight.setTextColor(textColor);
                } else {
                    viewHolder.commentBtnRight.setTextColor(context.getResources().getColor(R.color.text_color_666));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        this.activity = (Activity) context;
        this.context = context;
        // Both presenters receive this object as their callback. TopicDetailPresenter handles the
        // commit, and ImageCompressPresenter handles compressing and uploading.
        this.commitPresenter = new TopicDetailPresenter(this);
        this.imageUploader = new ImageCompressPresenter(context, this);
        this.permissionListener = permissionListener;
        this.successListener = successListener;
    }

    /**
     * Each call inflates a fresh layout and replaces viewHolder, imagesAdapter, keyboardHelper and
     * commentDialog. discussImages is kept across calls, so images picked earlier appear in the
     * new strip.
     */
    public void show(String commntBar, String topicId,String topicCommntTalkAbout) {
        this.topicId = topicId;
        LinearLayout layoutComment = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog_topic_discuss, null);
        this.viewHolder = new ViewHolder(layoutComment);
        // An empty title hides the title view entirely (GONE) rather than showing a blank row.
        if (!StringUtils.isEmpty(commntBar)) {
            viewHolder.commentTitleText.setText(commntBar);
            viewHolder.commentTitleText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentTitleText.setVisibility(View.GONE);
        }
        // The field is made focusable and focused first, because showSoftInput only acts on a
        // focused view.
        viewHolder.editTopicDicussContent.setFocusable(true);
        viewHolder.editTopicDicussContent.setFocusableInTouchMode(true);
        viewHolder.editTopicDicussContent.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(viewHolder.editTopicDicussContent, 0);
        viewHolder.editTopicDicussContent.setHint(topicCommntTalkAbout);
        viewHolder.editTopicDicussContent.addTextChangedListener(contentWatcher);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        viewHolder.rvTopicDiscussImages.setLayoutManager(linearLayoutManager1);
        // The adapter receives the current list object itself, and this object acts as both its
        // item-click and delete listener.
        imagesAdapter = new TopicDiscussCommitImagesAdapter(context, discussImages, this, this);
        viewHolder.rvTopicDiscussImages.addItemDecoration(new DividerItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        viewHolder.rvTopicDiscussImages.setAdapter(imagesAdapter);
        // The strip and its divider line start hidden. setDiscussImages reveals them once there is
        // at least one image.
        viewHolder.rvTopicDiscussImages.setVisibility(View.GONE);
        viewHolder.viewTopicDiscussAddPiscLines.setVisibility(View.INVISIBLE);
        keyboardHelper = SoftKeyboard.forView(viewHolder.editTopicDicussContent);

        // The sheet is built here but not opened. hideCommentDialog is the method that calls show
        // on it.
        commentDialog = new SlideUpDialogHelper(context, layoutComment, viewHolder.bottomSheetDialogLayouttopicDiscuss);
        commentDialog.setCancelable(true);


    }


    /**
     * Needs show to have run first, since it uses viewHolder and imagesAdapter. The caller's list
     * replaces the field, so later edits act on the caller's object.
     */
    private void setDiscussImages(ArrayList<String> discussImages) {
        Logger.info("setDiscussImages", "discussImages-1:" + discussImages.size() + "," + discussImages.toString());
        this.discussImages = discussImages;
        // An empty list hides the strip (GONE) but only makes the line INVISIBLE, so the line
        // keeps its space in the layout.
        viewHolder.rvTopicDiscussImages.setVisibility(this.discussImages.size() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.viewTopicDiscussAddPiscLines.setVisibility(this.discussImages.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        // a placeholder entry at the end of the list shows the add-image button
        if (this.discussImages.size() > 0 && this.discussImages.size() < 9 && !this.discussImages.contains("show_add_new_image_btn")) {
            this.discussImages.add("show_add_new_image_btn");
        }
        // The adapter is given the new list object, because the field no longer points to the list
        // the adapter was built with.
        imagesAdapter.setImages(this.discussImages);
        imagesAdapter.notifyDataSetChanged();

        // Scrolls to the last entry, which is the add button when a placeholder was appended. For
        // example, 3 images plus the placeholder scroll to index 3.
        if (discussImages.size() > 0) {
            viewHolder.rvTopicDiscussImages.scrollToPosition(discussImages.size() - 1);
        }

    }

    /**
     * Handles taps in the image strip. The album and the preview screen get copies without the
     * placeholder, so the strip keeps it when they are left without a result. Both start their
     * screen with request code 200.
     */
    @Override
    public void onItemClick(int position) {
        // The position indexes the shared list. Because the placeholder is always last, removing
        // it from the copy leaves every image index unchanged for the preview.
        String curImgUrl = discussImages.get(position);
        if (!StringUtils.isEmpty(curImgUrl)) {
            if (curImgUrl.contains("show_add_new_image_btn")) {
                permissionListener.checkPemission();

            } else {

                ArrayList<String> shownImages = new ArrayList<>(discussImages);
                shownImages.remove("show_add_new_image_btn");

                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list", shownImages);
                bundle.putInt("current_image_positon", position);
                bundle.putBoolean("isDelete", true);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 200);

            }
        }
    }

    /**
     * Deleting from a full strip brings the add button back. Example: nine images and no
     * placeholder; removing index 4 leaves eight, the last is an image, so the placeholder is
     * appended and the list has nine entries again.
     */
    @Override
    public void onDiscussDelete(int position) {
        discussImages.remove(position);
        if (discussImages.size() < 9) {
            if (!discussImages.get(discussImages.size() - 1).equals("show_add_new_image_btn")) {
                discussImages.add("show_add_new_image_btn");
            }
        }
        imagesAdapter.setImages(discussImages);
        imagesAdapter.notifyDataSetChanged();
    }


    /**
     * Opens the built sheet and raises the keyboard. It does nothing until show has created
     * commentDialog.
     */
    private void hideCommentDialog() {
        if (null != commentDialog) {
            commentDialog.show();
            keyboardHelper.showKeyboard();
        }
    }

    /**
     * Reports false before show has created the sheet.
     */
    private boolean isCommentDialogShowing() {
        if (null != commentDialog) {
            return commentDialog.isDialogShowing();
        } else {
            return false;
        }
    }

    /**
     * Hides the keyboard before closing the sheet. keyboardHelper is set by show, so show must
     * have run first.
     */
    private void dismissCommentDialog() {
        keyboardHelper.hideKeyboard();
        if (null != commentDialog) {
            commentDialog.dismissDialog();
        }
    }


    /**
     * The flag carries the result of the host's permission check. The album receives the current
     * images without the placeholder, so it can show them as already selected.
     */
    private void openAlbum(boolean isGetPemission) {
        if (isGetPemission) {
            Intent intent = new Intent(context, AlbumActivity.class);
            Bundle bundle = new Bundle();
            ArrayList<String> albumImages = new ArrayList<>(discussImages);
            albumImages.remove("show_add_new_image_btn");
            bundle.putStringArrayList("dataList", albumImages);
            bundle.putString("activityType", "LivingAddContentActivity");
            bundle.putString("whoCalled", "picture");
            bundle.putInt("modifyPosition", -1);
            // Nine matches the cap in setDiscussImages and onDiscussDelete, where the add button
            // only appears below nine images.
            bundle.putInt("selectedImgNum", 9);
            bundle.putBoolean("isAddChangeSingleImage", false);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 200);
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "没有获取到权限");
        }
    }


    /**
     * Stores the post fields first, because with images the submit happens later, in
     * onEndUploadedImages, which reads them back.
     */
    private void uploadImagesAndCommit(String askContent, String uid, String publishStatus, String topicId, ArrayList<String> discussImages) {
        this.askContent = askContent;
        this.uid = uid;
        this.publishStatus = publishStatus;
        this.topicId = topicId;
        if (discussImages != null && discussImages.size() > 0) {

            // Each image path is both key and value, and the placeholder is skipped. The
            // compressor hands back a map with the same keys, which onEndUploadedImages uses to
            // restore display order.
            HashMap<String, String> compressHashMapList = new HashMap<>();
            for (String s : discussImages) {
                if (!s.equals("show_add_new_image_btn")) {
                    compressHashMapList.put(s, s);
                }
            }

            imageUploader.compressImages(compressHashMapList);
        } else {
            // With a null or empty list there is nothing to upload, so the post goes out at once
            // with that list.
            submitDiscuss(askContent, uid, publishStatus, topicId, discussImages);
        }
    }

    private void submitDiscuss(final String askContent, String uid, String publishStatus, String topicId, ArrayList<String> imageDiscussList) {

        // Callbacks from this request close the progress dialog and the keyboard. The text and
        // images stay in the sheet unless the post is accepted.
        commitPresenter.commitDiscuss(askContent, uid, publishStatus, topicId, imageDiscussList, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // An empty result skips the listener entirely. The listener is told whether the
                // post was accepted, and the server's message is shown when there is one. Only an
                // accepted post closes the compose dialog; otherwise the text and images stay.
                boolean posted = false;
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        boolean success = resultObject.optBoolean("success");
                        resultObject.optInt("publishStatus");
                        String msg = resultObject.optString("msg");
                        // A successful post with an empty msg still shows an empty toast. A failed
                        // post shows a toast only when the server sent a msg.
                        if (success || !StringUtils.isEmpty(msg)) {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
                        }
                        posted = success;
                        successListener.isUpdateTopicList(success);
                    } catch (Exception e) {
                        successListener.isUpdateTopicList(false);
                    }

                }
                ShowCommitDiscussDialogView.this.dismissProgress(true);
                keyboardHelper.hideKeyboard();
                if (posted) {
                    commentDialog.dismissDialog();
                }
            }

            @Override
            public void onFailure(String info) {
                // On failure the progress dialog and keyboard close, but the sheet stays open so
                // the user can retry.
                ShowCommitDiscussDialogView.this.dismissProgress(true);
                keyboardHelper.hideKeyboard();
                successListener.isUpdateTopicList(false);
            }
        });
    }


    /**
     * Returns null when the "login" cache entry is missing or blank. Otherwise the account is
     * parsed from that cached string.
     */
    public Account getLoginAccount() {
        Account account = null;
        String account_str = ReaderApplication.getInstace().mCache.getString("login");
        Logger.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-baseActivity-get-");
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }

        return account;
    }

    @Override
    public void onStartCompressImages() {
        // The first stage message. If no progress dialog exists yet, showProgress creates it.
        showProgress("准备压缩图片");
        Logger.info("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        Logger.info("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);

        // The dialog update is posted through runOnUiThread, so it always runs on the main thread,
        // whatever thread reports the progress.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    /**
     * Passes the compressed map straight to upload, so the compression keys reach
     * onEndUploadedImages unchanged.
     */
    @Override
    public void onEndCompressImages(HashMap<String, String> photosHashMap) {
        Logger.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + photosHashMap);
        imageUploader.uploadImages(photosHashMap);
    }

    @Override
    public void onStartUploadedImages() {
        showProgress("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
        // Closes the dialog and then reopens it below with new text. showProgress re-shows the
        // same dialog object instead of building another.
        dismissProgress(true);
        Logger.info("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + photosHashMap);

        // Only the values are collected, as the URLs to submit. The keys are not sent. The map is
        // keyed by the shown image path, so they are taken in display order; the placeholder and
        // any image that failed to upload are skipped.
        ArrayList<String> imageDiscussList = new ArrayList<>();
        for (String path : discussImages) {
            if (photosHashMap.containsKey(path)) imageDiscussList.add(photosHashMap.get(path));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress("正在提交内容");
            }
        });

        // Reads the fields that uploadImagesAndCommit stored, since this callback receives only
        // the upload map.
        submitDiscuss(askContent, uid, publishStatus, topicId, imageDiscussList);

    }

    /**
     * Builds the dialog on the first call, not cancelable and with an indeterminate spinner in the
     * theme colour. Later calls only change its text and show it again.
     */
    public void showProgress(String text) {
        if (progressDialog == null) {

            if (themeData.themeGray == 1) {
                textColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                textColor = Color.parseColor(themeData.themeColor);
            } else {
                textColor = context.getResources().getColor(R.color.theme_color);
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.content(text);
            builder.cancelable(false);
            builder.widgetColor(textColor);
            builder.progress(true, 0);
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            progressDialog = builder.show();
        } else {
            progressDialog.setContent(text);
            progressDialog.show();
        }
    }


    /**
     * Closes only when the flag is true and the dialog exists and is showing. Every call in this
     * class passes true.
     */
    public void dismissProgress(boolean isDialogVisible) {
        if (progressDialog != null && progressDialog.isShowing() && isDialogVisible) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called when an add-image control is tapped. openAlbum receives the outcome separately, as
     * its boolean flag.
     */
    public interface PermissionCheckListener {
        void checkPemission();
    }

    /**
     * Receives true only when the server's JSON reports success. It receives false on failure or
     * unparsable JSON, and is not called at all for an empty result.
     */
    public interface CommitTopicDiscussSuccessListener {
        void isUpdateTopicList(boolean isUpdate);
    }

    /**
     * Gives outside callers access to the private sheet methods. It forwards each call to the
     * wrapped view unchanged.
     */
    public static class ShowCommitDiscussDialogWrapper {
        public ShowCommitDiscussDialogView view;

        public ShowCommitDiscussDialogWrapper(Context context, PermissionCheckListener permissionListener, CommitTopicDiscussSuccessListener successListener) {
            view = new ShowCommitDiscussDialogView(context, permissionListener, successListener);
        }

        public void show(String commitTitle, String topicId,String topicCommntTalkAbout) {
            view.show(commitTitle, topicId,topicCommntTalkAbout);
        }

        public void setDiscussImages(ArrayList<String> discussImages) {
            Logger.info("setDiscussImages", "discussImages-0:" + discussImages.size());
            view.setDiscussImages(discussImages);
        }

        public void openAlbum(boolean isGetPemission) {
            view.openAlbum(isGetPemission);
        }

        public boolean isCommentDialogShowing() {
            return view.isCommentDialogShowing();
        }

        public void hideCommentDialog() {
            view.hideCommentDialog();
        }

        public void dismissCommentDialog() {
            view.dismissCommentDialog();
        }
    }

    /**
     * A non-static inner class, so onClick can read discussImages, themeData and the outer methods
     * directly.
     */
    class ViewHolder {

        @Bind(R.id.bottom_sheet_dialog_layout_topic_discuss)
        LinearLayout bottomSheetDialogLayouttopicDiscuss;
        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @Bind(R.id.edit_topic_discuss_content)
        TypefaceEditText editTopicDicussContent;
        @Bind(R.id.img_topic_discuss_add_image)
        ImageView imgTopicDiscussAddImage;
        @Bind(R.id.view_topic_discuss_add_pisc_lines)
        View viewTopicDiscussAddPiscLines;
        @Bind(R.id.rv_topic_discuss_images)
        RecyclerView rvTopicDiscussImages;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * The left button cancels the sheet, the right button sends, and the add-image button
         * opens the picker. Taps on the title fall through the switch and do nothing.
         */
        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text, R.id.img_topic_discuss_add_image})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // Asks for confirmation only when something would be lost. A list holding just
                    // the placeholder closes without asking, even when text was typed. Example:
                    // text typed and no images, so size() == 1 is false and the confirmation
                    // appears.
                    if (!editTopicDicussContent.getText().toString().trim().equals("") || (discussImages != null && discussImages.size() > 0)) {

                        if (discussImages.size() == 1 && discussImages.contains("show_add_new_image_btn")) {
                            dismissCommentDialog();
                        } else {
                            if (themeData.themeGray == 1) {
                                textColor = context.getResources().getColor(R.color.one_key_grey);
                            } else if (themeData.themeGray == 0) {
                                textColor = Color.parseColor(themeData.themeColor);
                            } else {
                                textColor = context.getResources().getColor(R.color.theme_color);
                            }

                            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                            builder.content(R.string.topic_discuss_commit_cancel_commit);
                            builder.cancelable(false);
                            builder.positiveText(R.string.topic_discuss_commit_cancel_commit_ok);
                            builder.positiveColor(textColor);
                            builder.negativeText(R.string.topic_discuss_commit_cancel_commit_cancel);
                            builder.negativeColor(textColor);
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Confirming the discard closes the sheet. discussImages is
                                    // not cleared, so the images appear again on the next show.
                                    dismissCommentDialog();
                                }
                            });
                            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            builder.show();
                        }

                    } else {
                        dismissCommentDialog();
                    }
                    break;
                case R.id.comment_btn_right:
                    // Trimmed text must be non-empty. Images alone are not enough to send.
                    String askContent = editTopicDicussContent.getText().toString().trim();
                    if (!askContent.equals("")) {
                        boolean isNetWorkAvailable = NetworkUtil.isNetworkAvailable(context);
                        if (!isNetWorkAvailable) {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.network_error));
                        } else {
                            // With images selected and no Wi-Fi, the user confirms the upload
                            // first. Without images, or on Wi-Fi, the post goes straight to
                            // uploadImagesAndCommit.
                            if (discussImages != null && discussImages.size() > 0 && !(NetworkUtil.isWifiConnected(context))) {
                                if (themeData.themeGray == 1) {
                                    textColor = context.getResources().getColor(R.color.one_key_grey);
                                } else if (themeData.themeGray == 0) {
                                    textColor = Color.parseColor(themeData.themeColor);
                                } else {
                                    textColor = context.getResources().getColor(R.color.theme_color);
                                }

                                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                                builder.content(R.string.topic_discuss_commit_content);
                                builder.cancelable(false);
                                builder.positiveText(R.string.topic_discuss_commit_ok);
                                builder.positiveColor(textColor);
                                builder.negativeText(R.string.topic_discuss_commit_cancel);
                                builder.negativeColor(textColor);
                                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // The text is read again from the field when the button is
                                        // tapped. The uid comes from the cached login account, and
                                        // publishStatus is always "0".
                                        uploadImagesAndCommit(editTopicDicussContent.getText().toString().trim(), String.valueOf(getLoginAccount().getUid()), "0", topicId, discussImages);
                                    }
                                });
                                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                                builder.show();
                            } else {
                                uploadImagesAndCommit(editTopicDicussContent.getText().toString().trim(), String.valueOf(getLoginAccount().getUid()), "0", topicId, discussImages);
                            }


                        }
                    } else {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_input_discuss_content));
                    }
                    break;
                case R.id.img_topic_discuss_add_image:
                    // Acts only while the list is empty. Once images exist, the strip's
                    // placeholder entry becomes the way to add more.
                    if (discussImages.size() == 0) {
                        permissionListener.checkPemission();
                    }
                    break;
            }
        }
    }
}
