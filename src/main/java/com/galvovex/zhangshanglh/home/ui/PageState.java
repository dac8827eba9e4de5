/*
 * Keeps a page's title, item count, loaded flag and position as plain mutable fields behind
 * getters and setters. The title starts as an empty string rather than null, count and position
 * start at zero, and loaded starts false.
 */
package com.galvovex.zhangshanglh.home.ui;

public final class PageState {

    private String title = "";
    private int count;
    private boolean loaded;
    private int position;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void onTitleSet(String title){}

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void onLoadedChanged(boolean loaded){}

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }
}
