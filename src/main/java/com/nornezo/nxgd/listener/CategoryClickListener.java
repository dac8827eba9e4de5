/*
 * Single callback reporting a clicked item together with its category.
 */
package com.nornezo.nxgd.listener;

import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.CategoryDO;

public interface CategoryClickListener {
    void onClick(CategoryDO column, AssetItemBean item);
}
