/*
 * Row view for one special-topic column: a title and an embedded article list driven by a
 * NewsAdapter. The constructor inflates the layout, binds the views and builds the adapter once,
 * from the column at the given position. setSpecialItemData then turns that column's article list
 * into a JSON string, parses it back into string maps, and hands the maps to the adapter. It also
 * shows or hides the row depending on whether the column has articles.
 */
package com.galvovex.zhangshanglh.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.home.ui.adapter.NewsAdapter;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.zhangshanglh.util.JsonUtil;
import com.galvovex.zhangshanglh.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialItemView extends LinearLayout {
    @Bind(R.id.rl_news_specail_item)
    RelativeLayout rlNewsSpecailItem;
    @Bind(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;
    @Bind(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;
    private NewsAdapter adapter;
    private View rootView;
    /**
     * Empty list handed to the adapter at construction; later data reaches the adapter through
     * setDataListWithColumn, not through this list.
     */
    private ArrayList<HashMap<String, String>> subColumnList = new ArrayList<>();

    public SpecialItemView(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> subColumnData, int position) {
        super(context);
        initView(context, activity, subColumnData, position);
    }

    private void initView(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> subColumnData, int position) {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the bind call below fills this object's fields.
        rootView = LayoutInflater.from(context).inflate(R.layout.news_special_item, this);
        ButterKnife.bind(rootView);
        // Only the column at the construction position sets the adapter's initial column name and
        // column bean; a recycled row keeps that adapter.
        NewsSpecialDataResponse.ColumnEntity subColumn = subColumnData.get(position).getColumn();
        adapter = new NewsAdapter(context, subColumnList, 0, subColumn.getColumnName(), ExchangeColumnBean.exchangeSpecialColumn(subColumn));
        mlvSubColumnList.setAdapter(adapter);
    }

    /**
     * Shows the row only when the column has articles that parse into at least one non-empty map.
     * A null or empty list hides all three views. If the list is non-empty but nothing parses, the
     * views keep their previous visibility and content.
     */
    public void setSpecialItemData(NewsSpecialDataResponse columnData, boolean hideReadCountFromServer) {
        List<NewsSpecialDataResponse.ListEntity> subListData = columnData.getList();
        if (subListData != null && subListData.size() > 0) {
            String subData = JsonUtil.listToJson(subListData);
            ArrayList<HashMap<String, String>> subColumnData = parseSubColumns(subData);
            if (subColumnData.size() > 0) {
                rlNewsSpecailItem.setVisibility(View.VISIBLE);
                tvSpecialSubColumnName.setVisibility(View.VISIBLE);
                mlvSubColumnList.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    // The column name goes with the new data so the adapter matches the column now
                    // shown, not the one it was built for.
                    adapter.setDataListWithColumn(subColumnData, columnData.getColumn().getColumnName());
                    adapter.setHideReadCount(hideReadCountFromServer);
                    adapter.notifyDataSetChanged();
                }
                tvSpecialSubColumnName.setText(columnData.getColumn().getColumnName());
            }
        } else {
            rlNewsSpecailItem.setVisibility(View.GONE);
            tvSpecialSubColumnName.setVisibility(View.GONE);
            mlvSubColumnList.setVisibility(View.GONE);
        }

    }

    /**
     * Turns a JSON array of objects into one map per object, storing every value as a string. For
     * example, [{"id":5,"title":"a"}] gives one map with id "5" and title "a". Objects with no
     * keys are skipped, and a parse error returns whatever maps were built before it.
     */
    private ArrayList<HashMap<String, String>> parseSubColumns(String columnDataList) {
        ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray docsList = new JSONArray(columnDataList);
            if (docsList.length() > 0) {
                int listSize = docsList.length();
                for (int i = 0; i < listSize; i++) {
                    // Each element is re-serialized and parsed again as an object, so an element
                    // that is not a JSON object throws and ends the loop.
                    JSONObject jsonObj = new JSONObject(docsList.get(i).toString());
                    HashMap<String, String> columnsMap = new HashMap<String, String>();
                    Iterator iter = jsonObj.keys();
                    while (iter.hasNext()) {
                        String key = iter.next().toString();
                        String value = jsonObj.get(key).toString();
                        columnsMap.put(key, value);
                    }
                    if (columnsMap.size() > 0) {
                        columnList.add(columnsMap);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return columnList;
    }

}
