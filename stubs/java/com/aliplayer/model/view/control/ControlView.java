// Stand-in for the Aliyun player UI kit's ControlView (com.aliplayer.model, not served by any registry): the control layer over the player, a title and a back button.
package com.aliplayer.model.view.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunScreenMode;

public class ControlView extends FrameLayout implements ViewAction {

    public interface OnControlHideShowListener {
        void onControlHideShow(boolean show);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    private TextView titleView;
    private TextView backView;
    private OnControlHideShowListener onControlHideShowListener;
    private OnBackClickListener onBackClickListener;
    /**
     * screenMode and the flags below are only stored: this layer draws just a back arrow and a
     * title, whereas the real control layer shows or hides its screen-mode, clarity, speed, more
     * and mute controls from them.
     */
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private boolean screenModeButtonHidden;
    private boolean showClarity = true;
    private boolean hideSpeed;
    private boolean moreButtonVisible = true;
    private boolean mute;

    public ControlView(Context context) {
        super(context);
        backView = new TextView(context);
        backView.setText("<");
        backView.setTextColor(Color.WHITE);
        backView.setPadding(24, 12, 24, 12);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(96, 12, 24, 12);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void show() {
        setVisibility(VISIBLE);
        if (onControlHideShowListener != null) {
            onControlHideShowListener.onControlHideShow(true);
        }
    }

    @Override
    public void hide(HideType hideType) {
        setVisibility(GONE);
        if (onControlHideShowListener != null) {
            onControlHideShowListener.onControlHideShow(false);
        }
    }

    public void setScreenModeStatus(AliyunScreenMode mode) {
        screenMode = mode;
    }

    public void setTitleTxt(String title) {
        titleView.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showClarity(boolean show) {
        showClarity = show;
    }

    public void hideSpeed(boolean hide) {
        hideSpeed = hide;
    }

    public void setMoreButtonVisible(boolean visible) {
        moreButtonVisible = visible;
    }

    public void setScreenModeButtonHidden(boolean hidden) {
        screenModeButtonHidden = hidden;
    }

    /** true while the volume is at zero. */
    public void setMuteStatus(boolean mute) {
        this.mute = mute;
    }

    public void setOnControlHideShowListener(OnControlHideShowListener listener) {
        onControlHideShowListener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }
}
