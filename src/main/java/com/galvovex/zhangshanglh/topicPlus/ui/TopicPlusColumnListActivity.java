/*
 * Hosts TopicPlusColumnListFragment in the R.id.topic container for one topic column.
 * handleIntentExtras reads a NewColumn from the intent. initData converts that column with
 * ExchangeColumnBean and passes it to a new fragment, and getTitleText shows its name. Both of
 * those methods rely on handleIntentExtras having set column first.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;

public class TopicPlusColumnListActivity extends BaseActivity {

    private NewColumn column;
    private TopicPlusColumnListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initView()
    {

    }

    @Override
    protected void initData()
    {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle args = new Bundle();
         listFragment = new TopicPlusColumnListFragment();
        // The fragment reads a Column, so the NewColumn is converted before being stored under
        // "column". isAddTopImage is always passed as true here.
        args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        args.putBoolean("isAddTopImage",true);

        listFragment.setArguments(args);
        // replace swaps out any fragment already in the container before the new one is committed.
        transaction.replace(R.id.topic, listFragment);
        transaction.commit();
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        column = (NewColumn) extras.getSerializable("column");
        boolean isAddTopImage = extras.getBoolean("isAddTopImage");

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
