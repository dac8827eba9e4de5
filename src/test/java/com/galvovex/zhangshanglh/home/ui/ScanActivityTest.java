/*
 * Exercises ScanActivity's album path with real QR images. qr() renders text into a bitmap with
 * ZXing, and picture() writes it as a PNG temp file in the cache directory. pick() taps the album
 * button, checks that a chooser was started for a result and answers it with the file's URI.
 * Decoded addresses are checked through the next started activity: an address on the app's own web
 * host opens in HomeServiceWebViewActivity with a user and device id appended, while another site
 * opens unchanged. Plain text must show on screen without starting anything, and a picture without
 * a code must raise the not-found toast.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR scan (ScanActivity with QrCodeFragment): a picture picked from the album is decoded and its address opened. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class ScanActivityTest extends AppTestBase {

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void aQrCodeInAPickedPictureOpensItsAddress() throws Exception {
        ScanActivity scan = HomeScreens.open(server, ScanActivity.class, null);
        // the app's own web host (the config's webUrl) gets the user and device; another site opens as it is
        String own = "https://" + Uri.parse(BaseUrlProvider.getInstance().getBaseUrl()).getHost() + "/activity?id=7";
        pick(scan, picture(qr(own)));
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes each intent it returns, so the poll only sees intents started after the pick.
        assertTrue("the decoded address opens", waitFor(() -> (opened[0] = shadowOf(scan).getNextStartedActivity()) != null, 10000));
        assertEquals(HomeServiceWebViewActivity.class.getName(), opened[0].getComponent().getClassName());
        // A guest gets uid=0 followed by xky_deviceid= and the device id, so only that prefix is
        // compared.
        assertTrue(opened[0].getStringExtra("url"), opened[0].getStringExtra("url").startsWith(own + "&uid=0&xky_deviceid="));
        assertEquals(scan.getString(R.string.arcode_title), opened[0].getStringExtra("columnName"));

        // This is a second pick on the same screen. The earlier intent was already consumed, so
        // the next one found belongs to this scan.
        pick(scan, picture(qr("https://other-site.example/activity?id=7")));
        assertTrue("the decoded address opens", waitFor(() -> (opened[0] = shadowOf(scan).getNextStartedActivity()) != null, 10000));
        assertEquals("https://other-site.example/activity?id=7", opened[0].getStringExtra("url"));
    }

    @Test
    public void aQrCodeWithPlainTextIsShownAndAPictureWithoutOneIsReported() throws Exception {
        copyServerTheme();
        // The controller is built here instead of through HomeScreens.open, so the test can drive
        // pause, stop and destroy itself at the end.
        ActivityController<ScanActivity> screen = HomeScreens.keep(Robolectric.buildActivity(ScanActivity.class));
        ScanActivity scan = screen.setup().visible().get();
        pick(scan, picture(qr("MEMBER-20261214")));
        assertTrue("the text in a bar", HomeScreens.pump(scan, () -> shownText(scan.getWindow().getDecorView()).contains("MEMBER-20261214"), 10000));
        // Decoded plain text must not start any activity.
        assertNull(shadowOf(scan).getNextStartedActivity());

        // A 200x200 bitmap filled with white holds no code at all, which is the not-found case.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(scan, picture(blank));
        assertTrue("no code found", waitFor(() -> scan.getString(R.string.arcode_no_find).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(scan).getNextStartedActivity());

        // the reader leaves while the text's bar still shows; the bar goes after the scanner's view
        assertTrue("the bar still shows", shownText(scan.getWindow().getDecorView()).contains("MEMBER-20261214"));
        // Back is pressed while the text's bar is still showing, and the activity must be
        // finishing before its lifecycle is ended.
        scan.onBackPressed();
        assertTrue(scan.isFinishing());
        screen.pause().stop().destroy();
        // The condition never holds, so this only runs queued work for 4000 ms after destroy; a
        // crash from the bar outliving the scanner's view would fail the test here.
        HomeScreens.pump(null, () -> false, 4000);
    }

    /** Taps the album button and answers the picker with the picture, as the gallery does. */
    private static void pick(ScanActivity scan, File picture) {
        scan.findViewById(R.id.img_right_galley).performClick();
        // The chooser must be both the next activity started for a result and the next started
        // activity. Consuming it from both lists keeps it out of the later checks for opened
        // pages.
        ShadowActivity.IntentForResult chooser = shadowOf(scan).getNextStartedActivityForResult();
        assertNotNull("the album opens", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(chooser.intent, shadowOf(scan).getNextStartedActivity());
        // Answering with RESULT_OK and a file: URI plays a gallery returning the picked picture.
        shadowOf(scan).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static Bitmap qr(String text) throws Exception {
        // Each matrix cell becomes one pixel, black where set and white where not, so the bitmap
        // has the matrix's own size.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return b;
    }

    private static File picture(Bitmap b) throws Exception {
        // createTempFile gives every call a new name, so two picks in one test never share a file.
        // The quality of 100 does not matter, because PNG is lossless.
        File f = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
