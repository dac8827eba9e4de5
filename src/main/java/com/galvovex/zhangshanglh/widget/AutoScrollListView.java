/*
 * A plain ListView subclass that adds only the two standard constructors, so it behaves exactly
 * like ListView.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 数字报稿件列表，可平滑滚动到指定版面的标题行
 */
public class AutoScrollListView extends ListView {

    public AutoScrollListView(Context context) {
        super(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
