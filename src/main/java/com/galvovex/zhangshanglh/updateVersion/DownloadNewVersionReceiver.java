/*
 * Drives the on-screen and notification-bar side of downloading a new app version, reacting to
 * result codes sent by DownloadNewVersionService: 0 when the download starts, 3 for each
 * percentage update, 1 on success with the saved APK path, and 2 on failure. The constructor
 * builds a non-cancelable progress dialog. onReceiveResult then shows it with a notification,
 * moves both progress bars, and on success hands the file to the system installer. The
 * isForceUpdate flag changes behavior throughout: a forced update keeps the dialog up, disables
 * its button until the download ends, and exits the app on failure. The shared fields
 * notificationManager and notificationBuilder are assigned only when code 0 arrives, so every
 * later code depends on that code coming first.
 */
package com.galvovex.zhangshanglh.updateVersion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 下载最新版本结果处理
 */

@SuppressLint("ParcelCreator")
public class DownloadNewVersionReceiver extends ResultReceiver {
    private static final String TAG = DownloadNewVersionReceiver.class.getSimpleName();

    private Activity activity;
    private Context context;

    private MaterialDialog dialog = null;
    private MaterialProgressBar progressBar;
    private LinearLayout bottomLayout;

    private TextView completeMsgView;
    private String updateFilePath;

    private NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * The same id is used to post, update and cancel, so every step acts on one notification
     * entry.
     */
    private int notificationId = 10086;

    private boolean isForceUpdate = false; // 默认版本非限制更新
    /**
     * Set once code 1 arrives; the button and back-key handlers read it so that reinstall or exit
     * only happens after the download has ended.
     */
    private boolean downloadComplete = false; // 默认下载没有完成
    private String updateContent;

    private ThemeData themeData;

    public DownloadNewVersionReceiver(Activity activity, Handler handler, boolean isForceUpdate, String updateContent) {
        super(handler);
        CacheManager.get(ReaderApplication.applicationContext); // 初始化缓存
        // The application context is cast to ThemeData, so the application class must be one; its
        // themeGray and themeColor pick the dialog colors.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.context = activity;
        this.isForceUpdate = isForceUpdate;
        this.updateContent = updateContent;
        // initDialog reads isForceUpdate and updateContent, so both fields must be assigned before
        // this call.
        initDialog();
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Logger.info(TAG, TAG + "-onReceiveResult-" + "resultCode-" + resultCode);

        // showNotification must run here first: it assigns notificationManager and
        // notificationBuilder, which the branches for codes 1, 2 and 3 all use.
        if (resultCode == 0) { // 下载开始通知
            showNotification();
            dialog.show();
        } else if (resultCode == 3) { // 下载进度
            int progress = resultData.getInt("download_new_version_progress");
            // The notification is refreshed only when progress is more than 5 points past the last
            // posted value. From 0, a value of 6 posts and becomes lastProgress, 11 is skipped
            // because the difference is exactly 5, and 12 posts. The dialog bar below is updated
            // on every event.
            if ((progress - lastProgress) > 5) {
                lastProgress = progress;
                updateNotificationProgress(progress);
            }

            // Each event gets its own ProgressRunnable carrying that event's value, posted to the
            // UI thread because the bar is a view.
            activity.runOnUiThread(new ProgressRunnable(progress));
        } else if (resultCode == 1) { // 下载成功通知
            ToastUtils.showShort(
                    ReaderApplication.getInstace().getApplicationContext(),
                    activity.getString(R.string.down_success));
            downloadComplete = true;
            // A forced update leaves the dialog open, so its now-enabled button can retry the
            // install, for instance after the install-permission screen.
            if (!isForceUpdate) { // 非强制更新
                dialog.dismiss();
            }
            completeMsgView.setEnabled(true);
            completeMsgView.setText(activity
                    .getString(R.string.down_success_install));
            updateFilePath = resultData.getString("download_new_version_path");
            // updateFilePath must be stored before installApk, which reads it and does nothing if
            // it is empty.
            installApk();
        } else if (resultCode == 2) { // 下载失败通知
            ToastUtils.showShort(
                    ReaderApplication.getInstace().getApplicationContext(),
                    activity.getString(R.string.download_new_version_fail));
            dialog.dismiss();
            notificationManager.cancel(notificationId);
            // After a failure in forced mode the app is ended through exitApp on the activity's
            // base application and then System.exit(0). The cast requires the activity to be a
            // BaseAppCompatActivity.
            if (isForceUpdate) {
                ((BaseAppCompatActivity)activity).getBaseApplication().exitApp();
                System.exit(0);
            }
        }
    }

