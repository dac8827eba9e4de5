/*
 * Shows short or long toasts through one reused Toast and, below API 28, uses reflection on the
 * toast's inner TN object to replace its Handler with one that swallows exceptions raised while a
 * message is dispatched. The static block looks up the two private fields once; if either lookup
 * fails, or the platform is API 28 or newer, they stay null and the hook does nothing. Each show
 * call updates the shared toast's text and duration, hooks it, then shows it.
 */
package com.galvovex.zhangshanglhCommon.log;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {

    private static Field toastTnField;
    private static Field toastHandlerField;
    /**
     * Created on the first show call with that call's context; later calls reuse it, so their
     * context argument is not used.
     */
    private static Toast lastToast;

    static {
        try {
            if (Build.VERSION.SDK_INT < 28) {
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);

                Class<?> toastClazz = toastTnField.getType();
                toastHandlerField = toastClazz.getDeclaredField("mHandler");
                toastHandlerField.setAccessible(true);
            }
        } catch (Exception e) {
            // Ignored;
        }
    }

    // Wraps the toast's internal handler so exceptions thrown while showing it are swallowed
    public static void hookToastHandler(Toast toast) {
        try {
            // Both fields are null from API 28 on or after a failed lookup, and the toast is then
            // shown unhooked.
            if (toastTnField == null || toastHandlerField == null)
                return;

            Object tn = toastTnField.get(toast);
            Handler preHandler = (Handler) toastHandlerField.get(tn);
            toastHandlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * dispatchMessage runs the normal dispatch inside a try, and handleMessage forwards to the
     * original handler, so the original logic still runs while exceptions stop here.
     */
    public static class SafeHandler extends Handler {
        private Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                // ignore
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }

    public static void showShort(Context context, String msg) {
        if (lastToast == null) {
            lastToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            lastToast.setText(msg);
            lastToast.setDuration(Toast.LENGTH_SHORT);
        }

        hookToastHandler(lastToast);
        lastToast.show();
    }

    public static void showLong(Context context, String msg) {
        if (lastToast == null) {
            lastToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        } else {
            lastToast.setText(msg);
            lastToast.setDuration(Toast.LENGTH_LONG);
        }

        hookToastHandler(lastToast);
        lastToast.show();
    }
}
