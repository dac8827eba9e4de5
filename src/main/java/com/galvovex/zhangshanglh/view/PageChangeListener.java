/*
 * Adds nothing to ViewPager's page-change callbacks; it gives them a type in this package.
 */
package com.galvovex.zhangshanglh.view;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {

}