    /**
     * 显示下载进度对话框
     */
    private void initDialog() {
        // 显示下载进度对话框
        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.home_update_custom_view, false)
                .cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(),
                        ReaderApplication.getInstace().getTypeface()).build();

        // The window background is replaced with a transparent drawable, so only the custom
        // layout's own shapes show.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.md_transparent));

        View dialogView = dialog.getCustomView();

        // All view lookups and styling happen only when the custom view exists. If it is null,
        // progressBar and completeMsgView stay null, while the progress and success branches of
        // onReceiveResult assume they are set.
        if (dialogView != null) {

            ImageView iv_update = ButterKnife.findById(dialogView, R.id.iv_update);

            TextView tv_update_content = ButterKnife.findById(dialogView, R.id.tv_update_content);
            // ScrollingMovementMethod lets the update text scroll inside its view when it is
            // longer than the view.
            tv_update_content.setMovementMethod(new ScrollingMovementMethod());

            // The layout's own text is kept when updateContent is null or empty.
            if (!StringUtils.isEmpty(updateContent))
                tv_update_content.setText(updateContent);

            progressBar = (MaterialProgressBar) dialogView.findViewById(R.id.md_progress_update);
            progressBar.setVisibility(View.VISIBLE);
            // themeGray selects the tint. A value of 1 gives a grey bar, 0 uses the hex string
            // themeColor (Color.parseColor throws IllegalArgumentException if it is malformed),
            // and any other value falls back to the theme_color resource. The same three-way
            // choice is repeated for the button below.
            if (themeData.themeGray == 1) {
                progressBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.one_key_grey)));
            } else if (themeData.themeGray == 0) {
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {
                progressBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.theme_color)));
            }

            bottomLayout = (LinearLayout) dialogView.findViewById(R.id.ll_update_bottom_ok_cancel);
            bottomLayout.setVisibility(View.GONE);

            // 完成点击按钮
            completeMsgView = (TextView) dialogView
                    .findViewById(R.id.tv_update_download_complete_msg);
            completeMsgView.setVisibility(View.VISIBLE);
            // Forced updates show a wait message and disable the button. Otherwise the button
            // offers to continue in the background and is enabled at once.
            completeMsgView.setText(activity.getString(isForceUpdate ? R.string.update_hold_on_text : R.string.update_background_text));
            completeMsgView.setEnabled(!isForceUpdate);
            completeMsgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing only hides the dialog. The service keeps downloading and its
                    // codes still reach this receiver, so code 1 will still launch the installer.
                    if (!isForceUpdate) { // 执行后台下载
                        dialog.dismiss();
                        ToastUtils.showShort(
                                ReaderApplication.getInstace().getApplicationContext(),
                                activity.getResources().getString(R.string.new_downing_service));
                    } else if (downloadComplete) { // 如果已经下载完成
                        // In forced mode this retries installation after the first attempt, which
                        // may have stopped at the unknown-sources settings screen.
                        if (!StringUtils.isEmpty(updateFilePath)) {
                            installApk();
                        }
                    }
                }
            });


            GradientDrawable lgd = new GradientDrawable();
            // The radii are four x/y pairs in top-left, top-right, bottom-right, bottom-left
            // order. Only the bottom corners are rounded, by 36 / 3 = 12 pixels in integer math.
            lgd.setCornerRadii(new float[]{0, 0, 0, 0, 36 / 3, 36 / 3, 36 / 3, 36 / 3});
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                // Saturation 0 turns the update image grayscale to match the grey theme.
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                iv_update.setColorFilter(filter);
                completeMsgView.setTextColor(BitmapUtils.createColorStateList(context.getResources().getColor(R.color.one_key_grey), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white)));
                lgd.setColor(context.getResources().getColor(R.color.one_key_grey));
                // The first drawable argument is shape_center_bottom_nomal, and the single lgd
                // instance fills the other three slots, so those three states share one filled,
                // bottom-rounded shape.
                completeMsgView.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal), lgd, lgd, lgd));
            } else if (themeData.themeGray == 0) {
                completeMsgView.setTextColor(BitmapUtils.createColorStateList(Color.parseColor(themeData.themeColor), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white)));

                lgd.setColor(Color.parseColor(themeData.themeColor));
                completeMsgView.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal), lgd, lgd, lgd));
            } else {
                completeMsgView.setTextColor(BitmapUtils.createColorStateList(context.getResources().getColor(R.color.theme_color), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white)));
                lgd.setColor(context.getResources().getColor(R.color.theme_color));
                completeMsgView.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal), lgd, lgd, lgd));
            }
        }

        // Only a first back press (repeat count 0) is examined. Every other key event, including
        // held-down repeats, is reported as consumed by the final return true.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    Logger.info(TAG, TAG + "-onKeyDown-" + "update-强制更新下载中-");
                    // Once a forced download has finished, back ends the app instead of leaving
                    // the dialog up.
                    if (isForceUpdate && downloadComplete) { // 如果是强制更新并且下载完成 相应返回按钮
                        ((BaseAppCompatActivity)activity).getBaseApplication().exitApp();
                        System.exit(0);
                    }
                    // Returning true in forced mode swallows back; returning false leaves the back
                    // press to the dialog's default handling.
                    return isForceUpdate;
                }
                return true;
            }

        });
    }

    /**
     * 显示通知
     */
    private void showNotification() {
        // The manager is kept in a field because later codes update and cancel the same
        // notification through it.
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // 将下载任务添加到通知栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = context.getResources().getString(R.string.app_name_en);

            NotificationChannel chan = new NotificationChannel(CHANNEL_ID, context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);

            // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notificationManager.createNotificationChannel(chan);


            notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

            notificationBuilder.setSmallIcon(R.drawable.ic_notification);

            notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            // Before O the channel-less builder is used. Lollipop and later also get a color and
            // the ic_notification small icon, while older versions use ic_notifi.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                notificationBuilder = new NotificationCompat.Builder(context);
                notificationBuilder.setSmallIcon(R.drawable.ic_notification);

                notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else {
                notificationBuilder = new NotificationCompat.Builder(context);
                notificationBuilder.setSmallIcon(R.drawable.ic_notifi);
            }
        }

        notificationBuilder
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi));
        notificationBuilder
                .setContentTitle(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service1));
        notificationBuilder
                .setContentText(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service_progress));

        // This first post has no progress bar; updateNotificationProgress adds one with later
        // values.
        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    /**
     * The last progress value pushed to the notification. It starts at 0 and only grows, because
     * onReceiveResult replaces it only with a larger value.
     */
    private int lastProgress = 0;

    /**
     * 更新通知进度
     *
     * @param progress
     */
    private void updateNotificationProgress(int progress) {
        // 创建并发布一个通知
        final int currentProgress = progress;
        // Each update posts from a new short-lived thread. With the 5-point throttle, a 0 to 100
        // download starts at most 16 of them (6, 12, and so on up to 96).
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A maximum of 100 with a determinate bar matches the 0 to 100 percentage the
                // service sends.
                notificationBuilder.setProgress(100, currentProgress, false);
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }).start();

    }

    /**
     * 安装APK
     */
    private void installApk() {
        //取消通知栏通知
        notificationManager.cancel(notificationId);

        //安装Apk
        if (!StringUtils.isEmpty(updateFilePath)) {
            // ACTION_VIEW with the APK MIME type opens the system package installer, and
            // FLAG_ACTIVITY_NEW_TASK lets it start in its own task.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a provider declared in the manifest, and the file must
                // lie under a path that provider exposes, or getUriForFile throws
                // IllegalArgumentException.
                Uri apkUri = FileProvider.getUriForFile(context, "com.galvovex.zhangshanglh.fileprovider", new File(updateFilePath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O the user must allow this app to install packages. Without
                    // that permission the settings screen opens and this call returns without
                    // starting the installer, so installing needs a later call.
                    boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        openUnknownSourcesSettings();
                        return;
                    }
                }
            } else {
                // Below N the plain file URI is still accepted.
                intent.setDataAndType(Uri.fromFile(new File(updateFilePath)), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
        }

    }

    private void openUnknownSourcesSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result goes to the activity's onActivityResult with request code 10001; nothing in
        // this class handles it.
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Holds one progress value, so each UI-thread post sets the bar to its own event's value
     * rather than reading a shared field.
     */
    private class ProgressRunnable implements Runnable {
        int progress;

        private ProgressRunnable(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            Logger.info(TAG, TAG + "-currentProgress-" + progress
                    + " ,max progress:" + progressBar.getMax());
            progressBar.setProgress(progress);
        }
    }

}
