/*
 * Robolectric tests open the photo-set screen from a list row and the image gallery from a list of
 * URLs, then page through each and save the shown image. serveImage registers a server route
 * answering /img/NAME with the text "JPEG:" plus the name. assertSaved waits for the success
 * toast, takes the last media-scan broadcast and checks that the file it names holds exactly those
 * bytes. The @Before method runs before every test, so both tests save with storage mounted.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo-set article (ImageViewActivity with its pages) and the image gallery (ImageGalleryActivity), saving an image. */
public class PhotoViewersTest extends ArtTestBase {

    /** A device with its storage mounted (images are saved there). */
    @Before
    public void storageMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void photoSetShowsItsPicturesAndSavesOne() throws Exception {
        serveImage("harbour1.jpg");
        serveImage("harbour2.jpg");
        serveImage("harbour3.jpg");
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("columnID", 2);
        set.put("title", "港口夜景");
        // articleType 1 in the store matches the "1" in the row, and the launcher is required to
        // route it to ImageViewActivity.
        set.put("articleType", 1);
        set.put("abstract", "港口夜景组图");
        set.put("countPraise", 0);
        List<Map<String, Object>> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("imageUrl", server.address() + "/img/harbour" + i + ".jpg");
            img.put("summary", "第" + i + "张：码头灯火");
            images.add(img);
        }
        set.put("images", images);
        // The store assigns the fileID on add; it is read back as a number and narrowed to int for
        // the row and the favourite check.
        int fileID = (int) com.galvovex.stubserver.Store.num(server.store.add("articles", "fileID", set).get("fileID"));

        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "" + fileID);
        row.put("title", "港口夜景");
        row.put("abstract", "港口夜景组图");
        row.put("articleType", "1");
        // Column 2 matches the set's columnID.
        Intent intent = startedBy(list -> NewsIntentLauncher.openImageView(list, row, 2));
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
        ImageViewActivity photos = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().visible().get();

        // The header reads page index plus one over the image count, so "1/3" on open.
        assertTrue("pages", waitFor(() -> "1/3".equals(NewsDetailActivityTest.text(photos, R.id.tv_page_header)), 10000));
        assertEquals("港口夜景", NewsDetailActivityTest.text(photos, R.id.tv_img_detail_title));
        assertEquals("第1张：码头灯火", NewsDetailActivityTest.text(photos, R.id.tv_img_detail_content));
        androidx.viewpager.widget.ViewPager pager = photos.findViewById(R.id.image_viewpager);
        waitFor(() -> false, 1000); // the screen asks for its set twice (initData): both answers land before the reader pages
        // Page index 1 shows the second image's summary.
        pager.setCurrentItem(1);
        assertTrue(waitFor(() -> "第2张：码头灯火".equals(NewsDetailActivityTest.text(photos, R.id.tv_img_detail_content)), 5000));

        // The save button saves the image now shown, harbour2.jpg.
        tap(photos.findViewById(R.id.img_btn_detail_photo_download_news));
        assertSaved(app, "harbour2.jpg");
        tap(photos.findViewById(R.id.img_btn_detail_collect));
        // The favourite is keyed by the fileID as a string.
        assertTrue(CollectManager.getInstance().isCollected("" + fileID));
    }

    @Test
    public void galleryPagesThroughItsUrlsAndSavesTheShownOne() throws Exception {
        serveImage("street1.jpg");
        serveImage("street2.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(
                server.address() + "/img/street1.jpg", server.address() + "/img/street2.jpg")));
        // Position 1 opens on the second URL, so the header reads "2/2" at once.
        intent.putExtra("position", 1);
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().visible().get();
        assertEquals("2/2", NewsDetailActivityTest.text(gallery, R.id.tv_page_header));
        tap(gallery.findViewById(R.id.img_btn_detail_photo_download_news));
        // The setting_down toast appears at the tap, before the success toast that assertSaved
        // waits for.
        assertEquals(gallery.getString(R.string.setting_down), ShadowToast.getTextOfLatestToast());
        assertSaved(RuntimeEnvironment.getApplication(), "street2.jpg");

        androidx.viewpager.widget.ViewPager pager = gallery.findViewById(R.id.see_image_gallery_viewpager);
        pager.setCurrentItem(0);
        // A short wait lets the page change reach the header.
        waitFor(() -> false, 100);
        assertEquals("1/2", NewsDetailActivityTest.text(gallery, R.id.tv_page_header));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.see_image_gallery_back).getVisibility());
    }

    /** The image bytes that the server hands out for /img/NAME (a stand-in picture: its name as text). */
    private static void serveImage(String name) {
        server.route(name, r -> "JPEG:" + name);
    }

    private static void assertSaved(Application app, String name) throws Exception {
        assertTrue("saved " + name, waitFor(() -> app.getString(R.string.setting_down_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
        Intent scan = null;
        // The loop keeps the last matching broadcast.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) scan = i;
        }
        assertNotNull("gallery told", scan);
        // The saved file's path comes from the broadcast's URI; its name and content must match
        // what serveImage answered.
        File file = new File(scan.getData().getPath());
        assertEquals(name, file.getName());
        assertEquals("JPEG:" + name, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
