/*
 * Hosts a WasuColumnFragment in the content view and passes the intent extras on as its arguments.
 * The fragment is added only on first creation, because after recreation the fragment manager
 * restores it itself.
 */
package com.nornezo.nxgd.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 栏目列表页：extras（column、CATEGORY、typeName、className）原样交给 WasuColumnFragment。
 */
public class WasuColumnActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            WasuColumnFragment fragment = new WasuColumnFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
