/*
 * Adds nothing to ViewPager.OnPageChangeListener; implementers supply its scroll, select and
 * state-change methods.
 */
package com.nornezo.nxgd.listener;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener{}
