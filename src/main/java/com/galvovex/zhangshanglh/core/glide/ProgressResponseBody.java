/*
 * Wraps an OkHttp ResponseBody so that every read reports the running byte count to a
 * ProgressListener, while content type and length come from the wrapped body. The counting source
 * is built once on the first source() call and reused after that.
 */
package com.galvovex.zhangshanglh.core.glide;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ProgressListener progressListener;
    private final ResponseBody responseBody;

    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching here means repeated source() calls share one counting source, so the byte total
        // is not reset.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long bytesReadTotal = 0L;

            @Override public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks end of stream and adds nothing. For example, reads of 8192,
                // then 1000, then -1 report 8192, 9192, and 9192 with finished set to true.
                // contentLength may be -1 when the length is unknown.
                bytesReadTotal += bytesRead != -1 ? bytesRead : 0;
                progressListener.onProgress(bytesReadTotal, responseBody.contentLength(), bytesRead == -1);
                
                return bytesRead;
            }
        };
    }

}
