/*
 * Binds the drawer fragment's header views from a layout source onto the fragment's fields. It
 * also routes clicks on four of those views to the fragment's onClick. bind looks up each id with
 * findRequiredView, casts the view to the field's type and stores it. For the clickable views it
 * then attaches a debouncing listener that passes the clicked view to target.onClick. unbind nulls
 * every field that bind set, so bind must run before any field is read.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;

import com.galvovex.zhangshanglh.R;

public class NavigationDrawerFragment$$ViewBinder<T extends com.galvovex.zhangshanglh.home.ui.NavigationDrawerFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only names the field and method for the error raised when the id
        // is absent from the source.
        view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
        // castView converts the found View to the field's declared type, so the layout view must
        // be compatible with that type.
        target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
        // A DebouncingOnClickListener drops a click that arrives before the previous debounced
        // click has been re-enabled, so a quick double tap reaches onClick once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_head_left_bg, "field 'loginHeadLeftBg'");
        target.loginHeadLeftBg = finder.castView(view, R.id.login_head_left_bg, "field 'loginHeadLeftBg'");
        view = finder.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
        target.titleNicknameLeft = finder.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore' and method 'onClick'");
        target.tvUserScore = finder.castView(view, R.id.tv_user_score, "field 'tvUserScore'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.list_left_drawer, "field 'listLeftDrawer'");
        target.listLeftDrawer = finder.castView(view, R.id.list_left_drawer, "field 'listLeftDrawer'");
        view = finder.findRequiredView(source, R.id.tv_shareto_friend, "field 'tv_shareto_friend' and method 'onClick'");
        target.tv_shareto_friend = finder.castView(view, R.id.tv_shareto_friend, "field 'tv_shareto_friend'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'");
        target.tvShareToFriend = finder.castView(view, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'");
        // The left_my_comment_icon id is also bound in each menu row's ViewHolder. Here it
        // resolves to whatever match the fragment's own source holds at bind time.
        view = finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'ivShareToFriend'");
        target.ivShareToFriend = finder.castView(view, R.id.left_my_comment_icon, "field 'ivShareToFriend'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listeners set in bind stay attached to
        // the views.
        target.loginHeadLeft = null;
        target.loginHeadLeftBg = null;
        target.titleNicknameLeft = null;
        target.tvUserScore = null;
        target.listLeftDrawer = null;
        target.tv_shareto_friend = null;
        target.tvShareToFriend = null;
        target.ivShareToFriend = null;
    }
}
