/*
 * Marker interface for presenters; declares no methods of its own.
 */
package com.galvovex.zhangshanglh.newsdetail.presenter;

public interface Presenter<T> {
}
