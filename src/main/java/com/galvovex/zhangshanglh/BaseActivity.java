/*
 * Base activity that, after super.onCreate, caches the Application cast to ReaderApplication in
 * two fields.
 */
package com.galvovex.zhangshanglh;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 引导页、首次定制页等简单页面的基类：持有应用对象（config 即应用配置，如 columnServer）
 */
public class BaseActivity extends AppCompatActivity {

    protected ReaderApplication readerApplication;
    protected ReaderApplication config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the manifest's application class is not
        // ReaderApplication.
        readerApplication = (ReaderApplication) getApplication();
        config = readerApplication;
    }
}
