/*
 * Contract for objects that expose a string key through getIndex.
 */
package com.galvovex.zhangshanglh.memberCenter.beans;

public interface Indexable {
    String getIndex();
}
