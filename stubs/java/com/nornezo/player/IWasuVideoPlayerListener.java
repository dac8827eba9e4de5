// Stand-in for the Wasu player SDK's IWasuVideoPlayerListener.
package com.nornezo.player;

public interface IWasuVideoPlayerListener {
    void onBack(boolean isFullScreen);

    void onError();

    void onFullScreen(boolean isFullScreen);

    void onEpisode();

    void onRelated();

    void onPlayNext();
}
