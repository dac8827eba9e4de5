/*
 * Edits text-to-speech settings kept in the private "tts_setting" SharedPreferences: a voice
 * picked from a dialog, plus speed, pitch and volume set on three seek bars. initView loads the
 * stored values into the widgets and has to run before initData, which creates the shared editor
 * and attaches listeners that save each bar when the finger lifts. Voice labels and stored voice
 * values come from two parallel arrays, voicer_cloud_entries for display and voicer_cloud_values
 * for storage, matched by index.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.discreteSeekbar.DiscreteSeekBar;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.Logger;

public class TtsSettingActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_tts_setting_voice_name)
    RelativeLayout rlTtsSettingVoiceName;
    @Bind(R.id.tv_setting_voice_name)
    TypefaceTextView tvSettingVoiceName;
    @Bind(R.id.seekBar_tts_speed)
    DiscreteSeekBar seekBarTtsSpeed;
    @Bind(R.id.seekBar_tts_pitch)
    DiscreteSeekBar seekBarTtsPitch;
    @Bind(R.id.seekBar_tts_volume)
    DiscreteSeekBar seekBarTtsVolume;


    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Latest seek bar values as decimal strings; the change listeners update them and the
     * stop-touch listeners persist them.
     */
    private String speedValue;
    private String pitchValue;
    private String volumeValue;
    /**
     * Index i in voiceValues is the stored voice value for the label at index i in voiceEntries.
     */
    private TypedArray voiceValues;
    private TypedArray voiceEntries;


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tts_setting;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.tts_text_setting_title);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    /**
     * Assigned only inside the version check in initView, so below Lollipop it keeps its default
     * 0, and initData and the dialog use that value.
     */
    int themeColor;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (themeData.themeGray == 1)
                themeColor = getResources().getColor(R.color.one_key_grey);
            else if (themeData.themeGray == 0)
                themeColor = Color.parseColor(themeData.themeColor);
            else {
                themeColor = getResources().getColor(R.color.theme_color);

            }
            updateStatusBar();

        }
        // Both arrays are later read by the same index for the label and the dialog, so they must
        // have the same length and order.
        voiceValues = getResources().obtainTypedArray(R.array.voicer_cloud_values);
        voiceEntries = getResources().obtainTypedArray(R.array.voicer_cloud_entries);
        String defaultVoiceName = getResources().getString(R.string.tts_voice_name);
        // The search starts from voiceIndex, which its initializer has set to 0, and looks for the
        // default voice name among the values. For example, values [x, y, z] with default y give
        // index 1; if nothing matches, the index stays 0.
        int nIndexParent = voiceIndex;

        int len  = voiceValues.length();
        for (int idx = 0; idx < len; idx++) {
            String name = voiceValues.getString(idx);
            Logger.info(simpleClassName, simpleClassName + "-AAAA-ttsVoiceName-" + name);
            Logger.info(simpleClassName, simpleClassName + "-AAAA-defaultVoiceName-" + defaultVoiceName);
            if (defaultVoiceName.equals(name)) {
                nIndexParent = idx;
                break;
            }
        }
        voiceIndex = nIndexParent;
        Logger.info(simpleClassName, simpleClassName + "-AAAA-nIndexParent-" + nIndexParent);

        prefs = this.getSharedPreferences("tts_setting", Context.MODE_PRIVATE);
        // A saved index overrides the default found above, so that default only matters when no
        // index has been saved.
        voiceIndex = prefs.getInt("voice_name_index_preference", voiceIndex);

        tvSettingVoiceName.setText(voiceEntries.getString(voiceIndex));

        // Values are stored as strings with "50" as the default and parsed back with
        // Integer.valueOf, so a stored non-numeric string throws NumberFormatException here.
        speedValue = prefs.getString("speed_preference", "50");
        pitchValue = prefs.getString("pitch_preference", "50");
        volumeValue = prefs.getString("volume_preference", "50");

        // These calls run before initData attaches the change listeners, so they do not pass
        // through them.
        seekBarTtsSpeed.setProgress(Integer.valueOf(speedValue));
        seekBarTtsPitch.setProgress(Integer.valueOf(pitchValue));
        seekBarTtsVolume.setProgress(Integer.valueOf(volumeValue));
    }

    @Override
    protected void initData() {
        // prefs is assigned in initView, so this depends on initView having run first. The single
        // editor is shared by all three bars and the voice dialog.
        prefsEditor = prefs.edit();

        // Ripple, scrubber and thumb on each bar use themeColor, the same color the dialog widgets
        // get.
        seekBarTtsSpeed.setRippleColor(themeColor);
        seekBarTtsSpeed.setScrubberColor(themeColor);
        seekBarTtsSpeed.setThumbColor(themeColor,themeColor);

        seekBarTtsPitch.setRippleColor(themeColor);
        seekBarTtsPitch.setScrubberColor(themeColor);
        seekBarTtsPitch.setThumbColor(themeColor,themeColor);

        seekBarTtsVolume.setRippleColor(themeColor);
        seekBarTtsVolume.setScrubberColor(themeColor);
        seekBarTtsVolume.setThumbColor(themeColor,themeColor);

        seekBarTtsSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            // Only the value held when the finger lifts is written, so a long drag causes one
            // write. apply saves asynchronously without blocking the UI thread.
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                prefsEditor.putString("speed_preference", speedValue);
                prefsEditor.apply();
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // fromUser is ignored, so progress changes made in code after this point also
                // update the field.
                speedValue = value + "";
            }
        });

        seekBarTtsPitch.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                prefsEditor.putString("pitch_preference", pitchValue);
                prefsEditor.apply();
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                pitchValue = value + "";
            }
        });

        seekBarTtsVolume.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                prefsEditor.putString("volume_preference", volumeValue);
                prefsEditor.apply();
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                volumeValue = value + "";
            }
        });
    }

    /**
     * Index of the current voice into both voice arrays. It is 0 before any method runs, then
     * overwritten in initView by the default-name search and the saved preference, and later by
     * the dialog selection.
     */
    private int voiceIndex = 0;

    @OnClick(R.id.rl_tts_setting_voice_name)
    public void onClick() {
        //选择发音人
        MaterialDialog.Builder alertDialogBuild = new MaterialDialog.Builder(this);
        alertDialogBuild.title(getString(R.string.tts_text_setting_voice_name));
        alertDialogBuild.items(R.array.voicer_cloud_entries);
        alertDialogBuild.widgetColor(themeColor);

        // Preselects voiceIndex so the dialog opens with the active voice checked.
        alertDialogBuild.itemsCallbackSingleChoice(voiceIndex, new MaterialDialog.ListCallbackSingleChoice() {

            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                voiceIndex = which;
                tvSettingVoiceName.setText(text);
                Logger.info(simpleClassName, simpleClassName + "-tts_voice_name_value-0-" + voiceValues);
                Logger.info(simpleClassName, simpleClassName + "-tts_voice_name_value-1-" + voiceValues.getString(which));


                // Both the voice value and its index are saved; the index restores the selection
                // and label on the next launch. For example, choosing entry 2 stores
                // voiceValues[2] under voice_name_preference and 2 under
                // voice_name_index_preference.
                prefsEditor.putString("voice_name_preference", voiceValues.getString(which));
                prefsEditor.putInt("voice_name_index_preference", which);

                prefsEditor.apply();
                dialog.dismiss();

                // Returning true lets the dialog accept the chosen item; the dialog is dismissed
                // explicitly just above.
                return true;
            }
        });

        // Both typeface slots of the dialog get the application's typeface.
        alertDialogBuild.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        alertDialogBuild.show();
    }
}
