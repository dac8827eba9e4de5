/*
 * Holds the one text view of a sub-column grid row, bound by its id.
 */
package com.galvovex.zhangshanglh.newsdetail;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder {
    @Bind(R.id.sp_sub_column_gv_item)
    TypefaceTextView spSubColumnGvItem;
}
