/*
 * Goes from SettingActivity to the two reading-aloud screens and checks that each choice is stored
 * and shown. The voice pick is written to the tts_setting preferences as the voice's id and read
 * back by a fresh TtsSettingActivity. The speech language is cached under cache_speech_lanauage
 * and shown on the settings screen that opened it.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.content.Intent;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The reading-aloud settings opened from the settings: the voice (TtsSettingActivity) and the speech language (SpeechSettingsActivity). */
public class TtsSettingActivityTest extends AccountTestBase {

    @Test
    public void aVoicePickedIsKept() {
        SettingActivity settings = open(SettingActivity.class, intent(SettingActivity.class));
        tap(settings, R.id.rl_setting_tts);
        Intent toTts = shadowOf(settings).getNextStartedActivity();
        assertEquals(TtsSettingActivity.class.getName(), toTts.getComponent().getClassName());

        TtsSettingActivity a = open(TtsSettingActivity.class, toTts);
        tap(a, R.id.rl_tts_setting_voice_name);
        // Entry 1 of the voice list is stored as the id xiaoyu while its label is what the screen
        // shows.
        pick(1);
        assertEquals("小宇（男声）", shownText(a.findViewById(R.id.tv_setting_voice_name)));
        assertEquals("xiaoyu", a.getSharedPreferences("tts_setting", 0).getString("voice_name_preference", ""));
        // A fresh instance proves the label comes from the stored preference, not from the earlier
        // screen's state.
        TtsSettingActivity again = open(TtsSettingActivity.class, intent(TtsSettingActivity.class));
        assertEquals("小宇（男声）", shownText(again.findViewById(R.id.tv_setting_voice_name)));
    }

    @Test
    public void theSpeechLanguagePickedShowsInTheSettings() {
        SettingActivity settings = open(SettingActivity.class, intent(SettingActivity.class));
        tap(settings, R.id.rl_setting_speech);
        Intent toSpeech = shadowOf(settings).getNextStartedActivity();
        assertEquals(SpeechSettingsActivity.class.getName(), toSpeech.getComponent().getClassName());

        SpeechSettingsActivity a = open(SpeechSettingsActivity.class, toSpeech);
        tap(a, R.id.en_layout);
        assertEquals("en_us", CacheManager.get(a).getAsString("cache_speech_lanauage"));
        // The settings instance from before is read as it is, so it must already show the new
        // language without being reopened.
        assertEquals(a.getString(R.string.speech_setting_en), shownText(settings.findViewById(R.id.speech_language)));
    }
}
