/*
 * Static helpers with no shared state besides cacheDir: saving and loading bitmaps, turning
 * drawables into bitmaps, tinting, and building StateListDrawable and ColorStateList selectors.
 * The two builders register the same six state sets in the same order, so a drawable selector and
 * a colour list built from matching arguments switch together. The file methods close their stream
 * in finally and report failure by returning null or false, not by throwing.
 */
package com.galvovex.zhangshanglh.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps from files and drawables, tinting, and the state selectors of themed buttons.
 * State order everywhere: normal, pressed, focused, disabled.
 */
public class BitmapUtils {

    /** Where saveBitmap puts its files. */
    public static final String cacheDir = com.galvovex.zhangshanglh.common.AppPaths.storageDir + File.separator + "images_cache";

    /** Saves bitmap as a JPEG of the given quality under cacheDir; the file's path, or null. */
    public static String saveBitmap(Bitmap bitmap, String fileName, int quality) {
        if (bitmap == null) {
            return null;
        }
        // fileName may include subfolders, which mkdirs creates; an existing file with that name
        // is overwritten.
        File file = new File(cacheDir, fileName);
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The image file at path, or null when it is missing or unreadable. */
    public static Bitmap decodeFile(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        // BitmapFactory also returns null when the file exists but cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    public static boolean saveToFile(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            // A bare file name has no parent, so no folder is created and the path is relative.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            // Only a name ending in .png, in any case, is saved as PNG; anything else becomes a
            // full-quality JPEG, e.g. photo.PNG gives PNG and photo.webp gives JPEG.
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Returns the drawable's own bitmap, not a copy, so changing the result changes the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a ColorDrawable, reports -1; the max with 1
        // turns that into a 1×1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This sets the bounds on the caller's drawable, which keeps them after the call.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** A copy of bitmap painted in color (its alpha kept). */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each source pixel's alpha and replaces its colour, so a black icon on a
        // transparent background becomes an icon in the given colour, with its soft edges kept.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate comes first so the tint does not reach other drawables that share the same
        // constant state; drawable must not be null, and callers must use the returned wrapper.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static StateListDrawable createStateDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        StateListDrawable bg = new StateListDrawable();
        // StateListDrawable uses the first entry whose states all match, so pressed must come
        // before plain enabled. Example: an enabled, focused view that is not pressed matches the
        // second entry and shows focused; a disabled, unfocused view in a focused window skips the
        // first four and shows unable; any other case falls to the empty set and shows normal.
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_window_focused}, unable);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    public static StateListDrawable createStateDrawable(Context context, Drawable normal, int pressed, int focused, int unable) {
        // -1 means no drawable, which gives a null entry for that state.
        return createStateDrawable(context, normal,
                pressed == -1 ? null : context.getResources().getDrawable(pressed),
                focused == -1 ? null : context.getResources().getDrawable(focused),
                unable == -1 ? null : context.getResources().getDrawable(unable));
    }

    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        int[][] states = new int[][]{
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_enabled, android.R.attr.state_focused},
                {android.R.attr.state_enabled},
                {android.R.attr.state_focused},
                {android.R.attr.state_window_focused},
                {}};
        // Each colour sits at the same index as its state set above, in the same order as
        // createStateDrawable, so both resolve a given state the same way.
        int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
        return new ColorStateList(states, colors);
    }
}
