/*
 * Looks up the four views of one personal-center row by id, so UserCenterAdapter2 can keep the
 * holder in the row's tag and rebind without searching again.
 */
package com.galvovex.zhangshanglh.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.galvovex.zhangshanglh.R

class UserCenterHolder(view: View) {
    var leftIcon: ImageView? = ButterKnife.findById(view, R.id.user_center_item_left_iv)

    var middleText: TextView? = ButterKnife.findById(view, R.id.user_center_item_middle_tv)

    var rightIcon: ImageView? = ButterKnife.findById(view, R.id.user_center_item_right_iv)

    var redDot = ButterKnife.findById<ImageView>(view, R.id.left_drawer_red_dot)

    init {
        // This runs after the property initializers above, which have already assigned the views
        // through findById.
        ButterKnife.bind(this, view)
    }
}
