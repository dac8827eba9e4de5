/*
 * Drives AlbumEditActivity under Robolectric with real JPEG files written to the app cache. A tap
 * on a grid picture leads into ImageDelActivity, whose delete control is pressed, and that result
 * is handed back to the editor. The grid adapter is then read directly to check the item order,
 * the trailing "camera_default" add tile and the item count. The two tests differ only in how many
 * pictures go in. Two pictures leave room for the add tile. Nine fill the grid, so the tile
 * appears only once a picture is removed.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.GridView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The picked-images editor: the pictures handed in and one add tile; a picture removed in the preview leaves the grid. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AlbumEditActivityTest extends AppTestBase {

    /**
     * Runs before each test so the editor and preview screens inflate with the theme values the
     * rest of the app expects.
     */
    @Before
    public void themeFromTheStart() {
        // what the start (SplashActivity) copies from the server's config before any of these screens opens
        copyServerTheme();
    }


    @Test
    public void showsThePickedPicturesAndRemovesOne() throws Exception {
        // Builds the paths handed to the editor: one 40×30 JPEG per index, blue for 0 and green
        // for 1, so each file decodes to a distinct picture.
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-" + i + ".jpg");
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(i == 0 ? Color.BLUE : Color.GREEN);
            try (FileOutputStream out = new FileOutputStream(jpg)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(jpg.getAbsolutePath());
        }
        // The editor reads its pictures from the "dataList" extra, a list of absolute file paths,
        // in this order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumEditActivity.class).putExtra("dataList", picked);
        AlbumEditActivity edit = Robolectric.buildActivity(AlbumEditActivity.class, intent).setup().get();
        GridView grid = edit.findViewById(R.id.album_edit_gridview);
        // Adapter items are the paths themselves, in the order given, so index 0 is the blue file.
        assertEquals(picked.get(0), grid.getAdapter().getItem(0));
        assertEquals(picked.get(1), grid.getAdapter().getItem(1));
        assertEquals("two pictures and one add tile", 3, grid.getAdapter().getCount());

        // Clicking position 0 starts the preview for a result; getNextStartedActivityForResult
        // keeps the request intent, which is needed to route the answer back.
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult preview = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ImageDelActivity.class.getName(), preview.intent.getComponent().getClassName());
        ImageDelActivity del = Robolectric.buildActivity(ImageDelActivity.class, preview.intent).setup().get();
        // A non-null drawable shows that the preview decoded the file at the path it was handed.
        assertNotNull(((android.widget.ImageView) del.findViewById(R.id.image_show)).getDrawable());
        del.findViewById(R.id.group_photo_del).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(del).getResultCode());
        // receiveResult matches preview.intent to the pending request, so the editor's result
        // handler sees the delete's OK and its result intent.
        shadowOf(edit).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(del).getResultIntent());
        // Removing index 0 leaves the green file first and the add tile second: 1 picture + 1 tile
        // = 2 items.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(picked.get(1), grid.getAdapter().getItem(0));
        assertEquals("camera_default", grid.getAdapter().getItem(1));
    }

    @Test
    public void aFullGridLosesOnlyThePictureRemoved() throws Exception {
        ArrayList<String> picked = new ArrayList<>();
        // Nine files, each with a different red channel (0, 20, … 160), enough to fill the grid.
        for (int i = 0; i < 9; i++) {
            File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "full-" + i + ".jpg");
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(20 * i, 90, 200));
            try (FileOutputStream out = new FileOutputStream(jpg)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(jpg.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumEditActivity.class).putExtra("dataList", picked);
        AlbumEditActivity edit = Robolectric.buildActivity(AlbumEditActivity.class, intent).setup().get();
        GridView grid = edit.findViewById(R.id.album_edit_gridview);
        // With nine pictures the adapter holds no add tile, so the count equals the number of
        // pictures.
        assertEquals("nine pictures and no add tile", 9, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult preview = shadowOf(edit).getNextStartedActivityForResult();
        ImageDelActivity del = Robolectric.buildActivity(ImageDelActivity.class, preview.intent).setup().get();
        del.findViewById(R.id.group_photo_del).performClick();
        shadowOf(edit).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(del).getResultIntent());
        // The count stays 9 after the removal, but its makeup changes: 8 pictures plus the tile.
        // The loop and the last assertion tell the two cases apart.
        assertEquals("eight pictures and the add tile", 9, grid.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            // Every remaining picture shifts down one place: item i is the file that was at i + 1.
            assertEquals(picked.get(i + 1), grid.getAdapter().getItem(i));
        }
        assertEquals("camera_default", grid.getAdapter().getItem(8));
    }
}
