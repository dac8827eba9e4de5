// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (renamed com.nornezo.adapter.base): MultiItemEntity.
package com.nornezo.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
