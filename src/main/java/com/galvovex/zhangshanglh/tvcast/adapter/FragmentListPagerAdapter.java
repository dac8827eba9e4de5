/*
 * Feeds a caller-supplied list of fragments to a ViewPager through FragmentStatePagerAdapter,
 * keeping that list by reference so its contents decide the pages and their count.
 */
package com.galvovex.zhangshanglh.tvcast.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

     private List<Fragment> fragments = new ArrayList<>();

     public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> frglist) {
          super(fm);
          // The passed list replaces the default empty one, so a null argument leaves the adapter
          // with zero pages rather than failing.
          fragments = frglist;
     }

     @Override
     public Fragment getItem(int position) {
          // A null list or an index past the end yields null instead of throwing.
          if (fragments == null || position >= fragments.size()) {
               return null;
          }
          return fragments.get(position);
     }

     @Override
     public CharSequence getPageTitle(int position) {
          return "";
     }

     @Override
     public int getCount() {
          return fragments == null ? 0 : fragments.size();
     }

     @Override
     public void destroyItem(ViewGroup container, int position, Object object) {
          // pages are kept alive, nothing is destroyed
     }

     @Override
     public int getItemPosition(Object object) {
          // Reporting every item as changed makes the pager drop and re-request all pages on each
          // notifyDataSetChanged.
          return POSITION_NONE;
     }
}
