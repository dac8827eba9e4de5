/*
 * Sets mQRCodeView from the zxingview view in bind, failing if that view is missing, and nulls it
 * in unbind.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.galvovex.zhangshanglh.R;

public class QrCodeFragment$$ViewBinder<T extends QrCodeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
      view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
          target.mQRCodeView = finder.castView(view, R.id.zxingview, "field 'mQRCodeView'"); // id=zxingview
      }

    @Override
    public void unbind(T target) {
          // Once this runs, the fragment's lifecycle methods skip their camera calls, since they
          // check mQRCodeView for null.
          target.mQRCodeView = null;
      }
}
