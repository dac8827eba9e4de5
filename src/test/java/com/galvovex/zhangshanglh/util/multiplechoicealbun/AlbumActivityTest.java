/*
 * Tests the album picker against MediaLibrary, a content provider registered under the "media"
 * authority. MediaLibrary answers every query with one row per path in its static list, in list
 * order. The picture test saves three JPEGs and sets a limit of two. It ticks all three and checks
 * that the third is refused and the result holds the first two paths. The video test checks that a
 * picked row keeps its tick and that a recycled row shows its own state.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.subscribe.Screens;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.media.AlbumQuery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The album picker (AlbumActivity over AlbumQuery, as the topic screens open it): the phone's pictures, newest first, picked up to the limit. */
public class AlbumActivityTest extends AppTestBase {

    /** The phone's media library (MediaStore's images, newest first): the pictures the test saved. */
    public static class MediaLibrary extends ContentProvider {
        /**
         * The list is static, so the test and the provider instance that Robolectric creates share
         * it; each test clears it first.
         */
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order are ignored, and a null projection falls back to
            // AlbumQuery.PROJECTION. Each row gets the path in _data, "Camera" as bucket name, "1"
            // as bucket_id and its index in every other column, so the second path's other columns
            // all hold 1.
            MatrixCursor c = new MatrixCursor(projection == null ? AlbumQuery.PROJECTION : projection);
            for (int i = 0; i < pictures.size(); i++) {
                Object[] row = new Object[c.getColumnCount()];
                for (int k = 0; k < row.length; k++) {
                    String column = c.getColumnName(k);
                    row[k] = "_data".equals(column) ? pictures.get(i) : "bucket_display_name".equals(column) ? "Camera" : "bucket_id".equals(column) ? "1" : i;
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed image/jpeg, and the write methods below change nothing.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picturesOfTheLibraryArePickedUpToTheLimit() throws Exception {
        Screens.startedApp(server);
        MediaLibrary.pictures.clear();
        for (int i = 0; i < 3; i++) {
            File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo-" + i + ".jpg");
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // The pictures differ in red only: 0, 40 and 80, with green 90 and blue 200.
            b.eraseColor(Color.rgb(40 * i, 90, 200));
            try (FileOutputStream out = new FileOutputStream(jpg)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            MediaLibrary.pictures.add(jpg.getAbsolutePath());
        }
        // "media" is MediaStore's authority, so the picker's queries reach this provider.
        Robolectric.setupContentProvider(MediaLibrary.class, "media");

        // selectedImgNum 2 sets the limit of two, and the empty dataList means nothing is picked
        // beforehand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("whoCalled", "picture")
                .putExtra("selectedImgNum", 2).putStringArrayListExtra("dataList", new ArrayList<String>());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        GridView grid = album.findViewById(R.id.album_gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // Item 0 is the first saved path, since the provider returns rows in list order.
        assertEquals(MediaLibrary.pictures.get(0), grid.getAdapter().getItem(0));

        // three ticked: the third is over the limit of two and is turned off again
        CheckBox third = null;
        for (int i = 0; i < 3; i++) {
            // Each cell is rendered fresh; third ends up holding the checkbox of the last cell
            // ticked.
            View cell = grid.getAdapter().getView(i, null, grid);
            third = cell.findViewById(R.id.select_pic_check);
            third.performClick();
        }
        assertFalse("over the limit", third.isChecked());

        album.findViewById(R.id.album_finish).performClick();
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        Intent result = shadowOf(album).getResultIntent();
        assertEquals("picture", result.getStringExtra("mediaType"));
        // The result lists the two picked paths in the order they were ticked.
        assertEquals(Arrays.asList(MediaLibrary.pictures.get(0), MediaLibrary.pictures.get(1)), result.getSerializableExtra("dataList"));
    }

    @Test
    public void theVideoPickedKeepsItsTickAndARecycledRowShowsItsOwn() throws Exception {
        Screens.startedApp(server);
        MediaLibrary.pictures.clear();
        for (int i = 0; i < 3; i++) {
            File mp4 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video-" + i + ".mp4");
            // Empty files are enough, because only the paths reach the grid.
            mp4.createNewFile();
            MediaLibrary.pictures.add(mp4.getAbsolutePath());
        }
        Robolectric.setupContentProvider(MediaLibrary.class, "media");
        // No limit or dataList extras are given for the video picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("whoCalled", "video");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        GridView grid = album.findViewById(R.id.album_gridview);
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.select_pic_check).performClick();
        // the grid redraws after a pick; the row then serves another video as the grid scrolls
        assertTrue("picked", ((CheckBox) grid.getAdapter().getView(0, cell, grid).findViewById(R.id.select_pic_check)).isChecked());
        assertFalse("not picked", ((CheckBox) grid.getAdapter().getView(1, cell, grid).findViewById(R.id.select_pic_check)).isChecked());
    }
}
