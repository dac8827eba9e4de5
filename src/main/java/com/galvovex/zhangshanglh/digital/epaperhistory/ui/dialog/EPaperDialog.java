package com.galvovex.zhangshanglh.digital.epaperhistory.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog subclass whose constructor is protected, so only subclasses can create it.
 */
public class EPaperDialog extends Dialog {

    /**
     * Passes the subclass's context on to Dialog, which takes its theme and window from it.
     */
    protected EPaperDialog(Context context) {
         super(context);
    }

}
