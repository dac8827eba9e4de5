/*
 * Shows a list of political columns for one parent column, topped by an optional banner image and
 * an optional link to a local area page. The parent column's ID and object arrive as intent
 * extras. initData builds the header and adapter, then runs loadTopBanner; whether that succeeds
 * or fails, it then fires loadAreaInfo and loadColumnList. loadColumnList refills columnList, the
 * very list the HomePoliticalAdapter reads, keeping only columns whose isHide is 0. Tapping a row
 * opens another instance of this activity or HomePoliticalDetailActivity, chosen by showSubPolicy
 * in the column's keyword JSON; a pull-to-refresh reruns the whole chain.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.base.NewsListBaseActivity;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.home.model.ListResponse;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.JsonUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListViewOperationInterface {

    /**
     * Column passed in under "political_column_list"; initView reads its columnName, so this extra
     * has to be present.
     */
    private NewColumn column;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_list_activity;
    }

    @Override
    protected boolean isRefreshEnabled() {
     return true;

    }

    /**
     * Paging is off, so onMyGetBootom below has nothing to do; the column list is fetched in one
     * request with createTime "0".
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * A pull-to-refresh restarts the same chain as the first load: banner first, then area info
     * and column list.
     */
    @Override
    public void onMyRefresh() {
        loadTopBanner();
    }

    @Override
    public void onMyGetBootom() {

    }

    @Bind(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;

    @Bind(R.id.tv_area_political)
    TextView tvAreaPolitical;

    @Bind(R.id.btn_refresh)
    Button btnRefresh;

    /**
     * Shown only on a load that is not a refresh; loadColumnList hides it when it ends, on success
     * or failure.
     */
    @Bind(R.id.loading)
    AVLoadingIndicatorView contentInitProgressbar;


    /**
     * Made visible only when the banner request fails; the banner parse-error path sets it GONE.
     */
    @Bind(R.id.layout_loading_error)
    LinearLayout layoutError;


    /**
     * topLayout and topImage live inside headerView, which is inflated in initData; the banner is
     * hidden by setting topLayout GONE.
     */
    private RatioFrameLayout topLayout;
    private View headerView;
    private ImageView topImage;
    /**
     * ID of the column being shown, read from "thisAttID"; all three requests in this class are
     * keyed by it.
     */
    private int attId;
    /**
     * Backing list for the adapter, which holds this same reference, so changes here show after
     * notifyDataSetChanged.
     */
    private ArrayList<ListResponse.ColumnList> columnList = new ArrayList<>();
    /**
     * Application object cast to ThemeData; its themeGray and themeColor pick the colors used
     * throughout, and a themeGray of 1 also sends loaded images to ImageUtils.toGrayscale.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String topImageUrl;
    /**
     * Each of these placeholders uses a stored bitmap file when themeData.placeholderImg is set
     * and that file exists, and a bundled drawable otherwise.
     */
    private Drawable topDrawable,adDrawable,headDrawable;
    /**
     * Area column ID parsed from the keyword JSON in loadAreaInfo; it stays 0 until that request
     * succeeds.
     */
    private int areaColumnId;

    private HomePoliticalAdapter adapter;

    /**
     * Both keys match the ones the row click handler puts in the bundle when it opens a nested
     * instance of this activity; getInt returns 0 when "thisAttID" is missing.
     */
    @Override
    protected void handleIntentExtras(Bundle extras) {
        attId = extras.getInt("thisAttID");
        column = (NewColumn)extras.getSerializable("political_column_list");
    }

    @Override
    protected void initView() {
        // The window flag setup only runs on Lollipop and later; updateStatusBar below runs on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With no gray mode and no theme color set, themeGray becomes 2. This writes to the
            // shared application object, so every later check of themeGray sees 2 instead of 0.
            if(       themeData.themeGray == 0
                    && StringUtils.isEmpty(themeData.themeColor )){
                themeData.themeGray = 2;
            }
            if(themeData.themeGray == 1 )
            {
                int color = getResources().getColor(R.color.one_key_grey);
            }
            else if( themeData.themeGray == 0) {
                int color = Color.parseColor(themeData.themeColor);
            }else {
                int color = getResources().getColor(R.color.theme_color);
            }
        }
        updateStatusBar();
        // Only a non-empty columnName replaces the title.
        if (!StringUtils.isEmpty(column.columnName)) {
            setTitle(column.columnName);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is inflated without a parent and added before setAdapter below, an order that
        // ListView requires before KitKat.
        headerView = LayoutInflater.from(activityContext).inflate(R.layout.home_political_list_top, null);



        // findById searches inside headerView rather than the activity layout, because the header
        // is not part of the activity layout.
        topLayout = (RatioFrameLayout) ButterKnife.findById(headerView, R.id.rfl_home_political_top);
        topImage = (ImageView) ButterKnife.findById(headerView, R.id.img_home_political_top);

        lvHomePoliticalNewlist.addHeaderView(headerView);
        // Same three-way color choice used elsewhere: grey when themeGray is 1, else the parsed
        // themeColor, else the theme_color resource.
        if(themeData.themeGray == 1 )
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        else if(!StringUtils.isEmpty(themeData.themeColor))
            lvHomePoliticalNewlist.setLoadingColor( Color.parseColor(themeData.themeColor));
        else
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.theme_color));


        tvAreaPolitical.setAlpha(0.8f);

        // The adapter is given columnList itself, so loadColumnList can fill it in place.
        adapter = new HomePoliticalAdapter(columnList);
        lvHomePoliticalNewlist.setAdapter(adapter);
        // The list stays hidden until loadColumnList receives a non-empty response.
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        // Registers this activity as the ListViewOperationInterface, whose onMyRefresh above
        // reloads all the data.
        setListView(lvHomePoliticalNewlist, this);

        // Opens LocalPoliticalActivity for areaColumnId; the label is only made visible once
        // loadAreaInfo has parsed that ID.
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent detailIntent = new Intent(HomePoliticalListActivity.this.activityContext, LocalPoliticalActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putInt("localPoliticalID", areaColumnId);
                    bundle.putInt("localPoliticalName", areaColumnId);
                    detailIntent.putExtras(bundle);
                    startActivity(detailIntent);
            }
        });
        // First load; later loads come from onMyRefresh.
        loadTopBanner();
    }

    /**
     * Requests the paged list for attId and shows the "pic1" image of its first entry as the
     * banner. Both onSuccess and onFailure end by calling loadAreaInfo and then loadColumnList, so
     * those two requests start only after this one returns, and a failed banner does not stop the
     * list from loading.
     */
    private void loadTopBanner() {
        RequestManager.getInstance().getPagedList(String.valueOf(attId), 0, 0, new ResultCallback<String>() {
            @Override
            public void onStart() {
                // During a pull-to-refresh the indicator stays hidden; only a first load shows it.
                if (!isRefresh) {
                    if(themeData.themeGray == 1 )
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    else if(!StringUtils.isEmpty(themeData.themeColor))
                        contentInitProgressbar.setIndicatorColor( Color.parseColor(themeData.themeColor));
                    else
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!StringUtils.isEmpty(response)) {
                        // A response that lacks the text "list" anywhere skips parsing and hides
                        // the banner.
                        if(!StringUtils.isEmpty(response)&&response.contains("list")){
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray jsonArray = jsonObj.getJSONArray("list");
                            // Only the first array element is read; an empty "list" array makes
                            // get(0) throw, which lands in the catch below and hides the banner.
                            JSONObject topData = (JSONObject) jsonArray.get(0);
                            topImageUrl = topData.getString("pic1");
                            // An empty pic1 hides the whole banner instead of showing a
                            // placeholder.
                            if (!StringUtils.isEmpty(topImageUrl)) {
                                topLayout.setVisibility(View.VISIBLE);
                                // Load pictures
                                if(	  themeData != null
                                        && !StringUtils.isEmpty(themeData.placeholderImg)
                                        && new File(AppPaths.storageDir + "/bitmap_md43.png").exists())
                                {
                                    topDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
                                }else {
                                    topDrawable = activityContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_political_top);
                                }
                                // Every URL gets a resize query for a 480 by 192 fill, but only
                                // URLs not ending in .gif or .GIF also get the trailing
                                // format,webp step; for example a.gif is requested without it and
                                // a.jpg with it.
                                Glide.with(activityContext)
                                        .load(topImageUrl!=null&&(topImageUrl.endsWith(".gif")||topImageUrl.endsWith(".GIF"))?topImageUrl+"?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0":topImageUrl+"?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0/format,webp")
                                        .placeholder(R.drawable.new_list_nomal_item_image_political_top)
                                        .centerCrop()
                                        .into(topImage);

                                // In gray mode, themeGray 1, the banner view is also passed to
                                // ImageUtils.toGrayscale.
                                if(themeData.themeGray == 1 )
                                    ImageUtils.toGrayscale( topImage);
                            } else {
                                topLayout.setVisibility(View.GONE);
                            }
                        }else{
                            topLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any parse error hides the banner, the loading indicator and the error
                    // layout, then falls through to the two follow-up loads as a success would.
                    topLayout.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }

                // Runs whether parsing succeeded or not.
                loadAreaInfo();
                loadColumnList();
            }

            @Override
            public void onFailure(String error) {
                // A failed banner request shows the error layout but still starts the area and
                // list requests.
                topLayout.setVisibility(View.GONE);

                contentInitProgressbar.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                loadAreaInfo();
                loadColumnList();
            }
        });
    }


    /**
     * Fetches the column record for attId and reads areaColumnID from its keyword JSON, using sid
     * and uid from the request headers to build the URL. For example, a keyword of
     * {"areaColumnID":12} sets areaColumnId to 12 and shows the area label, while a keyword of {}
     * makes getInt throw and hides the label.
     */
    private void loadAreaInfo() {
        HashMap<String, String> maps = ApiRequestHelper.getRequestHeaders();
        String time = maps.get("sid");
        String uid = maps.get("uid");
        RequestManager.getInstance().getSignedWithToken(ApiRequestHelper.getColumnUrl(time, attId, uid),""+attId ,
                new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {

                            NewColumn newColumn = NewColumn.objectFromData(response);
                            // A null parse result leaves the label's visibility unchanged.
                            if (newColumn!=null ) {
                                String strkeyword = newColumn.keyword;

                                JSONObject jsonObject = new JSONObject(strkeyword);
                                areaColumnId = jsonObject.getInt("areaColumnID");

                                tvAreaPolitical.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            Logger.info("JSON", "JSON:" + e.getMessage());
                            // Reuses the failure path, so a keyword without areaColumnID hides the
                            // area label.
                            onFailure("");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Hiding the label on failure keeps it from opening LocalPoliticalActivity
                        // with the unset areaColumnId of 0.
                        tvAreaPolitical.setVisibility(View.GONE);
                    }
                }
        );
    }


    /**
     * Fetches the political column list for attId, with createTime fixed at "0", and rebuilds
     * columnList from it. On success or failure it hides the loading indicator, and it ends the
     * list's refresh state when this load came from a refresh.
     */
    private void loadColumnList(){
        HashMap<String, String> maps = ApiRequestHelper.getRequestHeaders();
        String time = maps.get("sid");
        String uid = maps.get("uid");
        String createTime = "0";
        RequestManager.getInstance().getSignedWithToken(ApiRequestHelper.getPoliticalListUrl(time, attId, uid,createTime),
                attId+createTime, new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {

                        if ( response != null && response.length() > 0) {
                            ListResponse listResponse = JsonUtil.fromJson(response, ListResponse.class);
                            // An empty or missing list leaves the previous rows and the list's
                            // visibility unchanged.
                            if (listResponse.list != null && listResponse.list.size() > 0) {
                                ArrayList<ListResponse.ColumnList> politicalArrayListTemp = listResponse.list;
                                // The old rows are cleared before refilling, so a refresh replaces
                                // the rows instead of appending to them.
                                columnList.clear();
                                adapter.notifyDataSetChanged();
                                if (politicalArrayListTemp.size() > 0) {
                                    for (int i = 0; i < politicalArrayListTemp.size(); i++) {
                                        ListResponse.ColumnList political = politicalArrayListTemp.get(i);

                                            // Only columns with isHide 0 are kept; for example,
                                            // three entries with isHide 0, 1 and 0 give two rows.
                                            if (political.column.isHide == 0) {
                                                columnList.add(political);
                                            }

                                    }

                                    // The list is shown even when every entry was hidden; in that
                                    // case only the header remains.
                                    lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                                    if (columnList.size() > 0) {
                                        // columnList is the same list the adapter already holds,
                                        // so this call mostly makes the adapter redraw.
                                        adapter.setItems(columnList);
                                    }

                                }
                            }
                        }

                        // Ends the list's refresh state only when this load came from a refresh.
                        if (isRefresh) {
                            lvHomePoliticalNewlist.finishRefresh();
                        }
                        contentInitProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failure keeps the previous rows; only the indicator and the refresh
                        // state are reset.
                        contentInitProgressbar.setVisibility(View.GONE);
                        if (isRefresh) {
                            lvHomePoliticalNewlist.finishRefresh();
                        }
                    }
                }
        );
    }


    /**
     * Adapter over the column rows. Each row shows a name, a description, a head image or a large
     * image, and optionally a list of article titles. Tapping a row opens a nested list or a
     * detail page.
     */
    public class HomePoliticalAdapter extends BaseAdapter {

        ArrayList<ListResponse.ColumnList> items;
        public HomePoliticalAdapter(ArrayList<ListResponse.ColumnList> politicalArrayList) {
            items = politicalArrayList;
        }

        /**
         * Replaces the list reference and redraws; the only caller here passes columnList, which
         * the adapter already holds.
         */
        public void setItems(ArrayList<ListResponse.ColumnList> politicalArrayList) {
            items = politicalArrayList;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Row IDs are plain positions, so they change whenever the list is rebuilt.
         */
        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are recycled: a new row is inflated and bound once, and later calls reuse
            // the ViewHolder stored in its tag, so the visibilities below are set in every branch
            // to undo the previous row's state.
            if( convertView == null ) {
                convertView = LayoutInflater.from(activityContext).inflate(R.layout.home_political_list_item, parent,false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final ListResponse.ColumnList political = items.get(position);

            // A null name or description becomes an empty string, so a recycled row does not keep
            // the old text.
            viewHolder.tvHomePoliName.setText(political.column.columnName == null?"":political.column.columnName);
            viewHolder.tvHomePoliJob.setText( political.column.description ==  null?"" :  political.column.description);


            // Each placeholder uses its stored bitmap file only when placeholderImg is set and
            // that file exists; this check runs on every getView call.
            if (  themeData != null
                    && !StringUtils.isEmpty(themeData.placeholderImg)
                    && new File(AppPaths.storageDir + "/bitmap_md31.png").exists())
            {
                adDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md31.png"));
            }else {
                adDrawable = activityContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
            }
            if (   themeData != null
                    && !StringUtils.isEmpty(themeData.placeholderImg)
                    && new File(AppPaths.storageDir + "/bitmap_md34.png").exists())
            {
                headDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md34.png"));
            }else {
                headDrawable = activityContext.getResources().getDrawable(R.drawable.new_home_political_head);
            }


            // The keyword JSON picks the row layout. showSubPolicy 1 with an imgUrl shows only the
            // large image; showSubPolicy 1 without an imgUrl shows only the head view; any other
            // value, or a keyword that cannot be parsed or lacks showSubPolicy, shows the head
            // view and the more tag.
            String strkeyword = political.column.keyword;

            if (!StringUtils.isEmpty(strkeyword)) {
                //先判断是否有子专栏   栏目关键字内没有对应字段 会捕获异常
                try {
                    JSONObject jsonObject = new JSONObject(strkeyword);
                int showSubPolicy =0;
                    showSubPolicy = jsonObject.getInt("showSubPolicy");
                    if (showSubPolicy == 1){
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        viewHolder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(political.column.imgUrl)) {
                            Glide.with(activityContext)
                                    .load(political.column.imgUrl)
                                    .placeholder(adDrawable)
                                    .centerCrop()
                                    .into(viewHolder.imgPoliticalImage);
                            if(themeData.themeGray == 1 )
                                ImageUtils.toGrayscale( viewHolder.imgPoliticalImage);
                        } else {
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                        }
                    }else {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        viewHolder.imgPoliticalImage.setVisibility(View.GONE);

                    }



                } catch (Exception e) {
                    // A keyword that is not JSON, or has no showSubPolicy, falls back to the head
                    // and more-tag layout.
                    Logger.info(BaseAppCompatActivity.simpleClassName,simpleClassName+"-showSubPolicy-"+e);
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    viewHolder.imgPoliticalImage.setVisibility(View.GONE);

                }

            } else {
                // With no keyword, the large image is hidden and the head view shows imgUrl, or is
                // hidden when imgUrl is empty.
                viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(political.column.imgUrl)) {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    Glide.with(activityContext)
                            .load(political.column.imgUrl)
                            .placeholder(headDrawable)
                            .centerCrop()
                            .into(viewHolder.imgHomePoliticalItemHead);
                    if(themeData.themeGray == 1 )
                        ImageUtils.toGrayscale( viewHolder.imgHomePoliticalItemHead);
                } else {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }


            // Article titles appear only when the isShowPoliticalListArticle bool resource is
            // true.
            if(activityContext.getResources().getBoolean(R.bool.isShowPoliticalListArticle)){
                // political.list holds this column's articles; the container is emptied first
                // because a recycled row would otherwise keep the previous row's titles.
                ArrayList<ListResponse.ListArticles> list = political.list;
                // 显示各子栏目文章列表

                viewHolder.listPoliticalArticlesContainer.removeAllViews();

                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                //添加横向分割线
                LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(activityContext,1));
                // Each divider is 1dp tall with an 8dp inset on both sides; dpToPx turns these dp
                // sizes into pixels for the screen.
                lineLayoutParams.rightMargin= DensityUtil2.dpToPx(activityContext,8);
                lineLayoutParams.leftMargin= DensityUtil2.dpToPx(activityContext,8);

                // Each article adds a divider and then a title, so n articles add 2n child views;
                // each title is 16sp with at most two lines.
                for (int i = 0; i < list.size(); i++) {

                    // The article is turned into a string map, the form that the
                    // NewsIntentLauncher methods take.
                    final HashMap<String, String> thismap = MapUtils.toMap(list.get(i));
                    View line = new View(activityContext);
                    line.setBackgroundColor(activityContext.getResources().getColor(R.color.drawer_bg));
                    line.setLayoutParams(lineLayoutParams);
                    viewHolder.listPoliticalArticlesContainer.addView(line);

                    TextView politicalArticleTitle = new TextView(activityContext);

                    politicalArticleTitle.setPadding(DensityUtil2.dpToPx(activityContext,10), DensityUtil2.dpToPx(activityContext,8), DensityUtil2.dpToPx(activityContext,10), DensityUtil2.dpToPx(activityContext,8));

                    politicalArticleTitle.setTextSize(16);
                    politicalArticleTitle.setLayoutParams(tvParams);
                    politicalArticleTitle.setTextColor(Color.parseColor("#333333"));


                    politicalArticleTitle.setText(thismap.get("title"));
                    politicalArticleTitle.setMaxLines(2);

                    // The column ID is copied into a final local so the click listener can pass it
                    // to the detail launchers.
                    final int columnid = political.column.columnID;

                    politicalArticleTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // articleType picks the launcher: 0 and 7 both go to openNewsDetail, 4
                            // and 8 both go to openArticle, and a type not listed here does
                            // nothing.
                            String headerType = MapUtils.getString(thismap, "articleType");
                            if (headerType.equalsIgnoreCase("0")) {
                                NewsIntentLauncher.openNewsDetail(activityContext, thismap,columnid);
                            } else if (headerType.equalsIgnoreCase("2")) {
                                NewsIntentLauncher.openNewsItem(activityContext, thismap);
                            } else if (headerType.equalsIgnoreCase("1")) {
                                NewsIntentLauncher.openImageView(activityContext, thismap,columnid);
                            } else if (headerType.equalsIgnoreCase("3")) {
                                NewsIntentLauncher.openSpecial(activityContext, thismap);
                            } else if (headerType.equalsIgnoreCase("4")) {
                                NewsIntentLauncher.openArticle(activityContext, thismap, headerType);
                            } else if (headerType.equalsIgnoreCase("6")) {
                                NewsIntentLauncher.openLiving(activityContext, thismap);
                            }else if (headerType.equals("7")) {
                                NewsIntentLauncher.openNewsDetail(activityContext,thismap,columnid);
                            }else if(headerType.equals("8")){
                                NewsIntentLauncher.openArticle(activityContext, thismap, headerType);
                            }
                        }
                    });
                    viewHolder.listPoliticalArticlesContainer.addView(politicalArticleTitle);
                }
            }

            // The row click reads showSubPolicy again. A value of 1 opens another
            // HomePoliticalListActivity for this column, passing its columnID as "thisAttID" and
            // the column itself, so lists can nest. Every other case, including an empty or
            // unparsable keyword, opens HomePoliticalDetailActivity with the column under
            // "political_column".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String strkeyword = political.column.keyword;

                    if (!StringUtils.isEmpty(strkeyword)) {
                        try {
                            JSONObject jsonObject = new JSONObject(strkeyword);
                            int showSubPolicy;
                            showSubPolicy = jsonObject.getInt("showSubPolicy");
                            if (showSubPolicy == 1){

                                Intent detailIntent = new Intent(HomePoliticalListActivity.this.activityContext, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID",political.column.columnID);//专栏ID
                                bundle.putSerializable("political_column_list", political.column);
                                detailIntent.putExtras(bundle);

                                startActivity(detailIntent);

                            }else {

                                Intent detailIntent = new Intent(HomePoliticalListActivity.this.activityContext, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();

                                bundle.putSerializable("political_column", political.column);
                                detailIntent.putExtras(bundle);
                                startActivity(detailIntent);

                            }
                        } catch (Exception e) {
                            Logger.info(BaseAppCompatActivity.simpleClassName,simpleClassName+"-showSubPolicy-"+e);
                            Intent detailIntent = new Intent(HomePoliticalListActivity.this.activityContext, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", political.column);
                            detailIntent.putExtras(bundle);
                            startActivity(detailIntent);

                        }

                    }else{

                        Intent detailIntent = new Intent(HomePoliticalListActivity.this.activityContext, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("political_column", political.column);
                        detailIntent.putExtras(bundle);
                        startActivity(detailIntent);

                    }


                }
            });

            return convertView;
        }


        class ViewHolder{
            @Bind(R.id.list_political_articles_container)
            LinearLayout listPoliticalArticlesContainer;//文章

            @Bind(R.id.img_home_political_item_head)
            ImageView imgHomePoliticalItemHead;//专栏logo


            @Bind(R.id.tv_home_poli_name)
            TypefaceTextView tvHomePoliName;//专栏名字


            @Bind(R.id.tv_home_poli_job)
            TypefaceTextView tvHomePoliJob;//专栏描述

            @Bind(R.id.img_political_image)
            ImageView imgPoliticalImage;//专栏item大图

            @Bind(R.id.tv_political_show_more_tag)
            TypefaceTextView tvPoliticalShowMoreTag;//显示更多标签

            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }

    }


}
