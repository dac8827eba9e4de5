// Stand-in for PictureSelector's com.luck.picture.lib.PictureSelector: opens the system gallery or camera for the caller's request code and reads back what was picked.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    // What the last forResult asked for, read back when its result arrives.
    static Context appContext;
    static boolean cropRequested;
    static boolean compressRequested;
    static String outputCameraPath;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The media in a gallery or camera result: each picked address, with a copy in the app's storage.
     * No crop or compression is done here, so when one was asked for, its path is that copy.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String local = toLocalFile(uri);
            result.add(media(uri.toString(), local));
        }
        Bundle extras = data.getExtras();
        if (uris.isEmpty() && extras != null && extras.get("data") instanceof Bitmap) {
            // A camera shot without an output address comes back as a small bitmap.
            File file = new File(outputDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) extras.get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                result.add(media(file.getAbsolutePath(), file.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static LocalMedia media(String path, String local) {
        // If copying the address failed, the local copy is null. The crop and compress paths are
        // then null too, even when they were asked for.
        return new LocalMedia(path, local, cropRequested ? local : null, compressRequested ? local : null);
    }

    private static File outputDir() {
        File dir = outputCameraPath != null ? new File(outputCameraPath) : appContext.getCacheDir();
        dir.mkdirs();
        return dir;
    }

    private static String toLocalFile(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, "MEDIA_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + (ext == null ? "" : "." + ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
