/*
 * Per-position group ids and item count that the letter side bar searches.
 */
package com.galvovex.zhangshanglh.widget;

/**
 * 分组列表：相邻项 getHeaderId 相同即属同一组（侧边索引栏据此定位）
 */
public interface SectionedAdapter {

    long getHeaderId(int position);

    int getItemCount();
}
