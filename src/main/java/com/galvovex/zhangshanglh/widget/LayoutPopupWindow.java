/*
 * A popup that lists the "name" value of each map in a white ListView. Clicks go straight to the
 * caller's listener, which receives the position in sectionList.
 */
package com.galvovex.zhangshanglh.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数字报版面列表弹窗：列出各版面名（"name"），点击交给 OnItemClickListener
 */
public class LayoutPopupWindow extends PopupWindow {

    public LayoutPopupWindow(Activity activity, AdapterView.OnItemClickListener listener, int width, int y,
                             ArrayList<HashMap<String, String>> sectionList) {
        super(activity);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new SimpleAdapter(activity, sectionList, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(width);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // The height fills from y to the screen bottom: on a 2000 px screen with y = 300, the
        // popup is 1700 px tall. A y outside the range 1 to screen height minus 1 falls back to
        // wrapping content.
        setHeight(y > 0 && y < screenHeight ? screenHeight - y : ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set together with setOutsideTouchable; on older platform
        // versions, outside touches dismiss the popup only when a background is set.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
