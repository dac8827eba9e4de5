/*
 * Feeds a list view with two row kinds built from string maps: a header row drawn by a
 * NewHeaderView over topDataList, and item rows whose "column" entry holds a JSON object with a
 * name, description, image URL and keyword. getView reuses a recycled row through two tags, one
 * holding the view holder and one holding the row kind, and then fills that row. For an item it
 * may also draw the entries of its "list" JSON as tappable titles, and it sets a row click that
 * rebuilds a NewColumn through buildColumn and opens a list or a detail screen. The constructors
 * and updateData read a hideReadCount flag from the keyword JSON. headerHolder keeps the last
 * header row drawn, which lets applyAutoScrollDelay and startAutoScroll reach that header's pager.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.political.HomePoliticalDetailActivity;
import com.galvovex.zhangshanglh.home.ui.political.HomePoliticalListActivity;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.HeaderClickListener;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePoliticalAdapter extends BaseAdapter {
    /**
     * Rows in display order. Each map is either a header marker (its "type" equals "title") or an
     * item whose "column" and "list" values are JSON strings. The constructors and updateData
     * store the caller's list reference here instead of copying its contents.
     */
    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Articles for the header. Its size is given to NewHeaderView when the header view is created,
     * and the list is pushed into the header on each draw only when it is non-null and non-empty.
     */
    ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
    private Context context;
    /**
     * Holder of the header row most recently created or rebound in getView. It stays null until a
     * header row is drawn, and until then applyAutoScrollDelay and startAutoScroll do nothing.
     */
    private HeaderHolder headerHolder;
    /**
     * Placeholder for the wide item image, chosen once at construction: the theme's cached file
     * when one exists, otherwise the bundled drawable.
     */
    private Drawable defaultImageDrawable;
    /**
     * Placeholder for the round head image, chosen in the same way as defaultImageDrawable but
     * from a different cached file and bundled drawable.
     */
    private Drawable defaultHeadDrawable;
    /**
     * Recomputed at the start of every getView. When the theme's isWiFi is set, it holds the real
     * Wi-Fi state; otherwise it is forced to true, so remote images are always requested.
     */
    private boolean wifiConnected = true;
    /**
     * The application context cast to ThemeData. This cast throws ClassCastException at
     * construction if the application object is not a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int columnId=0;
    /**
     * Becomes true when the keyword JSON has hideReadCount equal to 1, and is handed to the header
     * view when that view is created. No code here sets it back to false, so once it is on it
     * stays on across later updateData calls.
     */
    private boolean hideReadCount=false;
    private String keyword;
    /**
     * Column passed to the header view. It stays null when the five-argument constructor is used.
     */
    private Column column;

    /**
     * Stores the lists, keyword and column id, reads hideReadCount from the keyword, and picks the
     * two placeholder drawables. Because column is never set in this constructor, any header built
     * later receives a null column.
     */
    public HomePoliticalAdapter(Context context,  ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>> topDataList,String keyword,int columnID) {
        this.context = context;
        this.dataList = dataList;
        this.topDataList = topDataList;
        this.keyword=keyword;
        this.columnId=columnID;
        // A keyword such as {"hideReadCount":1} turns the flag on. A keyword that is not JSON,
        // lacks the key, or holds a value getInt cannot read as an int throws; the exception is
        // swallowed and the flag is left unchanged.
        if (!StringUtils.isEmpty(this.keyword)){
            try {
                JSONObject json=new JSONObject(this.keyword);
                int hideRead=json.getInt("hideReadCount");
                if (1==hideRead){
                    hideReadCount=true;
                }
            } catch (Exception e) {

            }
        }
        String isShowVideo = null;
        try {
            isShowVideo = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            Integer.parseInt(isShowVideo);
        } catch (Exception e1) {

        }
        String isShowArticleDefaultImage =context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCountStr = context.getString(R.string.isShowReadCount);

        if (this.themeData != null && this.themeData.isHideAllReadCount) {

        } else if ((this.themeData != null && !this.themeData.isHideAllReadCount) || StringUtils.isEmpty(isShowReadCountStr) || !isShowReadCountStr.equals("0")) {

        }

        // A theme placeholder replaces the bundled item placeholder only when the theme names a
        // placeholderImg and the cached file is present in AppPaths.storageDir. If either
        // condition fails, the drawable from resources is used.
        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && new File(AppPaths.storageDir + "/" + "bitmap_md31.png").exists()) {
            this.defaultImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/" + "bitmap_md31.png"));
        } else {
            this.defaultImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        // The same rule as above, applied to the head placeholder with its own cached file and
        // bundled drawable.
        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && new File(AppPaths.storageDir + "/" + "bitmap_md34.png").exists()) {
            this.defaultHeadDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/" + "bitmap_md34.png"));
        } else {
            defaultHeadDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    /**
     * Does the same setup as the five-argument constructor and also keeps column, which is later
     * passed to the header view when getView creates it.
     */
    public HomePoliticalAdapter(Context context,  ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>> topDataList,String keyword,int columnID,Column column) {
        this.context = context;
        this.dataList = dataList;
        this.topDataList = topDataList;
        this.keyword=keyword;
        this.columnId=columnID;
        this.column=column;
        if (!StringUtils.isEmpty(this.keyword)){
            try {
                JSONObject json=new JSONObject(this.keyword);
                int hideRead=json.getInt("hideReadCount");
                if (1==hideRead){
                    hideReadCount=true;
                }
            } catch (Exception e) {

            }
        }
        String isShowVideo = null;
        try {
            isShowVideo = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            Integer.parseInt(isShowVideo);
        } catch (Exception e1) {

        }
        String isShowArticleDefaultImage =context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCountStr = context.getString(R.string.isShowReadCount);

        if (this.themeData != null && this.themeData.isHideAllReadCount) {

        } else if (this.themeData != null && !this.themeData.isHideAllReadCount) {
            if ((column.showColRead != null && column.showColRead.equals("1")) || StringUtils.isEmpty(isShowReadCountStr) || !isShowReadCountStr.equals("0")) {

            }
        } else if (!StringUtils.isEmpty(isShowReadCountStr) && isShowReadCountStr.equals("0")) {

        }

        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && new File(AppPaths.storageDir + "/" + "bitmap_md31.png").exists()) {
            this.defaultImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/" + "bitmap_md31.png"));
        } else {
            this.defaultImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && new File(AppPaths.storageDir + "/" + "bitmap_md34.png").exists()) {
            this.defaultHeadDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/" + "bitmap_md34.png"));
        } else {
            defaultHeadDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    /**
     * Swaps in new lists, keyword, column id and column, then redraws. The placeholders are not
     * recomputed here, and hideReadCount can only be switched on, never off. A header view that
     * already exists keeps the hideReadCount and column it was created with. Its article count is
     * refreshed only through setTopArticleNum in getView.
     */
    public void updateData(ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>> topList,String keyword,int columnID,Column column) {
        this.dataList = dataList;
        this.topDataList = topList;
        this.keyword=keyword;
        this.columnId=columnID;
        this.column = column;
        if (!StringUtils.isEmpty(this.keyword)){
            try {
                JSONObject json=new JSONObject(this.keyword);
                int hideRead=json.getInt("hideReadCount");
                if (1==hideRead){
                    hideReadCount=true;
                }
            } catch (Exception e) {

            }
        }
        String isShowVideo = null;
        try {
            isShowVideo = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            Integer.parseInt(isShowVideo);
        } catch (Exception e1) {

        }
        String isShowArticleDefaultImage =context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCountStr = context.getString(R.string.isShowReadCount);

        if (this.themeData != null && this.themeData.isHideAllReadCount) {

        } else if (this.themeData != null && !this.themeData.isHideAllReadCount) {
            if ((column.showColRead != null && column.showColRead.equals("1")) || StringUtils.isEmpty(isShowReadCountStr) || !isShowReadCountStr.equals("0")) {

            }
        } else if (!StringUtils.isEmpty(isShowReadCountStr) && isShowReadCountStr.equals("0")) {

        }
        // Makes the list call getView again for the visible rows. That call is what pushes the new
        // topDataList into an already existing header view.
        notifyDataSetChanged();
    }


    /**
     * The header, when present, is one ordinary entry of dataList, so it is counted here.
     * topDataList adds no rows of its own.
     */
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    /**
     * A row is the header (kind 0) only when its map has a "type" equal to "title". Every other
     * map is an item (kind 1), including one with no "type" key at all.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position).containsKey("type") && dataList.get(position).get("type").equals("title")) {
            return 0;
        }
        return 1;
    }

    /**
     * Two kinds, matching the 0 and 1 that getItemViewType returns. This lets the list offer a
     * recycled view only to rows of the same kind.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Reuses or builds the row view for position, fills it according to its kind, and finally sets
     * a click listener on every row view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolderItem = null;
        // Evaluated once per call, so the image choices below follow the network state at the time
        // each row is drawn.
        if (this.themeData != null && this.themeData.isWiFi) {
            wifiConnected = NetworkUtil.isWifiConnected(context);
        } else {
            wifiConnected = true;
        }
        int type;
        // A recycled view carries its holder as the plain tag and its kind under WHAT_TYPE_TAG.
        // The kind is read from the view instead of from position, which relies on the list
        // handing back only views of the kind this position asks for.
        if (convertView != null && convertView.getTag() != null) {
            type = (Integer) convertView.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case 0:
                    // Reassigning the field makes the pager methods act on this header from now
                    // on.
                    headerHolder = (HeaderHolder) convertView.getTag();
                    break;

                case 1:
                    viewHolderItem = (ViewHolderItem) convertView.getTag();
                    break;
            }
        } else {
            type = getItemViewType(position);
            switch (type) {
                case 0:
                    // The header is created with the size of topDataList at this moment, the
                    // current column id, hideReadCount and column, plus an aspect ratio parsed as
                    // a double from the headrViewRatio string resource. Its click callback is
                    // empty.
                    NewHeaderView headerView = new NewHeaderView(context, this.topDataList.size(),columnId,Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))),hideReadCount,column, new HeaderClickListener() {
                        @Override
                        public void onHeaderClick(HashMap<String, String> top_article) {
                        }
                    });

                    convertView = headerView;
                    headerHolder = new HeaderHolder();
                    headerHolder.headerView = headerView;
                    // Both tags must be set so that a later reuse of this view takes the recycling
                    // branch above with the right kind.
                    convertView.setTag(headerHolder);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;

                case 1:
                    // Passing false inflates with the parent's layout params but leaves attaching
                    // to the list view itself.
                    convertView = LayoutInflater.from(context).inflate(R.layout.home_political_list_item, parent, false);
                    viewHolderItem = new ViewHolderItem(convertView);
                    convertView.setTag(viewHolderItem);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;

            }
        }

        switch (type) {
            case 0:
                // With a null or empty top list the header is left untouched, so a reused header
                // keeps the articles it showed before.
                if (topDataList != null && topDataList.size() > 0) {
                    headerHolder.headerView.setData(topDataList);
                    headerHolder.headerView.setTopArticleNum(topDataList.size());
                }
                break;
            case 1:
                HashMap<String, String> rootMap =dataList.get(position);
                // Flat string copy of the column JSON. The text fields, the image and the keyword
                // are all read from here.
                HashMap<String, String> thisMap = new HashMap<>();
                if (rootMap != null&&rootMap.containsKey("column")) {
                    String columnStr = rootMap.get("column");

                    if (!StringUtils.isEmpty(columnStr)) {
                        try {
                            // Copies each top-level key of the column JSON into thisMap as a
                            // string. Nested objects and arrays are stored as their JSON text, and
                            // a JSON null is stored as the text "null".
                            JSONObject jsonObj = new JSONObject(columnStr);
                            Iterator<String> it = jsonObj.keys();
                            while (it.hasNext()) {
                                String key = String.valueOf(it.next());
                                String value = jsonObj.get(key).toString();
                                thisMap.put(key, value);
                            }
                            // The code expects columnName, description, keyword and imgUrl in
                            // every column JSON. Each of them is read through toString, so a
                            // missing key throws NullPointerException rather than JSONException.
                            if (!StringUtils.isEmpty(thisMap.get("columnName").toString())) {
                                viewHolderItem.tvHomePoliName.setText(thisMap.get("columnName").toString());
                            }else{
                                viewHolderItem.tvHomePoliName.setText("");
                            }
                            if (!StringUtils.isEmpty(thisMap.get("description").toString())) {
                                viewHolderItem.tvHomePoliJob.setText(thisMap.get("description").toString());
                            }else{
                                viewHolderItem.tvHomePoliJob.setText("");
                            }
                            // The column's own keyword JSON chooses the layout. Its showSubPolicy
                            // value decides between a wide image and a round head with the
                            // more-tag.
                            String keyword = thisMap.get("keyword").toString();
                            if (!StringUtils.isEmpty(keyword)){
                                try {
                                    JSONObject json=new JSONObject(keyword);
                                    // A showSubPolicy of 1 selects the wide layout: the head and
                                    // the more-tag are hidden and imgPoliticalImage is shown. Any
                                    // other value selects the head layout with the more-tag
                                    // visible.
                                    int showSubPolicy=json.getInt("showSubPolicy");
                                    if (1==showSubPolicy){
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.VISIBLE);
                                        // With an empty imgUrl all three image and tag views are
                                        // hidden, so only the name and the description show.
                                        if (!StringUtils.isEmpty(thisMap.get("imgUrl").toString())){
                                            // When Wi-Fi is required but absent, the bundled
                                            // drawable is loaded instead of the URL, so no network
                                            // image is fetched.
                                            if (!wifiConnected) {
                                                Glide.with(context).load(R.drawable.new_list_nomal_item_image_ad).placeholder((Drawable) this.defaultImageDrawable).centerCrop().into( viewHolderItem.imgPoliticalImage);
                                            } else {
                                                // Only this wide image asks Glide for
                                                // DiskCacheStrategy.ALL; the head loads below use
                                                // Glide's default caching.
                                                Glide.with(context).load(thisMap.get("imgUrl").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder((Drawable) this.defaultImageDrawable).centerCrop().into( viewHolderItem.imgPoliticalImage);
                                                // When themeGray is 1, the view is passed to
                                                // ImageUtils.toGrayscale right after the load
                                                // request has been started.
                                                if (themeData.themeGray==1) {
                                                    ImageUtils.toGrayscale(viewHolderItem.imgPoliticalImage);
                                                }
                                            }
                                        }else{
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                            viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                            viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                        }
                                    }else{
                                        // The head layout: the wide image is hidden, and the head
                                        // is shown only when an imgUrl exists.
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                        if (!StringUtils.isEmpty(thisMap.get("imgUrl").toString())){
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                            if (!wifiConnected) {
                                                Glide.with(context).load(R.drawable.new_home_political_head).placeholder((Drawable) this.defaultHeadDrawable).centerCrop().into( viewHolderItem.imgHomePoliticalItemHead);
                                            } else {
                                                Glide.with(context).load(thisMap.get("imgUrl").toString()).placeholder((Drawable) this.defaultHeadDrawable).centerCrop().into( viewHolderItem.imgHomePoliticalItemHead);
                                                if (themeData.themeGray==1) {
                                                    ImageUtils.toGrayscale(viewHolderItem.imgHomePoliticalItemHead);
                                                }
                                            }
                                        }else{
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        }
                                        viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // keyword without a usable showSubPolicy: plain head layout
                                    viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                    if (!StringUtils.isEmpty(thisMap.get("imgUrl").toString())){
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                        if (!wifiConnected) {
                                            Glide.with(context).load(R.drawable.new_home_political_head).placeholder((Drawable) this.defaultHeadDrawable).centerCrop().into( viewHolderItem.imgHomePoliticalItemHead);
                                        } else {
                                            Glide.with(context).load(thisMap.get("imgUrl").toString()).placeholder((Drawable) this.defaultHeadDrawable).centerCrop().into( viewHolderItem.imgHomePoliticalItemHead);
                                            if (themeData.themeGray==1) {
                                                ImageUtils.toGrayscale(viewHolderItem.imgHomePoliticalItemHead);
                                            }
                                        }
                                    }else{
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                    }
                                    viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                    viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                }
                            }else{
                                // An empty keyword gives the same head layout as a keyword with no
                                // usable showSubPolicy.
                                viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                if (!StringUtils.isEmpty(thisMap.get("imgUrl").toString())){
                                    viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                    if (!wifiConnected) {
                                        Glide.with(context).load(R.drawable.new_home_political_head).placeholder((Drawable) this.defaultHeadDrawable).centerCrop().into( viewHolderItem.imgHomePoliticalItemHead);
                                    } else {
                                        Glide.with(context).load(thisMap.get("imgUrl").toString()).placeholder((Drawable) this.defaultHeadDrawable).centerCrop().into( viewHolderItem.imgHomePoliticalItemHead);
                                        if (themeData.themeGray==1) {
                                            ImageUtils.toGrayscale(viewHolderItem.imgHomePoliticalItemHead);
                                        }
                                    }
                                }else{
                                    viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed column JSON is only logged. The row then keeps whatever
                            // texts, images and visibilities its recycled view already had.
                            e.printStackTrace();
                        }
                        }
                    }
                // The article titles under an item are drawn only when the
                // isShowPoliticalListArticle boolean resource is true. The container is emptied
                // first so that a recycled row does not keep another item's titles.
                if(context.getResources().getBoolean(R.bool.isShowPoliticalListArticle)){
                    viewHolderItem.listPoliticalArticlesContainer.removeAllViews();
                    if (rootMap!=null&&rootMap.containsKey("list")) {
                        String listJson = rootMap.get("list");
                            if (!StringUtils.isEmpty(listJson)){
                                try {
                                    // Puts the raw list JSON under "articles", beside "version"
                                    // set to "0" and "hasMore" set to true. It then hands this map
                                    // to ColumnHelper.buildColumnArticleList with 0, which returns
                                    // one map per article.
                                    HashMap<String, Object> map=new HashMap<>();
                                    if (!StringUtils.isEmpty(listJson)){
                                        map.put("version","0");
                                        map.put("hasMore",true);
                                        map.put("articles",listJson);
                                    }
                                    final ArrayList<HashMap<String, String>> list = ColumnHelper.buildColumnArticleList(map, 0);
                                    viewHolderItem.listPoliticalArticlesContainer.removeAllViews();
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // Divider params: full width, 1dp tall, with an 8dp inset on
                                    // each side. One divider is added before each title, so three
                                    // articles add six children: divider, title, divider, title,
                                    // divider, title.
                                    LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 1f));
                                    lineLayoutParams.rightMargin=DensityUtil2.dip2px(context, 8f);
                                    lineLayoutParams.leftMargin=DensityUtil2.dip2px(context, 8f);
                                    for (int i=0;i<list.size();i++){
                                        final HashMap<String, String> thismap =list.get(i);
                                        View line=new View(context);
                                        line.setBackgroundColor(context.getResources().getColor(R.color.drawer_bg));
                                        line.setLayoutParams(lineLayoutParams);
                                        viewHolderItem.listPoliticalArticlesContainer.addView(line);
                                        TextView politicalArticleTitle=new TextView(context);
                                        // Each title has 10dp padding on the sides and 8dp on the
                                        // top and bottom. It is 16sp, since setTextSize without a
                                        // unit uses sp, dark grey, and cut to at most two lines.
                                        politicalArticleTitle.setPadding(DensityUtil2.dip2px(context, 10f),DensityUtil2.dip2px(context, 8f),DensityUtil2.dip2px(context, 10f),DensityUtil2.dip2px(context, 8f));
                                        politicalArticleTitle.setTextSize(16);
                                        politicalArticleTitle.setLayoutParams(layoutParams);
                                        politicalArticleTitle.setTextColor(Color.parseColor("#333333"));
                                        politicalArticleTitle.setText(thismap.get("title"));
                                        politicalArticleTitle.setMaxLines(2);

                                        // The column id comes from the enclosing item's column
                                        // JSON, not from the article. It is parsed as an int only
                                        // when a title is tapped, and only for article types 0, 1
                                        // and 7.
                                        final String columnid =thisMap.get("columnID");
                                        politicalArticleTitle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Dispatch by articleType: 0 and 7 open an article,
                                                // 1 images, 2 a news item, 3 a special, 4 and 8 an
                                                // article of that type, and 6 a live item. Any other
                                                // type ignores the tap.
                                                String articleType = MapUtils.getString(thismap, "articleType");
                                                // Types 0, 1, 2, 3, 4 and 6 are compared ignoring
                                                // case, while 7 and 8 use equals. For these digit
                                                // strings the result is the same either way.
                                                if (articleType.equalsIgnoreCase("0")) {
                                                    NewsIntentLauncher.openNewsDetail(context, thismap,Integer.parseInt(columnid));
                                                } else if (articleType.equalsIgnoreCase("2")) {
                                                    NewsIntentLauncher.openNewsItem(context, thismap);
                                                } else if (articleType.equalsIgnoreCase("1")) {
                                                    NewsIntentLauncher.openImageView(context, thismap, Integer.parseInt(columnid));
                                                } else if (articleType.equalsIgnoreCase("3")) {
                                                    NewsIntentLauncher.openSpecial(context, thismap);
                                                } else if (articleType.equalsIgnoreCase("4")) {
                                                    NewsIntentLauncher.openArticle(context, thismap, articleType);
                                                } else if (articleType.equalsIgnoreCase("6")) {
                                                    NewsIntentLauncher.openLiving(context, thismap);
                                                }else if(articleType.equals("7")){
                                                    NewsIntentLauncher.openNewsDetail(context, thismap,Integer.parseInt(columnid));
                                                }else if(articleType.equals("8")){
                                                    NewsIntentLauncher.openArticle(context, thismap, articleType);
                                                }
                                            }
                                        });
                                        viewHolderItem.listPoliticalArticlesContainer.addView(politicalArticleTitle);
                                    }
                                } catch (Exception e) {
                                    // A failure while building the titles is only logged. Any
                                    // dividers and titles added before the failure stay in the
                                    // container.
                                    e.printStackTrace();
                                }


                        }
                    }
                }
                break;
        }

        if (convertView != null) {
            // Header rows get this listener too, but tapping one does nothing unless its map also
            // carries a column entry. The handler reads dataList at tap time, so it follows
            // whatever list is current at that moment, not the one used when the row was drawn.
            if (dataList.size() > position) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps for which ViewUtil.isFastClick returns true are dropped.
                        if (!ViewUtil.isFastClick()) {
                            HashMap<String, String> rootMap = dataList.get(position);
                            if (rootMap != null&&rootMap.containsKey("column")) {
                                String columnStr = rootMap.get("column");
                                if (!StringUtils.isEmpty(columnStr)) {
                                    try {
                                        HashMap<String, String> thisMap = new HashMap<>();
                                        JSONObject jsonObj = new JSONObject(columnStr);
                                        Iterator<String> it = jsonObj.keys();
                                        while (it.hasNext()) {
                                            String key = String.valueOf(it.next());
                                            String value = jsonObj.get(key).toString();
                                            thisMap.put(key, value);
                                        }
                                        // The column JSON is parsed again at tap time instead of
                                        // being reused from drawing, and buildColumn turns it into
                                        // the NewColumn that the next screen receives.
                                        NewColumn newColumn = buildColumn(thisMap);
                                        String keyword = newColumn.keyword;
                                        // A showSubPolicy of 1 opens HomePoliticalListActivity,
                                        // with the column under political_column_list and its id
                                        // under thisAttID. Any other value, or an empty or
                                        // unreadable keyword, opens HomePoliticalDetailActivity
                                        // with the column under political_column.
                                        if (!StringUtils.isEmpty(keyword)) {
                                            try {
                                                JSONObject json = new JSONObject(keyword);
                                                int showSubPolicy = json.getInt("showSubPolicy");
                                                if (1 == showSubPolicy) {
                                                    Intent intent = new Intent(context, HomePoliticalListActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", newColumn.columnID);
                                                    bundle.putSerializable("political_column_list", newColumn);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("political_column", newColumn);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                                Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("political_column", newColumn);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        } else {
                                            Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("political_column", newColumn);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        // Any failure here, including a missing key or a bad
                                        // number in buildColumn, is only logged, and no screen
                                        // opens.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Turns the flat string map of one column JSON into a NewColumn. Text fields fall back to an
     * empty string, numeric fields to 0, and showColRead and showColPubTime to "0" when their
     * value is empty. All fifteen keys are read through toString, so the map must contain each of
     * them. A numeric field holding text that is not an integer throws NumberFormatException to
     * the caller. For example, columnID "12" with topCount "" gives columnID 12 and topCount 0.
     */
    public NewColumn buildColumn(HashMap<String, String> thisMap) {
        NewColumn newColumn = new NewColumn();
        if (!StringUtils.isEmpty(thisMap.get("columnName").toString())) {
            newColumn.columnName = thisMap.get("columnName").toString();
        }else{
            newColumn.columnName = "";
        }
        if (!StringUtils.isEmpty(thisMap.get("description").toString())) {
            newColumn.description = thisMap.get("description").toString();
        }else{
            newColumn.description = "";
        }
        if (!StringUtils.isEmpty(thisMap.get("columnStyle").toString())) {
            newColumn.columnStyle = thisMap.get("columnStyle").toString();
        }else{
            newColumn.columnStyle = "";
        }
        if (!StringUtils.isEmpty(thisMap.get("linkUrl").toString())) {
            newColumn.linkUrl = thisMap.get("linkUrl").toString();
        }else{
            newColumn.linkUrl = "";
        }
        if (!StringUtils.isEmpty(thisMap.get("channelType").toString())) {
            newColumn.channelType = thisMap.get("channelType").toString();
        }else{
            newColumn.channelType ="";
        }
        if (!StringUtils.isEmpty(thisMap.get("imgUrl").toString())) {
            newColumn.imgUrl = thisMap.get("imgUrl").toString();
        }else{
            newColumn.imgUrl = "";
        }
        if (!StringUtils.isEmpty(thisMap.get("keyword").toString())) {
            newColumn.keyword = thisMap.get("keyword").toString();
        }else{
            newColumn.keyword = "";
        }
        if (!StringUtils.isEmpty(thisMap.get("fullColumn").toString())) {
            newColumn.fullColumn = thisMap.get("fullColumn").toString();
        }else{
            newColumn.fullColumn = "";
        }
        if (!StringUtils.isEmpty(thisMap.get("version").toString())) {
            newColumn.version = thisMap.get("version").toString();
        }else{
            newColumn.version =  "";
        }
        if (!StringUtils.isEmpty(thisMap.get("columnID").toString())) {
            newColumn.columnID = Integer.parseInt(thisMap.get("columnID"));
        }else{
            newColumn.columnID = 0;
        }
        if (!StringUtils.isEmpty(thisMap.get("topCount").toString())) {
            newColumn.topCount =  Integer.parseInt(thisMap.get("topCount"));
        }else{
            newColumn.topCount = 0;
        }
        if (!StringUtils.isEmpty(thisMap.get("isHide").toString())) {
            newColumn.isHide = Integer.parseInt(thisMap.get("isHide"));
        }else{
            newColumn.isHide = 0;
        }
        if (!StringUtils.isEmpty(thisMap.get("hasSubColumn").toString())) {
            newColumn.hasSubColumn = Integer.parseInt(thisMap.get("hasSubColumn"));
        }else{
            newColumn.hasSubColumn = 0;
        }
        if (!StringUtils.isEmpty(thisMap.get("showColRead").toString())) {
            newColumn.showColRead =  thisMap.get("showColRead");
        }else{
            newColumn.showColRead =  "0";
        }
        if (!StringUtils.isEmpty(thisMap.get("showColPubTime").toString())) {
            newColumn.showColPubTime =  thisMap.get("showColPubTime");
        }else{
            newColumn.showColPubTime = "0";
        }
        return newColumn;
    }

    /**
     * Sets the header pager's play delay from the headrViewIsAutoScrollTime string resource,
     * parsed as an int. It does nothing until getView has drawn a header row, and a resource that
     * does not parse throws NumberFormatException.
     */
    public void applyAutoScrollDelay() {
        if (this.headerHolder != null) {
            if (this.headerHolder.headerView != null) {
                this.headerHolder.headerView.viewPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
            }

        }
    }

    /**
     * Starts playback on the pager of the header most recently created or rebound in getView. It
     * does nothing when no header row has been drawn yet.
     */
    public void startAutoScroll() {
        if (this.headerHolder != null) {
            if (this.headerHolder.headerView != null) {
                this.headerHolder.headerView.viewPager.startPlay();
            }

        }
    }

    /**
     * Holds the six views of an item row. The constructor binds them through ButterKnife, so
     * home_political_list_item must contain all six ids with matching widget types, or
     * construction fails.
     */
    class ViewHolderItem {
        @Bind(R.id.list_political_articles_container)
        LinearLayout listPoliticalArticlesContainer;
        @Bind(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @Bind(R.id.tv_home_poli_name)
        TypefaceTextView tvHomePoliName;
        @Bind(R.id.tv_home_poli_job)
        TypefaceTextView tvHomePoliJob;
        @Bind(R.id.img_political_image)
        ImageView imgPoliticalImage;
        @Bind(R.id.tv_political_show_more_tag)
        TypefaceTextView tvPoliticalShowMoreTag;

        ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a header row. It keeps the NewHeaderView that getView updates and that the
     * auto-scroll methods reach through headerHolder.
     */
    class HeaderHolder {
        NewHeaderView headerView;
    }


}
