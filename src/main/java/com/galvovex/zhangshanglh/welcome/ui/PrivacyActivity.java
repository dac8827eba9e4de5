/*
 * Shows the privacy title and text and records the user's choice. The title and body come from the
 * shared ReaderApplication fields when those are non-empty, and otherwise from bundled string
 * resources. The agree button stores the flag in CacheManager before it starts SplashActivity, so
 * the value is already saved when the splash opens.
 */
package com.galvovex.zhangshanglh.welcome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;

/**
 * First-launch privacy step: accepting stores "check_user_privacy"="yes" and returns to the
 * splash; declining closes the app.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ReaderApplication app = ReaderApplication.getInstace();
        TextView title = (TextView) findViewById(R.id.tv_privacy_title);
        TextView content = (TextView) findViewById(R.id.tv_privacy_content);
        // An empty string is treated the same as null, so a blank remote title falls back to the
        // resource string.
        title.setText(app.privateTitle != null && app.privateTitle.length() > 0 ? app.privateTitle : getString(R.string.privacy_title));
        // Only the remote text is parsed as HTML; the fallback resource string is set as plain
        // text.
        content.setText(app.privateText != null && app.privateText.length() > 0 ? Html.fromHtml(app.privateText) : getString(R.string.privacy_content));
        findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is written before the splash is started, so the stored "yes" is already in
                // place when that screen runs.
                CacheManager.get(PrivacyActivity.this).put("check_user_privacy", "yes");
                startActivity(new Intent(PrivacyActivity.this, SplashActivity.class));
                // finish removes this screen from the back stack, so Back from the splash does not
                // come back here.
                finish();
            }
        });
        findViewById(R.id.privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored on decline, so the flag stays unset.
                finish();
            }
        });
    }
}
