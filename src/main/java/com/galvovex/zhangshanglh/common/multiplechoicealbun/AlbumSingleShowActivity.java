package com.galvovex.zhangshanglh.common.multiplechoicealbun;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 相册中单张图片（或视频首帧）的大图查看，"mediaPath" 为本地路径；点击关闭
 */
public class AlbumSingleShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        String mediaPath = getIntent().getStringExtra("mediaPath");
        if (mediaPath != null) {
            Glide.with(this).load(new File(mediaPath)).into(imageView);
        }
    }
}
