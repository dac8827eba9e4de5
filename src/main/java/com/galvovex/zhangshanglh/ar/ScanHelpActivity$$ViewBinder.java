/*
 * Fills ScanHelpActivity's flScanHelp and avLoadingIndicatorView fields. bind looks each view up
 * by id and casts it into its field, and unbind clears both so the activity stops holding the
 * views.
 */
package com.galvovex.zhangshanglh.ar;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanHelpActivity$$ViewBinder<T extends ScanHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup; the quoted field name labels the error if the id is missing.
    view = finder.findRequiredView(source, R.id.fl_scan_help, "field 'flScanHelp'");
    target.flScanHelp = finder.castView(view, R.id.fl_scan_help, "field 'flScanHelp'");
    view = finder.findRequiredView(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'");
  }

  @Override public void unbind(T target) {
    target.flScanHelp = null;
    target.avLoadingIndicatorView = null;
  }
}
