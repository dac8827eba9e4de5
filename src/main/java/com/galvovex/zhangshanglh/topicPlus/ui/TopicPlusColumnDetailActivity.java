/*
 * Hosts a column detail screen. The intent extras supply a NewColumn, which initData converts and
 * hands, together with its columnID as a string, to a TopicPlusColumnDetailFragment placed in the
 * topic container. The column's name becomes the title.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.util.StringUtils;

import org.json.JSONObject;

/**
 * 圈组详情
 */

public class TopicPlusColumnDetailActivity extends BaseActivity {

    private NewColumn column;
    private TopicPlusColumnDetailFragment columnFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        columnFragment = new TopicPlusColumnDetailFragment();
        // Reading column.columnID throws if no column extra was supplied, and getTitleText reads
        // columnName the same way, so both depend on handleIntentExtras having stored a non-null
        // column.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        bundle.putString("topicID", column.columnID + "");
        columnFragment.setArguments(bundle);
        // replace removes any fragment already in the container before adding this one, so the
        // container holds only the new detail fragment.
        fragmentTransaction.replace(R.id.topic, columnFragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        column = (NewColumn) bundle.getSerializable("column");
        String topicID = bundle.getString("topicID", "0");
        // A blank keyword skips parsing, and malformed JSON is caught and ignored, so bad extras
        // do not stop the activity from starting.
        try {
            if (column != null) {
                String keyword = column.keyword;
                if (!StringUtils.isBlank(keyword)) {
                    JSONObject jsObj = new JSONObject(keyword);
                    String topicDetailID = jsObj.optString("topicDetailID");
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return column.columnName;
    }
}
