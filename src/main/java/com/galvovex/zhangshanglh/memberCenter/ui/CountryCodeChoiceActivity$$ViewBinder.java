/*
 * Connects CountryCodeChoiceActivity's toolbar, country list, current-code label and letter side
 * bar to their views by id, and clears them again. bind finds each view as required, casts it to
 * the field's type and assigns it, so a missing id in the layout fails at bind time. unbind nulls
 * the same four fields, so any field added to bind also needs a matching line in unbind.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ZSideBar;

public class CountryCodeChoiceActivity$$ViewBinder<T extends CountryCodeChoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rv_country_code, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_country_code, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
        target.tvCurrentCountryCode = finder.castView(view, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
        view = finder.findRequiredView(source, R.id.zsidebar_country_code, "field 'mZSideBar'");
        target.mZSideBar = finder.castView(view, R.id.zsidebar_country_code, "field 'mZSideBar'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.mRecyclerView = null;
        target.tvCurrentCountryCode = null;
        target.mZSideBar = null;
    }
}
