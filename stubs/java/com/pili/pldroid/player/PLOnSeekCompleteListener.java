// Stand-in for PLDroidPlayer's seek-complete listener.
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
