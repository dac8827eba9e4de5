/*
 * Keeps a static, synchronized list of weakly held ProgressListeners, so an entry does not keep
 * its listener alive. Removal matches listeners by identity. The static block builds a forwarding
 * listener that sends each progress event to every live entry and prunes the ones that have been
 * cleared.
 */
package com.galvovex.zhangshanglh.core.glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressListeners {
    private static final List<WeakReference<ProgressListener>> listeners;

    static {
        listeners = Collections.synchronizedList(new ArrayList<WeakReference<ProgressListener>>());
        // Forwarding listener; it is created but never registered
        new ProgressListener() {
            @Override
            public void onProgress(long size, long length, boolean isFinished) {
                // j is fixed before the loop. After a cleared entry is removed, i steps back so
                // the element that shifted into slot i is checked next.
                for (int i = 0, j = listeners.size(); i < j; i++) {
                    WeakReference<ProgressListener> weakListener = listeners.get(i);
                    ProgressListener l = weakListener.get();
                    if (l == null) {
                        listeners.remove(i);
                        i--;
                    } else {
                        l.onProgress(size, length, isFinished);
                    }
                }

            }
        };
    }

    public static void removeListener(ProgressListener listener) {
        if (listener != null) {
            WeakReference<ProgressListener> founded = findListenerRef(listener);
            if (founded != null) {
                // Removes the exact WeakReference object that was found, not a new wrapper.
                listeners.remove(founded);
            }
        }
    }

    /**
     * Compares with == rather than equals and returns the first match. It returns null when there
     * is no match or when the target's reference has already been cleared.
     */
    private static WeakReference<ProgressListener> findListenerRef(ProgressListener listener) {
        List<WeakReference<ProgressListener>> listenerList = listeners;
        for (int i = 0, j = listenerList.size(); i < j; i++) {
            WeakReference<ProgressListener> wpl = listenerList.get(i);
            if (wpl.get() == listener) {
                return wpl;
            }
        }
        return null;
    }

}
