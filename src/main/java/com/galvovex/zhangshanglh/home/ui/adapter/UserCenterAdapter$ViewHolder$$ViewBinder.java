/*
 * Binds the four views of a user-centre row into the ViewHolder's fields: the left and right
 * images, the middle text and the red dot. On unbind it sets all four back to null.
 * ButterKnife.bind in UserCenterAdapter.ViewHolder's constructor leads here, so every row inflated
 * from user_center_item must contain all four ids or the bind throws.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class UserCenterAdapter$ViewHolder$$ViewBinder<T extends UserCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
    target.userCenterLeftIv = finder.castView(view, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
    view = finder.findRequiredView(source, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
    target.userCenterMiddleTv = finder.castView(view, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
    view = finder.findRequiredView(source, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
    target.userCenterRightIv = finder.castView(view, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
    view = finder.findRequiredView(source, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'");
    target.left_drawer_red_dot = finder.castView(view, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'");
  }

  @Override public void unbind(T target) {
    target.userCenterLeftIv = null;
    target.userCenterMiddleTv = null;
    target.userCenterRightIv = null;
    target.left_drawer_red_dot = null;
  }
}
