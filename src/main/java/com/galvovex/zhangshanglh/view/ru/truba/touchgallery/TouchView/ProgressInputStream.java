package com.galvovex.zhangshanglh.view.ru.truba.touchgallery.TouchView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An object capable of monitoring the read progress of a stream
 */
public class ProgressInputStream extends BufferedInputStream {

    /**
     * An interface that clients will want to implement and register with a ProgressInputStream
     */
    public interface ProgressListener {
        void onProgress(float loaded, long current, long contentLength);
    }

    /**
     * With contentLength 0 the float ratio comes out as Infinity rather than throwing.
     */
    protected long contentLength;
    protected ProgressListener listener;
    protected long bytesRead;

    public ProgressInputStream(InputStream in, int size, long contentLen) {
        super(in, size);
        this.contentLength = contentLen;

        this.bytesRead = 0;
    }

    /**
     * The count grows by the requested byteCount before the read runs, so progress follows the
     * requests, not the bytes returned. Example: contentLength 2000 and two 500-byte calls report
     * 0.25, then 0.5.
     */
    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        bytesRead += byteCount;

        if (listener != null) {
            listener.onProgress(bytesRead * 1.f / contentLength, bytesRead, contentLength);
        }

        return super.read(buffer, byteOffset, byteCount);
    }

    /**
     * Register a new ProgressListener object
     */
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
