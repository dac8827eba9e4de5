/*
 * Lets the user pick a country or area dialing code from a list loaded over the network and sorted
 * by the pinyin of each country name. initData starts the fetch, and whether it succeeds or fails,
 * showCountries builds the rows from sourceCountries and marks the row whose code equals
 * currentCode. It binds them to a RecyclerView with sticky letter headers, dividers and a letter
 * side bar. Tapping a row posts the chosen country name and code on the default EventBus and
 * closes the screen.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.pinyin.PinyinComparator;
import com.galvovex.zhangshanglh.common.pinyin.PinyinHelper;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.memberCenter.adapter.CountryCodeAdapter;
import com.galvovex.zhangshanglh.memberCenter.beans.CountryCodeMobel;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ZSideBar;
import com.galvovex.zhangshanglh.widget.decoration.ListDividerDecoration;
import com.galvovex.zhangshanglh.widget.decoration.StickyHeaderDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeChoiceActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_country_code)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_current_country_code)
    TextView tvCurrentCountryCode;
    @Bind(R.id.zsidebar_country_code)
    ZSideBar mZSideBar;
    /**
     * Rows shown by the adapter: new objects copied from sourceCountries, with the current flag
     * and sort letter filled in. The adapter holds this same list object, so it is filled and
     * sorted in place, never reassigned.
     */
    private List<CountryCodeMobel> displayCountries = new ArrayList<CountryCodeMobel>();
    /**
     * Parsed entries from the response. It stays the initial empty list when the result is empty
     * or the request fails.
     */
    private List<CountryCodeMobel> sourceCountries = new ArrayList<CountryCodeMobel>();
    private CountryCodeAdapter countryAdapter;
    /**
     * Overwritten in handleIntentExtras. It becomes null if the extra "currentCode" is absent, and
     * then no row is marked current.
     */
    private String currentCode = "0";
    /**
     * Index in sourceCountries, taken before sorting, of the entry whose code matches currentCode.
     * It stays 0 when nothing matches.
     */
    private int currentPosition = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private PinyinHelper pinyinHelper;
    private PinyinComparator pinyinComparator;

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (themeData.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }

        // buildDisplayCountries calls pinyinHelper, so these must be set before any fetch result
        // is handled.
        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    @Override
    protected void initData() {
        getCountryCodeFromNet();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // extras is used directly, so this relies on a non-null Bundle being passed in.
        currentCode = extras.getString("currentCode");
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.choice_country_area);
    }

    public void getCountryCodeFromNet() {
        // Both outcomes end in showCountries, so the list, side bar and click handling are set up
        // even on failure. In that case the list is empty.
        RequestManager.getInstance().getSimple("https://oss.config-host.example//global/config/country-code.json", new ResultCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    sourceCountries = CountryCodeMobel.arraycountryCodeMobelFromData(result);
                }
                showCountries();

            }

            @Override
            public void onFailure(String result) {
                showCountries();
            }
        });
    }


    private void showCountries() {
        buildDisplayCountries();
//        1、给RecyclerView设置adapter
//                2、给RecyclerView设置LayoutManager
        if (countryAdapter == null) {
            // The adapter is created once, with the displayCountries list and currentCode. Later
            // calls only notify it, which works because the list is filled in place.
            countryAdapter = new CountryCodeAdapter(this, displayCountries, currentCode);
            int orientation = LinearLayoutManager.VERTICAL;
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, orientation, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(countryAdapter);
            final StickyHeaderDecoration headersDecor = new StickyHeaderDecoration(countryAdapter);
            mRecyclerView.addItemDecoration(headersDecor);
            mRecyclerView.addItemDecoration(new ListDividerDecoration(this));

            // A full data change rebuilds the sticky header views, so the letters drawn stay in
            // step with the new rows.
            countryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
        } else {
            countryAdapter.notifyDataSetChanged();
        }

        // Scrolls so the current row sits about eight rows below the top. For example,
        // currentPosition 20 scrolls to 12. A position below 8 gives a negative target, so no
        // scroll happens and the list stays at the top.
        if ((currentPosition - 8) <= sourceCountries.size() && (currentPosition - 8) >= 0) {
            mRecyclerView.scrollToPosition(currentPosition - 8);
        }
        // position indexes displayCountries, the sorted list the adapter shows, so the posted
        // country and code match the tapped row.
        countryAdapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(new CommonMessages.CountryInfo(displayCountries.get(position).getCountry(), displayCountries.get(position).getCode()));
                finish();
            }
        });
        // Side bar highlight follows the same theme rule: 1 grey, 0 custom themeColor, otherwise
        // the default theme colour.
        if (themeData.themeGray == 1) {
            mZSideBar.setSelectColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            mZSideBar.setSelectColor(Color.parseColor(themeData.themeColor));
        } else {
            mZSideBar.setSelectColor(getResources().getColor(R.color.theme_color));
        }

        // The side bar is attached only after the adapter and data are in place.
        mZSideBar.setupWithRecycler(mRecyclerView);
    }

    private void buildDisplayCountries() {
        if (sourceCountries != null && sourceCountries.size() > 0) {
            // Each entry is copied into a new object, so sourceCountries itself is never flagged
            // or sorted.
            for (int i = 0; i < sourceCountries.size(); i++) {
                CountryCodeMobel countryCodeMobel = new CountryCodeMobel();
                countryCodeMobel.setCountry(sourceCountries.get(i).getCountry());
                countryCodeMobel.setCode(sourceCountries.get(i).getCode());
                // getCode must be non-null here. A null currentCode never matches. If several
                // entries share the code, all are flagged, but currentPosition keeps the last
                // one's index.
                if (sourceCountries.get(i).getCode().equals(currentCode)) {
                    currentPosition = i;
                    countryCodeMobel.setCurrentFlag(true);
                } else {
                    countryCodeMobel.setCurrentFlag(false);
                }
                String pinyin = pinyinHelper.getPinyin(sourceCountries.get(i).getCountry());
                // The sort letter is the first pinyin character in upper case: a name whose pinyin
                // starts with "z" gets "Z", while a digit or symbol falls to "#". The pinyin must
                // be non-empty for substring(0, 1).
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    countryCodeMobel.setSortLetters(sortString.toUpperCase());
                } else {
                    countryCodeMobel.setSortLetters("#");
                }
                displayCountries.add(countryCodeMobel);
            }
            // Sorting comes after currentPosition is recorded, so that index refers to source
            // order. PinyinComparator alone decides the final row positions.
            Collections.sort(displayCountries, pinyinComparator);
        }
    }


}
