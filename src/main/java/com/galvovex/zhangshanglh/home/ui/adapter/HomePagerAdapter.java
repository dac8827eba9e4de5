/*
 * Serves a list of fragments as pages, with titles from a parallel list; both lists are given at
 * construction. The titles list needs at least as many entries as there are fragments.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目标题
 * **/
public class HomePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles =new ArrayList<>();

    public HomePagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, List<Fragment> frglist, ArrayList<String> titlelist, ArrayList<String> iconlist, ArrayList<String> iconSelectList) {
        super(fragmentManager);
        fragments = frglist;
        titles = titlelist;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position returns null instead of throwing.
        if (fragments == null || position >= fragments.size())
            return null;
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
    /**
     * Leaving this empty skips the superclass removal, so pages scrolled away keep their
     * fragments.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager treats every page
     * as changed and rebuilds it.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE，数据变化时重新加载页面
        return -2;
    }
}
