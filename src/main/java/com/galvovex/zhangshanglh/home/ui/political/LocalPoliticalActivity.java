/*
 * Shows the sub-columns of one local political column as a grid and opens a detail screen for the
 * tapped entry. handleIntentExtras stores the parent column id, initView sets up the status bar,
 * grid adapter, click handling and placeholder image, and initData asks RequestManager for that
 * column's children. On success the children are appended to the columns list, which the activity
 * and adapter share, and the grid is refreshed. On success or failure the loading indicator is
 * hidden after a half-second delay.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LocalPoliticalActivity extends BaseActivity{
    @Bind(R.id.gv_home_local_political)
    GridView gvHomeLocalPolitical;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * One list is read by both the adapter and the click listener, so a grid position maps
     * straight to an index here.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();//获取最新的栏目列表（服务器）
    private LocalPoliticalAdapter localPoliticalAdapter;

    /**
     * Parent column id from the intent. It is sent as a string in the column request.
     */
    private int localPoliticalId;
    /**
     * Chosen once in initView and reused by every cell, both while a remote image loads and when a
     * cell has no image URL.
     */
    private Drawable placeholderDrawable;
    /**
     * Cast of the application context, so changes made to it here, such as the themeGray rewrite
     * below, are seen by every screen that reads ThemeData.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.local_political_activity_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is missing, so a launch without this extra requests
        // column 0.
        localPoliticalId = extras.getInt("localPoliticalID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_political;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            //设置状态栏背景颜色
            Window window = getWindow();
            //设置Window为透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A theme marked as custom (0) but with no colour string is switched to 2, the default
            // theme. This stops Color.parseColor from being reached with an empty value and
            // persists the switch on the shared ThemeData.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            int color;
            // Mapping: 1 is the grey palette, 0 parses themeColor, and any other value, including
            // the 2 set just above, takes the app's theme colour.
            if (themeData.themeGray == 1) {
                color = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                color = Color.parseColor(themeData.themeColor);
            } else {
                color = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }


        // The adapter receives the activity's own columns list, so later additions to it only need
        // notifyDataSetChanged to appear.
        localPoliticalAdapter = new LocalPoliticalAdapter(columns);
        gvHomeLocalPolitical.setAdapter(localPoliticalAdapter);
        gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(activityContext, LocalPoliticalDetailActivity.class);
                Bundle bundle = new Bundle();
                // These keys match the ones LocalPoliticalDetailActivity reads in
                // handleIntentExtras. Position i indexes columns directly because the grid and the
                // adapter use the same list.
                bundle.putInt("localColumnId",columns.get(i).columnID);
                bundle.putString("localColumnName",columns.get(i).columnName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The image saved in storage is used only if a placeholder is configured in the theme and
        // the file bitmap_md169.png exists in AppPaths.storageDir. Otherwise the bundled drawable
        // is used.
        if (themeData == null || StringUtils.isEmpty(themeData.placeholderImg) || !(new File(AppPaths.storageDir + "/bitmap_md169.png")).exists()) {
            placeholderDrawable = activityContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        } else {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile((AppPaths.storageDir + "/bitmap_md169.png")));
        }
    }

    @Override
    protected void initData() {
        getLocalPoliticalColumnsInfo();
    }

    private void getLocalPoliticalColumnsInfo(){
        // The parent id is sent as a string with an empty second argument. The callback below
        // updates the grid and title and always hides the spinner.
        RequestManager.getInstance().getByCidVersion(String.valueOf(localPoliticalId),"",new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // An empty response, a null parse result or an empty column list leaves the grid
                // and title untouched. Only the spinner is then hidden.
                if (!StringUtils.isEmpty(response)) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                    if (columnsResponse != null) {
                        if (columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
                            // Items are appended without clearing first, so running the request
                            // twice would show each column twice.
                            columns.addAll(columnsResponse.columns);
                            localPoliticalAdapter.notifyDataSetChanged();
                            // Uses the parent column's name from the response. This replaces the
                            // title set from the string resource.
                            setTitle(columnsResponse.column.columnName);
                        }
                    }
                }

                // The spinner stays visible for 500 ms after the response. TimerTask runs off the
                // main thread, so the view change is posted back with runOnUiThread.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onFailure(String error) {
                Logger.info(simpleClassName, simpleClassName + "-getLocalPoliticalColumnsInfo-onFail:" + error);
                // The failure path only logs the error and uses the same delayed, main-thread
                // hiding of the spinner. The grid stays empty.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });

                    }
                }, 500);
            }
        });
    }

    /**
     * An inner class that reads the activity's activityContext and placeholderDrawable directly.
     */
    public class LocalPoliticalAdapter extends BaseAdapter{
        public LocalPoliticalAdapter(ArrayList<NewColumn> list) {
            // This assigns the outer activity's columns field. With the list passed from initView
            // it is the same list again.
            columns = list;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so the grid shows zero cells.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int i) {
            return columns.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids follow the list order, not the column IDs.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            MyViewHolder myViewHolder;
            // The usual holder pattern: a cell is inflated and bound only when no view is being
            // recycled. After that its holder is taken back from the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(R.layout.home_local_political_grid_item, viewGroup, false);
                myViewHolder = new MyViewHolder(convertView);
                convertView.setTag(myViewHolder);
            } else {
                myViewHolder = (MyViewHolder) convertView.getTag();
            }

            NewColumn itemData = columns.get(i);

            // A null entry returns the view unchanged, so a recycled cell would keep the previous
            // item's title and image.
            if (itemData != null) {
                myViewHolder.homePoliticalGriditemTitle.setText(itemData.columnName);
                // With a URL, Glide loads it plus query parameters asking for a 480x270 filled,
                // auto-oriented webp image. It shows the placeholder while loading and crops to
                // centre. Without a URL the placeholder is set directly.
                if (!StringUtils.isEmpty(itemData.imgUrl)){
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(activityContext).load(itemData.imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").placeholder(placeholderDrawable)).centerCrop()).into(myViewHolder.homePoliticalGriditemImage);
                } else {
                    myViewHolder.homePoliticalGriditemImage.setImageDrawable(placeholderDrawable);
                }
            }
            return convertView;
        }

        class MyViewHolder {
            @Bind(R.id.home_political_griditem_image)
            ImageView homePoliticalGriditemImage;
            @Bind(R.id.home_political_griditem_title)
            TypefaceTextViewInCircle homePoliticalGriditemTitle;

            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
