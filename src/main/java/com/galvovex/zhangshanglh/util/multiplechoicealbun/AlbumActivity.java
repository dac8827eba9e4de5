/*
 * Shows the device's images or videos in a grid and returns the user's choice to the caller.
 * onCreate reads the mode from the extras, builds an ImageSelectAdapter over the matching media
 * paths, and keeps checked paths in selectedPaths through a check listener. The finish button
 * packs the selection into the result. Picture mode allows several items up to a limit; video mode
 * keeps at most one video together with its thumbnail.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.adapter.ImageSelectAdapter;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.media.AlbumQuery;

import java.util.ArrayList;

/**
 * 相册选择：whoCalled 为 "picture" 时多选图片（最多 "selectedImgNum" 张、默认 9 张，"dataList" 为已选），为 "video" 时选一个视频。
 * 确定后以 mediaType、dataList（及视频的 videoThumbnails）返回 RESULT_OK。
 */
public class AlbumActivity extends AppCompatActivity {

    /**
     * Holds the checked paths in the order they were checked. In picture mode it starts with the
     * caller's dataList and is passed to the adapter.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Filled only in video mode, and kept in step with selectedPaths.
     */
    private final ArrayList<String> selectedThumbnails = new ArrayList<String>();
    private boolean isPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Missing extras act as an empty bundle, which means picture mode with a limit of 9.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Any whoCalled value other than "video", including none at all, selects picture mode.
        isPicture = !"video".equals(extras.getString("whoCalled"));
        final int maxPictures = extras.getInt("selectedImgNum", 9);
        GridView gridView = (GridView) findViewById(R.id.album_gridview);
        Button finishButton = (Button) findViewById(R.id.album_finish);

        final ImageSelectAdapter adapter;
        if (isPicture) {
            ArrayList<String> selected = extras.getStringArrayList("dataList");
            if (selected != null) {
                selectedPaths.addAll(selected);
            }
            adapter = new ImageSelectAdapter(this, AlbumQuery.getAllImagePaths(this), selectedPaths);
            adapter.setOnCheckListener(new ImageSelectAdapter.OnCheckListener() {
                @Override
                public void onCheckedChanged(AppCompatCheckBox v, int position, String path, boolean isChecked) {
                    // A check past the limit is undone on the box and not recorded. With the
                    // default of 9 and nine already chosen, the tenth box unchecks itself; a limit
                    // of 0 refuses every check.
                    if (isChecked && selectedPaths.size() >= maxPictures) {
                        v.setChecked(false);
                    } else if (isChecked) {
                        selectedPaths.add(path);
                    } else {
                        selectedPaths.remove(path);
                    }
                }
            });
        } else {
            ArrayList<String> videoPaths = queryVideoPaths();
            adapter = new ImageSelectAdapter(this, videoPaths, videoPaths, false);
            adapter.setOnCheckWithPathListener(new ImageSelectAdapter.OnCheckWithPathListener() {
                @Override
                public void onCheckedChanged(AppCompatCheckBox v, int position, String path, boolean isChecked, String thumbnailPath) {
                    // Clearing first keeps the choice to one video, and refreshing the adapter
                    // makes the grid redraw with the new selection.
                    selectedPaths.clear();
                    selectedThumbnails.clear();
                    if (isChecked) {
                        selectedPaths.add(path);
                        selectedThumbnails.add(thumbnailPath);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        gridView.setAdapter(adapter);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing always returns RESULT_OK, with an empty dataList when nothing was
                // chosen. Leaving with Back gives the default RESULT_CANCELED and no data.
                Bundle bundle = new Bundle();
                bundle.putString("mediaType", isPicture ? "picture" : "video");
                bundle.putSerializable("dataList", selectedPaths);
                if (!isPicture) {
                    bundle.putSerializable("videoThumbnails", selectedThumbnails);
                }
                Intent data = new Intent();
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * 媒体库中的视频，最新的在前；缩略图由图片加载按视频路径取帧
     */
    private ArrayList<String> queryVideoPaths() {
        ArrayList<String> paths = new ArrayList<String>();
        // Only the DATA column, which holds the file path, is read; a null cursor gives an empty
        // list.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }
}
