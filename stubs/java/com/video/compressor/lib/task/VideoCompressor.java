// Stand-in for the video compressor library's com.video.compressor.lib.task.VideoCompressor: no codec here, the video is copied as it is.
package com.video.compressor.lib.task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {
    private final String srcPath;
    private final String destPath;
    private final CompressListener listener;

    public VideoCompressor(String srcPath, String destPath, CompressListener listener) {
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.listener = listener;
    }

    public void execute() {
        listener.onStart();
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            listener.onFail();
            return;
        }
        listener.onProgress(100f);
        listener.onSuccess(srcPath, destPath);
    }
}
