// Stand-in for SiliCompressor's com.iceteck.silicompressorr.videocompression.MediaController (its progress callback).
package com.iceteck.silicompressorr.videocompression;

public class MediaController {
    public interface CompressProgressListener {
        void onProgress(float percent);
    }
}
