/*
 * Binds the row views of an AskBarPlusAdapter.ViewHolder for ButterKnife. bind finds each layout
 * id under the source view, casts it to the field's type and stores it on the holder. unbind nulls
 * the same twelve fields. The holder's constructor calls ButterKnife.bind, so every field is set
 * before the adapter's getView reads it.
 */
package com.galvovex.zhangshanglh.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.RippleView;

/**
 * The type bound on T lets this class assign the holder's package-private fields directly, without
 * reflection.
 */
public class AskBarPlusAdapter$ViewHolder$$ViewBinder<T extends AskBarPlusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single View variable is reused for every lookup; each value is only held long enough
        // to be cast and stored.
        View view;
        // findRequiredView throws when the id is not under source, and the quoted description
        // names the field in that error. A layout missing any of these ids therefore fails when
        // the row is created, not later in getView.
        view = finder.findRequiredView(source, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
        // castView converts the found view to the field's declared type, here TextView. A layout
        // that uses a different widget class for this id fails at this point.
        target.tvAskbarAuthorName = finder.castView(view, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
        view = finder.findRequiredView(source, R.id.tv_askbar_job, "field 'tvAskbarJob'");
        target.tvAskbarJob = finder.castView(view, R.id.tv_askbar_job, "field 'tvAskbarJob'");

        view = finder.findRequiredView(source, R.id.tv_askbar_time, "field 'tvAskbarTime'");
        target.tvAskbarTime = finder.castView(view, R.id.tv_askbar_time, "field 'tvAskbarTime'");

        view = finder.findRequiredView(source, R.id.img_askbar_image, "field 'imgAskbarImage'");
        target.imgAskbarImage = finder.castView(view, R.id.img_askbar_image, "field 'imgAskbarImage'");

        view = finder.findRequiredView(source, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
        target.tvAskbarStatus = finder.castView(view, R.id.tv_askbar_status, "field 'tvAskbarStatus'");

        view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft'");
        target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
        view = finder.findRequiredView(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
        target.tvAskbarTitle = finder.castView(view, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_askbar_tag, "field 'tvAskbarTag'");
        target.tvAskbarTag = finder.castView(view, R.id.tv_askbar_tag, "field 'tvAskbarTag'");

        view = finder.findRequiredView(source, R.id.tv_askbar_follow_count, "field 'tvAskbarFollowCount'");
        target.tvAskbarFollowCount = finder.castView(view, R.id.tv_askbar_follow_count, "field 'tvAskbarFollowCount'");
        view = finder.findRequiredView(source, R.id.tv_askbar_ask_count, "field 'tvAskbarAskCount'");
        target.tvAskbarAskCount = finder.castView(view, R.id.tv_askbar_ask_count, "field 'tvAskbarAskCount'");
        view = finder.findRequiredView(source, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
        target.tvAskbarAskFollow = finder.castView(view, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
        // The ripple wrapper around the follow button is bound separately from the follow text,
        // because the adapter tints the wrapper's ripple and styles the text independently.
        view = finder.findRequiredView(source, R.id.rv_askbar_ask_follow, "field 'rvAskbarAskFollow'");
        target.rvAskbarAskFollow = finder.castView(view, R.id.rv_askbar_ask_follow, "field 'rvAskbarAskFollow'");
    }

    /**
     * Only the holder's references are cleared; the views themselves are left untouched.
     */
    @Override public void unbind(final T target) {
        target.tvAskbarAuthorName = null;
        target.tvAskbarJob = null;
        target.tvAskbarTime = null;
        target.imgAskbarImage = null;
        target.tvAskbarStatus = null;
        target.loginHeadLeft = null;
        target.tvAskbarTitle = null;
        target.tvAskbarTag = null;
        target.tvAskbarFollowCount = null;
        target.tvAskbarAskCount = null;
        target.tvAskbarAskFollow = null;
        target.rvAskbarAskFollow = null;
    }
}
