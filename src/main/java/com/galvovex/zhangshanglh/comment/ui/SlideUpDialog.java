/*
 * Shows a dialog pinned to the bottom of the screen whose content slides up on show and down on
 * dismiss. The constructor sets up the window once: no title, full width, wrap-content height, a
 * transparent decor view with no padding, and resizing for the soft keyboard. SlideUpDialogHelper
 * owns one dialog and is how callers show it with animation, since showWithAnimation is private.
 * The LinearLayout passed in is the view that gets animated, while view becomes the content.
 */
package com.galvovex.zhangshanglh.comment.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.galvovex.zhangshanglh.R;

/**
 * 类描述：自动弹出风格的弹出框
 */

public class SlideUpDialog extends Dialog {
    LinearLayout contentLayout;

    public SlideUpDialog(Context context, View view, LinearLayout layout) {
        super(context, R.style.MyDialogStyle);
        setupWindow(view, layout);
    }

    public static class SlideUpDialogHelper {
        private SlideUpDialog dialog;

        public SlideUpDialogHelper(Context context, View view, LinearLayout layout) {
            dialog = new SlideUpDialog(context, view, layout);
        }

        public SlideUpDialog show() {
            // The slide-in runs on every call, even when the dialog is already showing, so calling
            // show twice replays the animation.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            dialog.showWithAnimation();
            return dialog;
        }

        public void setCancelOnTouchOutside(boolean result) {
            dialog.setCanceledOnTouchOutside(result);
        }

        public void setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
        }

        public boolean isDialogShowing() {
            return dialog != null && dialog.isShowing();
        }

        public SlideUpDialog dismissDialog() {
            dialog.dismiss();
            return dialog;
        }
    }

    private void setupWindow(View view, LinearLayout layout) {
        Window window = getWindow();
        // requestFeature has to come before setContentView; requesting a window feature after
        // content has been added throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        this.contentLayout = layout;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    private void showWithAnimation() {
        // Offsets are fractions of the layout's own size. Y goes from 1 (one full height below its
        // place) to 0, so the layout slides up into view over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        contentLayout.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        // super.dismiss runs before hideWithAnimation starts the slide-down.
        super.dismiss();
        hideWithAnimation();
    }

    private void hideWithAnimation() {
        TranslateAnimation hiddenAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        hiddenAnimation.setDuration(300);

        hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calling the superclass dismiss directly bypasses the override above, which would
                // otherwise start the hide animation again.
                SlideUpDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentLayout.startAnimation(hiddenAnimation);
    }

}
