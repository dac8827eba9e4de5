/*
 * Follows an update accepted in the settings screen through to a failed download. The installed
 * version is lowered below the advertised one, whose download address the server does not serve.
 * acceptUpdate taps the update button, waits for the offer dialog, accepts it, and takes the
 * service intent that was started. It wraps that intent's receiver so that results are posted to
 * the main looper, then runs the service's onHandleIntent itself. The test then checks the failure
 * toast, the progress dialog's state and notes, the removed notification, and that settings stays
 * open.
 */
package com.galvovex.zhangshanglh.updateVersion;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.memberCenter.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An update accepted in the settings: DownloadNewVersionReceiver shows the download and tells when it fails. (Its hand-over of a finished
 * file to the installer is not reached here: AppPaths.storageDir is fixed in the folder of the first test of the run, outside this
 * test's FileProvider roots.)
 */
public class DownloadNewVersionReceiverTest extends AccountTestBase {
    /**
     * The application is shared by the test and acceptUpdate for shadows, strings and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDownloadIsShownAndItsFailureTold() {
        // The installed version name is set below the configured androidVer so that the check
        // offers an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.0";
        server.store.object("config").put("androidVer", "2.1.0");
        server.store.object("config").put("androidDes", "修复已知问题");
        server.store.object("config").put("androidUrl", "https://download.newsapp.example/app/zhangshanglh_210.apk"); // a file the server lacks
        SettingActivity a = open(SettingActivity.class, intent(SettingActivity.class));

        acceptUpdate(a);
        // The failure toast may take up to 15 seconds to arrive, because the download request has
        // to fail first.
        assertTrue(waitFor(() -> app.getString(R.string.download_new_version_fail).equals(toast()), 15000));
        // After the failure, the latest dialog is the progress dialog; though closed, it still
        // holds its views for the checks below.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("the download's progress was shown", View.VISIBLE, progress.findViewById(R.id.md_progress_update).getVisibility());
        assertTrue("with the version's notes", dialogText().contains("修复已知问题"));
        assertFalse("and is closed", progress.isShowing());
        // The download's notification must be removed once the download fails.
        assertTrue("its notification is gone", shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertFalse(a.isFinishing());
    }

    /** Checks for the update, takes it in the dialog that offers it, and lets the download service run with the receiver it was given. */
    private void acceptUpdate(SettingActivity a) {
        // The dialog shown before the tap is kept, so the wait only passes for a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(a, R.id.btn_setting_update);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && dialogText().contains("立即更新"), 8000));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_ok));
        // The started service is only recorded, not run, so the test builds and runs it itself
        // below.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadNewVersionService.class.getName(), download.getComponent().getClassName());
        // Android hands each result to the receiver's Handler (the main thread here); Robolectric's ResultReceiver calls it on the
        // sender's thread, so the results are posted to the main thread as Android does
        ResultReceiver receiver = download.getParcelableExtra("receiver");
        Handler main = new Handler(Looper.getMainLooper());
        download.putExtra("receiver", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                main.post(() -> receiver.send(resultCode, resultData));
            }
        });
        // create() runs before onHandleIntent, which is called directly on the test thread with
        // the edited intent.
        Robolectric.buildService(DownloadNewVersionService.class, download).create().get().onHandleIntent(download);
    }
}
