/*
 * Connects five fields of an RvNewsAdapter.ViewHolderRecComments to views found by id through the
 * ButterKnife finder: a title text, two layouts, a ViewFlipper and a click layout. unbind sets
 * those five fields back to null. Each lookup is required and type-checked, so a layout missing
 * one of these ids, or holding a different widget class, fails during bind.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

/**
 * Unlike the other holders' binders, the field names here match their ids exactly, so the id to
 * look for in a layout is the field name.
 */
public class RvNewsAdapter$ViewHolderRecComments$$ViewBinder<T extends RvNewsAdapter.ViewHolderRecComments> implements ButterKnife.ViewBinder<T> {
    public RvNewsAdapter$ViewHolderRecComments$$ViewBinder() {
    }

    /**
     * rec_comments_title must be the app's TypefaceTextView, not a plain TextView, or castView
     * fails. The ViewFlipper two lookups later is only stored here, and none of its children are
     * set up.
     */
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.rec_comments_title, "field 'rec_comments_title'");
        target.rec_comments_title = (TypefaceTextView)finder.castView(view, R.id.rec_comments_title, "field 'rec_comments_title'");
        view = (View)finder.findRequiredView(source, R.id.linearlayout_1, "field 'linearlayout_1'");
        target.linearlayout_1 = (LinearLayout)finder.castView(view, R.id.linearlayout_1, "field 'linearlayout_1'");
        view = (View)finder.findRequiredView(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'");
        target.rec_comments_flipper_1 = (ViewFlipper)finder.castView(view, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'");
        view = (View)finder.findRequiredView(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'");
        target.rec_comments_parent_layout = (LinearLayout)finder.castView(view, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'");
        // click_layout is looked up last, so every earlier view must resolve before it is
        // assigned.
        view = (View)finder.findRequiredView(source, R.id.click_layout, "field 'click_layout'");
        target.click_layout = (LinearLayout)finder.castView(view, R.id.click_layout, "field 'click_layout'");
    }

    /**
     * Nulls all five fields so the holder keeps no references to the views after unbinding.
     */
    public void unbind(T target) {
        target.rec_comments_title = null;
        target.linearlayout_1 = null;
        target.rec_comments_flipper_1 = null;
        target.rec_comments_parent_layout = null;
        target.click_layout = null;
    }
}
