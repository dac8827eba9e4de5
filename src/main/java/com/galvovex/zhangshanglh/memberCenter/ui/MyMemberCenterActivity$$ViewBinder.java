/*
 * Binds MyMemberCenterActivity's toolbar and title TextView by id in the given source and stores
 * them in the activity's fields. findRequiredView throws if either view is missing from the
 * layout, and unbind nulls both fields.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class MyMemberCenterActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.memberCenter.ui.MyMemberCenterActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"); target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'"); view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'"); target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'"); } @Override public void unbind(T target) { target.toolbar = null; target.tvHomeTitle = null; } }
