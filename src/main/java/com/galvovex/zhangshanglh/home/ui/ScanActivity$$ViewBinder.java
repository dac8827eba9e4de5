/*
 * Looks up each view the scan screen needs, casts it to its field's type and stores it on the
 * activity. Four of these views are also wired to the activity's single onClick handler through
 * debouncing listeners. unbind sets the same thirteen fields back to null, so the activity stops
 * holding the views after teardown. Each description string names the field, and the method where
 * one is bound, in the error ButterKnife raises when the id is missing from the layout.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewToolbarBottomLine is declared as a plain View, so it is stored directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    target.viewToolbarBottomLine = view;
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    view = finder.findRequiredView(source, R.id.scan_qrcode, "field 'scanQrCode'");
    target.scanQrCode = finder.castView(view, R.id.scan_qrcode, "field 'scanQrCode'");
    view = finder.findRequiredView(source, R.id.scan_ar, "field 'scanAr'");
    target.scanAr = finder.castView(view, R.id.scan_ar, "field 'scanAr'");
    // The description names both the field and onClick because this view serves as both, so a
    // missing id is reported for both uses.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    // ButterKnife's debouncing listener ignores further debounced clicks until the current one has
    // been handed on, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same onClick, which tells the buttons apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right_galley, "field 'imgRightGalley' and method 'onClick'");
    target.imgRightGalley = finder.castView(view, R.id.img_right_galley, "field 'imgRightGalley'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ar_button, "field 'arButton' and method 'onClick'");
    target.arButton = finder.castView(view, R.id.ar_button, "field 'arButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qrcode_button, "field 'qrCodeButton' and method 'onClick'");
    target.qrCodeButton = finder.castView(view, R.id.qrcode_button, "field 'qrCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining icon, text and bar views get no listener; the activity only recolors or hides
    // them.
    view = finder.findRequiredView(source, R.id.ar_icon, "field 'arIcon'");
    target.arIcon = finder.castView(view, R.id.ar_icon, "field 'arIcon'");
    view = finder.findRequiredView(source, R.id.ar_txt, "field 'arTxt'");
    target.arTxt = finder.castView(view, R.id.ar_txt, "field 'arTxt'");
    view = finder.findRequiredView(source, R.id.qrcode_icon, "field 'qrCodeIcon'");
    target.qrCodeIcon = finder.castView(view, R.id.qrcode_icon, "field 'qrCodeIcon'");
    view = finder.findRequiredView(source, R.id.qrcode_txt, "field 'qrCodeTxt'");
    target.qrCodeTxt = finder.castView(view, R.id.qrcode_txt, "field 'qrCodeTxt'");
    view = finder.findRequiredView(source, R.id.scan_bottom, "field 'scanBottom'");
    target.scanBottom = finder.castView(view, R.id.scan_bottom, "field 'scanBottom'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay set on the views themselves.
    target.viewToolbarBottomLine = null;
    target.imgLeftNavagationBack = null;
    target.scanQrCode = null;
    target.scanAr = null;
    target.imgRightSubmit = null;
    target.imgRightGalley = null;
    target.arButton = null;
    target.qrCodeButton = null;
    target.arIcon = null;
    target.arTxt = null;
    target.qrCodeIcon = null;
    target.qrCodeTxt = null;
    target.scanBottom = null;
  }
}
