// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.DuMixCallback: what the AR engine reports to the app's prompt view.
package com.baidu.ar;

public interface DuMixCallback {
    /** @param result false when no AR engine could be set up */
    void onSetup(boolean result);
}
