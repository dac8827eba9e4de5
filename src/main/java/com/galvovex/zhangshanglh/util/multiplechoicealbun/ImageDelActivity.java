/*
 * Shows one image full screen with cancel and delete buttons and sends the deletion back as a
 * result. onCreate first resolves the theme color from ThemeData.themeGray, then applies it to the
 * status bar and title bar, reads the position, media type, path and type extras, and decodes the
 * path into the image view. Cancel simply finishes with no result set. Delete returns those extras
 * unchanged with RESULT_OK, which AlbumEditActivity uses under request 300 to remove the entry at
 * that position.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.image.BitmapLoader;
import com.galvovex.zhangshanglhCommon.log.Logger;

public class ImageDelActivity extends AppCompatActivity {
    String type;
    private int position;
    private String mediaType;
    private ImageView imageView;
    private String path;
    private RelativeLayout titleBar;
    /**
     * Resolved once in onCreate from themeGray and shared by the title bar and setStatusBar.
     */
    private int themeColor;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_img_del);

        // themeGray 1 picks grey, 0 picks the custom color string from the application theme, and
        // any other value picks the theme_color resource. parseColor needs a form like "#RRGGBB"
        // and throws IllegalArgumentException otherwise.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // Must run after themeColor is set, since setStatusBar reads it.
        this.setStatusBar();

        try {
            Intent intent = getIntent();
            // Absent extras leave position at -1 and the strings null; delete() hands them back as
            // they are.
            position = intent.getIntExtra("position", -1);
            mediaType = intent.getStringExtra("mediaType");
            path = intent.getStringExtra("path");
            type = intent.getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleBar = (RelativeLayout) findViewById(R.id.titlebar);

        // When the toolbar resource equals theme_color, the resolved theme color replaces it.
        // Otherwise toolbar_bg is used, except in grey mode, which still applies themeColor.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(
                R.color.theme_color)) {
            titleBar.setBackgroundColor(themeColor);
        } else {
            titleBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            if (theme.themeGray == 1) {
                titleBar.setBackgroundColor(themeColor);
            }
        }

        imageView = (ImageView) findViewById(R.id.image_show);
        // The image is decoded only for a non-empty path, so a missing path leaves the view blank.
        if (!StringUtils.isEmpty(path)) {
            Bitmap bitmap = BitmapLoader.decodeFile(path);
            Logger.info("AAA", "AAAA--deleteImage--path:" + path);
            imageView.setImageBitmap(bitmap);
        }
        findViewById(R.id.group_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.group_photo_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    /**
     * Chooses the status bar color: toolbar_status_color, swapped for themeColor when it equals
     * theme_color, and forced to themeColor in grey mode.
     */
    protected void setStatusBar() {
        int systemUIColor = getResources().getColor(R.color.toolbar_status_color);
        if (systemUIColor == getResources().getColor(R.color.theme_color)) {
            systemUIColor = themeColor;
        }

        // A white bar gets dark status icons, which the platform supports from API 23.
        if (systemUIColor == getResources().getColor(R.color.white)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 设置状态栏中字体的颜色(黑色)      ;
            }
        }

        if (theme.themeGray == 1) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // setSystemUiVisibility replaces the whole flag set, so in grey mode this clears
                // the light-status flag set above.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            systemUIColor = themeColor;
        }

        // android 5。0以上系统才有

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(systemUIColor);
        }
    }

    /**
     * Returns the same position, path and media type with RESULT_OK so the caller can drop that
     * entry; type is forwarded only when it equals "video". AlbumEditActivity reads only the
     * position.
     */
    public void delete() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("mediaType", mediaType);
        intent.putExtra("path", path);
        if (type != null && type.equals("video")) {
            intent.putExtra("type", type);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
