// Stand-in for SiliCompressor's com.iceteck.silicompressorr.SiliCompressor: no codec here, the video is copied into the destination folder.
package com.iceteck.silicompressorr;

import android.content.Context;

import com.iceteck.silicompressorr.videocompression.MediaController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {
    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** Returns the path of the written video, or null when the source cannot be read. */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate,
                                MediaController.CompressProgressListener listener) throws URISyntaxException {
        // Width, height and bitrate are ignored and the file is copied byte for byte, while
        // SiliCompressor re-encodes it; progress arrives only once, as 100.
        File dir = new File(destinationDir);
        dir.mkdirs();
        File dest = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(videoFilePath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        if (listener != null) {
            listener.onProgress(100f);
        }
        return dest.getAbsolutePath();
    }
}
