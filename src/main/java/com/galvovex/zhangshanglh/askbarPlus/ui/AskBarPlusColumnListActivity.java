/*
 * Hosts an ask-bar column list fragment in a screen that has a back button. initData and
 * getTitleText both read the column that handleIntentExtras stores, so that column must be set
 * first. initData puts that column into the fragment's argument bundle along with two true flags.
 * It then places the fragment in the topic container with a replace transaction.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;

/**
 * 留言板加一级栏目
 */
public class AskBarPlusColumnListActivity extends BaseActivity {
    private NewColumn column;
    private AskBarPlusColumnListFragment columnListFragment;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final Bundle extras = new Bundle();
        columnListFragment = new AskBarPlusColumnListFragment();
        // The column is converted through ExchangeColumnBean before being stored under the column
        // key; both flags are always true here, whatever the incoming extras hold.
        extras.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));// 父的column
        extras.putBoolean("isAddTopImage", true);
        extras.putBoolean("isFromMyAskbar", true);//是否来自我的留言
        columnListFragment.setArguments(extras);
        fragmentTransaction.replace(R.id.topic, columnListFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void handleIntentExtras(Bundle b) {
        column = (NewColumn) b.getSerializable("column");
        boolean isAddTopImage = b.getBoolean("isAddTopImage");
        boolean isFromMyAskbar = b.getBoolean("isFromMyAskbar");
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // Throws NullPointerException if the starting intent carried no column extra.
        return column.columnName;
    }


}
