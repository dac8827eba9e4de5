/*
 * Holds one special-column row's title text, its "more" text and its embedded list, with the
 * layout id each field is bound from.
 */
package com.galvovex.zhangshanglh.newsdetail.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.MyListView;

class NewsSpecialAdapter$ViewHolder {
    @Bind(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;
    @Bind(R.id.tv_special_sub_more)
    TextView tvSpecialSubMore;
    @Bind(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;

}
