/*
 * Hosts one political-news fragment on a screen that has a back button. The intent extras give an
 * id and a parent column name. Both are copied into the fragment's arguments under the same keys,
 * and the name also becomes the title text. Tapping the back image calls onBackPressed.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.util.StringUtils;

public class HomePoliticalActivity extends BaseActivity {

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    private int thisAttId;
    private String parentColumnName;

    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View v) {
        if (v.getId() == R.id.img_left_navagation_back) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_political;
    }

    @Override
    protected void handleIntentExtras(Bundle mExtras) {
        // Without extras the id stays 0 and the name stays null, and both values are still passed
        // on to the fragment.
        if (mExtras != null) {
            thisAttId = mExtras.getInt("thisAttID");
            parentColumnName = mExtras.getString("theParentColumnName");
        }

    }


    @Override
    protected void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Uses the fields read in handleIntentExtras, so those must be set before this method
        // runs.
        HomePoliticalFragment politicalFragment = new HomePoliticalFragment();
        Bundle bd = new Bundle();
        bd.putInt("thisAttID", thisAttId);
        bd.putString("theParentColumnName", parentColumnName);
        politicalFragment.setArguments(bd);

        // The fragment is added to the container in this activity's layout and committed right
        // away.
        fragmentTransaction.add(R.id.fl_political_container, politicalFragment);
        fragmentTransaction.commit();
    }


    @Override
    protected String getTitleText() {
        // A blank or null name gives an empty title instead of null.
        return StringUtils.isBlank(parentColumnName) ? "" : parentColumnName;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected void initData() {
    }
}
