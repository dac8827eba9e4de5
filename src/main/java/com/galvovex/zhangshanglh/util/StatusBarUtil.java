/*
 * Styles an Activity window's system bars: a tinted or transparent status bar, a translucent one,
 * dark status icons, and a switch into and out of immersive full screen. Most methods are other
 * names that forward to setColor, setTransparent, setTranslucent, setDefaultStatusBar,
 * hideSystemUI or showSystemUI. Call order matters: setTransparent, hideSystemUI and showSystemUI
 * replace all system UI visibility flags, while setDefaultStatusBar adds one, so dark icons must
 * be requested last.
 */
package com.galvovex.zhangshanglh.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏与系统栏：颜色、透明、全屏切换
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色，alpha 为 0~255 的不透明度
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // Below Lollipop nothing happens. The translucent flag is cleared because the window shows
        // the setStatusBarColor colour only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on and
        // FLAG_TRANSLUCENT_STATUS is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The given alpha replaces the colour's own alpha: 0xFF3366CC with alpha 128 gives
            // 0x803366CC.
            window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    /**
     * color 为颜色值或颜色资源 id
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // A value whose top byte is 0x7f, the range of app resource ids, is first looked up as a
        // colour resource. A real colour with that alpha, such as 0x7FFF0000, throws
        // NotFoundException and is then used as it is. Any other value is treated as a colour and
        // keeps its own alpha.
        if ((color >>> 24) == 0x7f) {
            try {
                color = activity.getResources().getColor(color);
            } catch (Resources.NotFoundException e) {
                // 不是资源 id，按颜色值处理
            }
        }
        setColor(activity, color, Color.alpha(color));
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These flags replace the earlier ones rather than adding to them, so an earlier
            // light-status-bar flag is lost. LAYOUT_FULLSCREEN lets content draw under the status
            // bar, and LAYOUT_STABLE keeps the insets steady while bars show and hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setTransparent(activity);
    }

    public static void enableTransparentStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void prepareStatusBar(Activity activity) {
        setTransparent(activity);
    }

    /**
     * 半透明状态栏
     */
    public static void setTranslucent(Activity activity) {
        // There is no version check here. A later setColor or setTransparent clears this flag
        // again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    /**
     * 浅色状态栏配深色图标
     */
    public static void setDefaultStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The flag is ORed in, so earlier flags are kept; Marshmallow is the first version
            // with dark status icons.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusBarDefault(Activity activity) {
        setDefaultStatusBar(activity);
    }

    public static void resetStatusBar(Activity activity) {
        setDefaultStatusBar(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setDefaultStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setDefaultStatusBar(activity);
    }

    /**
     * 隐藏系统栏（全屏）
     */
    public static void hideSystemUI(View decorView) {
        // With IMMERSIVE_STICKY, a swipe shows the bars for a moment and then hides them again
        // without clearing these flags.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void enterFullscreen(View decorView) {
        hideSystemUI(decorView);
    }

    public static void hideStatusBar(View decorView) {
        hideSystemUI(decorView);
    }

    /**
     * 恢复系统栏
     */
    public static void showSystemUI(View decorView) {
        // Only LAYOUT_STABLE is left, so the layout flags from setTransparent and the
        // light-status-bar flag are cleared too and must be set again if they are wanted.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void exitFullscreen(View decorView) {
        showSystemUI(decorView);
    }

    public static void showStatusBar(View decorView) {
        showSystemUI(decorView);
    }

    /**
     * 视图在屏幕上的位置 {x, y}
     */
    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
