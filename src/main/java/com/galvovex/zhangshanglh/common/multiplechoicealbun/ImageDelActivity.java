/*
 * Full-screen preview of one picked media item that lets the user close it or ask for its removal.
 * The caller passes position, path, media type, video path and type as extras. A path beginning
 * with "http" is loaded through Glide, and any other path is decoded as a local file. For videos a
 * play marker is shown, and tapping the image hands the video path to any external player.
 * Deleting returns the position and media type with RESULT_OK, so the caller removes that item.
 */
package com.galvovex.zhangshanglh.common.multiplechoicealbun;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

public class ImageDelActivity extends AppCompatActivity {

    private ImageView imageView;
    private String videoPath;
    private String mediaType;
    private int position;
    String type;
    private ImageView videoFlagView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The slide-in enter animation is set before the window is created, and passing 0 gives
        // the outgoing screen no exit animation.
        overridePendingTransition(R.anim.slide_right_in,0);
        super.onCreate(savedInstanceState);
        // Requesting a window feature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_img_del);

        String path = "";
        try {
            Intent intent = getIntent();
            // Falls back to -1 when the caller omits the position, and delete() passes that value
            // back unchanged.
            position = intent.getIntExtra("position",-1);//获得点击的图片位置
            videoPath = intent.getStringExtra("videoPath");//获得视频路径
            mediaType = intent.getStringExtra("mediaType");//获得媒体类型
            path = intent.getStringExtra("path");//获得图片本地路径\线上路径
            type = intent.getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageView = findViewById(R.id.image_show);
        videoFlagView = findViewById(R.id.image_show_video_flag);
        // Only the exact string "video" shows the play marker, and any other media type hides it.
        if(mediaType.equals("video")){
            videoFlagView.setVisibility(View.VISIBLE);
        }else {
            videoFlagView.setVisibility(View.GONE);
        }
        Logger.info("AAA","AAAA--deleteImage--path:"+path);
        if(!StringUtils.isEmpty(path)){
            // Remote URLs go through Glide's asynchronous loading, while local files are decoded
            // into a bitmap straight away on this thread.
            if (path.startsWith("http") || path.startsWith("https")) {
                Glide.with(this)
                        .load(path)
                        .into(imageView);
            } else {
                Bitmap bitmap = BitmapUtils.decodeFile(path);
                imageView.setImageBitmap(bitmap);
            }
        }
        // 点击图片时，若为视频则用外部播放器打开
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mediaType.equals("video")){
                    if (!StringUtils.isEmpty(videoPath)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(videoPath), "video/*");
                        // With no app able to play video, the exception is swallowed and the tap
                        // simply does nothing.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                }
            }
        });
        // 退出按钮
        findViewById(R.id.group_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //删除
        findViewById(R.id.group_photo_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }


    /**
     * The result always carries position and mediaType, but "type" is added only when it equals
     * "video", so the caller sees no "type" extra otherwise.
     */
    public void delete() {
        Intent intnet = new Intent();
        intnet.putExtra("position", position);
        intnet.putExtra("mediaType", mediaType);
        if (type != null && type.equals("video")) {
            intnet.putExtra("type", type);
        }
        setResult(Activity.RESULT_OK,intnet);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.slide_right_out);
    }
}
