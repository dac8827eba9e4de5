// Stand-in for MobCommons' device BaseCollector: base of the vendor device-property readers.
package com.mob.commons.device;

import android.content.Context;

public abstract class BaseCollector {
    protected Context context;
    protected InfoBundle info = new InfoBundle();

    public BaseCollector(Context context) {
        this.context = context;
    }

    public abstract boolean isSupported();

    protected abstract InfoBundle collectInfo();

    protected String getFallbackOaid() {
        return null;
    }

    protected void updateModel(String model) {
        info.model = model;
    }

    protected void updateOaid(String oaid) {
        info.oaid = oaid;
    }

    protected void updateOaidValid(String oaidValid) {
        info.oaidValid = oaidValid;
    }
}
