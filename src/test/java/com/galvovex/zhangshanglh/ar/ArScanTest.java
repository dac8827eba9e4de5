/*
 * Runs ScanActivity in AR mode as the drawer's scan entry does, then checks the layout switch, the
 * "no target found" dialog and its rescan loop. Finally the help icon must open ScanHelpActivity
 * on its guide page. A fragment-lifecycle callback, registered before AR mode is turned on,
 * shortens ArFragment's wait for a target so the dialog comes within the test's timeouts.
 */
package com.galvovex.zhangshanglh.ar;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.home.ui.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ScanActivity's AR mode (ArFragment over the camera and DuMix AR stand-ins) and its help page (ScanHelpActivity). */
public class ArScanTest extends ArtTestBase {

    @Test
    public void arModeSaysSoWhenNoTargetIsFoundAndItsHelpShowsTheGuide() {
        // as the drawer's scan entry opens it when AR is on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class);
        intent.putExtra("ar_key", "");
        intent.putExtra("ar_type", 7);
        intent.putExtra("ar_path", "");
        // visible() attaches the window, which the taps and the alert dialogs below rely on.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().visible().get();
        // the AR fragment waits 15 s for a target; the test shortens that wait before the fragment resumes
        scan.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle state) {
                // A 300 ms delay instead of the default 15 s lets the not-found dialog appear
                // within the 5 s waits below.
                if (f instanceof ArFragment) ((ArFragment) f).retryDelay = 300;
            }
        }, false);

        tap(scan.findViewById(R.id.ar_button));
        // Waits up to 5 s for the AR fragment to be placed in the scan_ar container.
        assertTrue("AR fragment", waitFor(() -> scan.getSupportFragmentManager().findFragmentById(R.id.scan_ar) instanceof ArFragment, 5000));
        ArFragment ar = (ArFragment) scan.getSupportFragmentManager().findFragmentById(R.id.scan_ar);
        // In AR mode the AR container shows, the QR container is hidden and the help icon appears
        // in the title bar.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scan_ar).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.scan_qrcode).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.img_right_submit).getVisibility());
        assertNotNull("AR view in place", ar.getView().findViewById(R.id.bdar_view));

        assertTrue("not-found dialog", waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未发现识别图", shadowOf(dialog).getTitle().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Comparing against the first dialog's identity proves that a second not-found round ran
        // after the rescan, not that the old dialog was seen again.
        assertTrue("asks again after a rescan", waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog
                && ShadowAlertDialog.getLatestAlertDialog() != null, 5000));

        // the help icon opens the AR guide
        tap(scan.findViewById(R.id.img_right_submit));
        // The help icon must start ScanHelpActivity; its intent is then used to build that screen
        // so any extras carry over.
        Intent asked = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanHelpActivity.class.getName(), asked.getComponent().getClassName());
        ScanHelpActivity help = Robolectric.buildActivity(ScanHelpActivity.class, asked).setup().visible().get();
        // The screen's webView field is a container whose first child is the WebView that loaded
        // the guide page.
        assertEquals("https://config.example/mobile/config/ar_about.html",
                shadowOf((android.webkit.WebView) help.webView.getChildAt(0)).getLastLoadedUrl());
        assertEquals(help.getString(R.string.scan_help_title), ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
    }
}
