// Stand-in for the Youzan SDK growinganalytics BaseTracker: keeps the tracked items.
package com.youzan.mobile.growinganalytics.viewtrack;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseTracker<T> {
    protected final Set<T> activities = new LinkedHashSet<T>();

    public void track(T item) {
        activities.add(item);
    }
}
