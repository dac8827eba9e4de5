/*
 * Connects the fields of an RvNewsAdapter.ViewHolderRec to views found by id through the
 * ButterKnife finder, then clears them on unbind. bind runs eighteen required lookups. First comes
 * the title block, then four numbered item slots, then a grid with its label, and last two
 * containers. unbind nulls the same eighteen fields. A missing id or a view of an unexpected class
 * makes bind fail at that lookup and leaves the later fields unassigned.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

/**
 * The target is typed as ViewHolderRec or a subclass, and its fields are written directly, so they
 * cannot be private.
 */
public class RvNewsAdapter$ViewHolderRec$$ViewBinder<T extends RvNewsAdapter.ViewHolderRec> implements ButterKnife.ViewBinder<T> {
    public RvNewsAdapter$ViewHolderRec$$ViewBinder() {
    }

    /**
     * layRecTitle and tvRecTitle are looked up before the numbered items, so a failure in the
     * title block is reported before any item is checked.
     */
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
        target.layRecTitle = (LinearLayout)finder.castView(view, R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
        target.tvRecTitle = (TextView)finder.castView(view, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
        // The four slots are bound in parallel by number, N from 1 to 4: all layRecItemN
        // containers, then all ivRecItemN images, then all tvRecItemN texts. Slot N is made of the
        // three views sharing suffix N.
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
        target.layRecItem1 = (LinearLayout)finder.castView(view, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
        target.layRecItem2 = (LinearLayout)finder.castView(view, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
        target.layRecItem3 = (LinearLayout)finder.castView(view, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
        target.layRecItem4 = (LinearLayout)finder.castView(view, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
        // The images are cast to the platform ImageView, so any ImageView subclass in the layout
        // passes under these ids.
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
        target.ivRecItem1 = (ImageView)finder.castView(view, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
        target.ivRecItem2 = (ImageView)finder.castView(view, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
        target.ivRecItem3 = (ImageView)finder.castView(view, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
        target.ivRecItem4 = (ImageView)finder.castView(view, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
        target.tvRecItem1 = (TextView)finder.castView(view, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
        target.tvRecItem2 = (TextView)finder.castView(view, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
        target.tvRecItem3 = (TextView)finder.castView(view, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
        target.tvRecItem4 = (TextView)finder.castView(view, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
        // subRecommendGv must be a GridView or a subclass; binding only stores the reference and
        // does not attach anything to it.
        view = (View)finder.findRequiredView(source, R.id.sub_recommend_gv, "field 'subRecommendGv'");
        target.subRecommendGv = (GridView)finder.castView(view, R.id.sub_recommend_gv, "field 'subRecommendGv'");
        view = (View)finder.findRequiredView(source, R.id.sub_recommend_tv, "field 'subRecommendTv'");
        target.subRecommendTv = (TextView)finder.castView(view, R.id.sub_recommend_tv, "field 'subRecommendTv'");
        // itemSubHomeRecLogins and itemSubHomeRecLogouts are both required. The layout must hold
        // both containers at once, whichever one a row later uses.
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
        target.itemSubHomeRecLogins = (LinearLayout)finder.castView(view, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
        view = (View)finder.findRequiredView(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
        target.itemSubHomeRecLogouts = (LinearLayout)finder.castView(view, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
    }

    /**
     * Clears the same eighteen fields in the same order as bind, so a field added to bind must
     * also be added here or its view reference outlives unbinding.
     */
    public void unbind(T target) {
        target.layRecTitle = null;
        target.tvRecTitle = null;
        target.layRecItem1 = null;
        target.layRecItem2 = null;
        target.layRecItem3 = null;
        target.layRecItem4 = null;
        target.ivRecItem1 = null;
        target.ivRecItem2 = null;
        target.ivRecItem3 = null;
        target.ivRecItem4 = null;
        target.tvRecItem1 = null;
        target.tvRecItem2 = null;
        target.tvRecItem3 = null;
        target.tvRecItem4 = null;
        target.subRecommendGv = null;
        target.subRecommendTv = null;
        target.itemSubHomeRecLogins = null;
        target.itemSubHomeRecLogouts = null;
    }
}
