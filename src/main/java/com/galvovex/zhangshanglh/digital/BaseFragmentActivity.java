/*
 * Abstract activity base that keeps a typed reference to the application and, in onCreate, builds
 * a mask view with a fixed id and a translucent background.
 */
package com.galvovex.zhangshanglh.digital;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.base.BaseActivity;

import java.util.ArrayList;

@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends BaseActivity {

    protected ReaderApplication application = null;
    private View maskView;

    public BaseFragmentActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getApplicationContext();
        // The cast throws ClassCastException unless the running application object is a
        // ReaderApplication.
        if (application == null) {
            application = (ReaderApplication) getApplication();
        }

        //夜间遮罩层
        maskView = maskView = new View(this);
        maskView.setId(R.id.view_nightmode_mask);
        // ARGB 0x80000000 is black at about half opacity (alpha 0x80 = 128 of 255).
        maskView.setBackgroundColor(0x80000000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
