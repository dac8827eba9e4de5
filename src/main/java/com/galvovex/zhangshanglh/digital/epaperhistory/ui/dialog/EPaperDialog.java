package com.galvovex.zhangshanglh.digital.epaperhistory.ui.dialog;

import android.app.Dialog;

/**
 * Dialog subclass whose constructor is protected, so only subclasses can create it.
 */
public class EPaperDialog extends Dialog {

    /**
     * Passes a null context to Dialog; subclasses add nothing before this super call.
     */
    protected EPaperDialog() {
         super(null);
    }

}
