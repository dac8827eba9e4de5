/*
 * Shows the entries stored by the collect content provider as a list, newest first, and lets the
 * user open or delete them. On each resume the fragment queries the provider, copies every row
 * into a string map, and either binds the maps to a CollectAdapter or shows the empty-state text
 * and image. A tap opens a detail screen chosen by the row's datatype. A long press opens a dialog
 * whose selection deletes that row by ID and then requeries. Both click handlers index collectList
 * by row position, so collectList must be replaced whenever the adapter's data changes.
 */
package com.galvovex.zhangshanglh.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.zhangshanglh.memberCenter.adapter.CollectAdapter;
import com.galvovex.zhangshanglh.newsdetail.ImageViewActivity;
import com.galvovex.zhangshanglh.newsdetail.LinkAndAdvDetailService;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.provider.CollectColumns;
import com.galvovex.zhangshanglh.provider.CollectProvider;
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectFragment extends BaseAccountFragment implements
        AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {


    /**
     * Used as the log tag, and as the message prefix, for the query result logged in
     * queryCollectList.
     */
    private String logTag = "MyCollectFragment";


    /**
     * Holds only the most recent query cursor, which queryCollectList closes before returning.
     */
    private Cursor cursor = null;
    /**
     * Assigned in onResume, so the first query can only run after onResume has set it.
     */
    private Uri collectUri = null;
    private CollectAdapter collectAdapter = null;
    /**
     * Casts the application context to ThemeData; a themeGray value of 1 switches the empty-state
     * image to grayscale.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Bind(R.id.lv_my_collect)
    ListView lvMyCollect;
    //  无数据的时候给出提示
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Item i here is row i of the list view, which both onItemClick and onItemLongClick depend on.
     */
    ArrayList<HashMap<String, String>> collectList = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect_fragment;
    }

    @Override
    protected void initViews() {
        // The fragment handles taps and long presses itself; because onItemLongClick returns true,
        // a long press does not also fire a tap.
        lvMyCollect.setOnItemClickListener(this);
        lvMyCollect.setOnItemLongClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The provider URI is set on a fresh intent and read back, so collectUri always equals
        // CollectProvider.contentUri and the host activity's own intent stays as launched.
        Intent itent = new Intent();
        itent.setData(CollectProvider.contentUri);
        itent.setAction(Intent.ACTION_PICK);
        collectUri = itent.getData();
        refreshCollectView();
    }

    /**
     * Queries collectUri with CollectColumns.projection, sorted by COLLECT_TIME in descending
     * order. It reads columns by position, so every index below must match the order of the
     * projection. Reordering the projection would silently move values to the wrong keys.
     */
    private ArrayList<HashMap<String, String>> queryCollectList() {
        ArrayList<HashMap<String, String>> getCollectList = new ArrayList<HashMap<String, String>>();
        String sortOrder = "COLLECT_TIME desc";
        cursor = activity.getContentResolver().query(collectUri,
                CollectColumns.projection, null, null, sortOrder);
        // A null or empty cursor leaves the result as an empty list rather than null, so callers
        // can always call size().
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HashMap<String, String> theMap = new HashMap<String, String>();

                // The key is spelled "colectID" and must stay identical to the key read in
                // onItemLongClick.
                theMap.put("colectID", String.valueOf(cursor.getInt(0)));
                theMap.put("theUrl", cursor.getString(5));
                theMap.put("theIcon",
                        cursor.getString(3));
                theMap.put("theAbstract",
                        cursor.getString(2));
                theMap.put("theTitle",
                        cursor.getString(1));
                theMap.put("theNewsID", String.valueOf(cursor.getInt(7)));
                theMap.put("middlePicPath", cursor.getString(4));

                theMap.put("theShareUrl",
                        cursor.getString(8));
                theMap.put("theParentColumnId",
                        String.valueOf(cursor.getInt(9)));
                // Column 5 fills both theUrl and theContentUrl. Only theContentUrl is read in this
                // fragment.
                theMap.put("theContentUrl",
                        cursor.getString(5));
                theMap.put("columnId", cursor.getString(10));
                theMap.put("activeTime", cursor.getString(11));
                theMap.put("datatype", cursor.getString(12));
                theMap.put("extproperty", cursor.getString(13));
                getCollectList.add(theMap);
                cursor.moveToNext();
            }
        }
        Logger.info(logTag,
                logTag + "-getCollectList-" + getCollectList.toString());
        // The cursor is closed after every row has been copied into maps, so the returned list no
        // longer depends on it.
        if (cursor != null) {
            cursor.close();
        }
        return getCollectList;
    }

    /**
     * Rebuilds the list on every resume, so entries deleted or added elsewhere show up when the
     * fragment returns to the front.
     */
    private void refreshCollectView() {
        ArrayList<HashMap<String, String>> getCollectList = queryCollectList();

        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-getCollectList-" + getCollectList.toString());
        // 给数据准备集合中添加数据
        collectList.clear();
        // From here collectList is the same list instance handed to the new adapter, which keeps
        // tap positions aligned with the rows shown.
        collectList = getCollectList;
        if (getCollectList.size() > 0) {
            collectAdapter = new CollectAdapter(activity, getCollectList);
            lvMyCollect.setAdapter(collectAdapter);

            lvMyCollect.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
        } else {
            // With no rows, the list is hidden and the no-data text and image are shown instead.
            lvMyCollect.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.no_collect_data));

            if (theme.themeGray == 1) { // 灰色主题时去除图片颜色
                ColorMatrix matrixpic = new ColorMatrix();
                // A saturation of 0 turns the image's colours into gray levels.
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filterpic = new ColorMatrixColorFilter(
                        matrixpic);
                ivNoData.setColorFilter(filterpic);
            }
        }

    }

    /**
     * Looks up the tapped row's map and picks the target activity from its datatype string. Each
     * branch puts a different set of extras into the bundle.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        // 点击文稿列表中的某一项,跳转到相应的详情
        HashMap<String, String> map = collectList.get(i);
        String datatype = MapUtils.getString(map, "datatype");
        // Datatype "1" opens the image viewer with the news ID and the parent column ID.
        if (datatype.equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Logger.info(logTag, "点击查看某一个图片");

            bundle.putInt("news_id",
                    Integer.parseInt(MapUtils.getString(map, "theNewsID")));
            bundle.putInt("column_id",
                    Integer.parseInt(map.get("theParentColumnId")));

            intent.putExtras(bundle);
            intent.setClass(context, ImageViewActivity.class);
            activity.startActivity(intent);
        } else if (datatype.equals("8") || datatype.equals("4")) { // 链接和广告类

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", datatype);
            bundle.putString("news_title", map.get("theTitle"));
            bundle.putInt("news_id",
                    Integer.parseInt(map.get("theNewsID")));
            intent.putExtras(bundle);
            intent.setClass(context,
                    LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activity.startActivity(intent);
        } else if ("99".equals(datatype)) { /*  电子报样式  */
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", "99");
            bundle.putString("news_title", map.get("theTitle"));
            bundle.putString("column_url", map.get("theContentUrl"));

            bundle.putInt("column_id", Integer.parseInt(map.get("columnId")));
            bundle.putInt("news_id",
                    Integer.parseInt(map.get("theNewsID")));

            intent.putExtras(bundle);
            intent.setClass(context,
                    EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
            activity.startActivity(intent);
        } else if ("71".equals(datatype) && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {  //视频
            // 点击视频列表中的某个视频时,跳转到对应的视频详情
            Intent intent = new Intent();
            // This branch runs only when datatype is "71" and the isUseNewOriginalVideDetails
            // boolean resource is true. When that flag is false, "71" rows fall through to the
            // news detail branch below. currentPos is sent as the string "0".
            Bundle bundle = new Bundle();
            bundle.putInt("news_id",
                    Integer.parseInt(map.get("theNewsID")));
            bundle.putInt("column_id",
                    MapUtils.getInt(map, "columnId"));
            bundle.putString("article_type", datatype);
            bundle.putString("news_title", MapUtils.getString(map, "theTitle"));
            bundle.putString("currentPos", "0");

            intent.putExtras(bundle);
            intent.setClass(context,
                    VideoDetailsActivity.class);
            activity.startActivity(intent);
        } else {
            // 跳转至文稿新闻详情界面
            Intent intent = new Intent();
            // Every datatype not matched above, including "71" when the video flag is off, opens
            // the news detail screen with the title, ID and content URL.
            Bundle bundle = new Bundle();
            bundle.putString("news_title", map.get("theTitle"));
            bundle.putInt("news_id",
                    Integer.parseInt(map.get("theNewsID")));
            bundle.putString("column_url", map.get("theContentUrl"));
            intent.putExtras(bundle);
            intent.setClass(context,
                    NewsDetailService.NewsDetailActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Builds a dialog listing the entries of R.array.mycollect_values. Every entry leads to the
     * same deletion, because neither which nor text is read.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                   final int i, long l) {
        final HashMap<String, String> map = collectList.get(i);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(getResources().getString(R.string.setting_collect));
        builder.items(R.array.mycollect_values);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // Reads the row ID stored by queryCollectList from column 0.
                int colectID = Integer.parseInt(map.get("colectID"));


                Uri uri = Uri.parse("content://" + "com.galvovex.zhangshanglh.provider.collectprovider" + "/collectlib");
                final Uri theUri = ContentUris.withAppendedId(uri, colectID);
                Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-theUri-" + theUri.toString());
                int ret = activity.getContentResolver().delete(theUri, null, null);
                Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ret-" + ret);
                // A count of 0 means nothing was deleted, so there is no toast and the list is
                // left as it was.
                if (ret > 0) {
                    ToastUtils.showShort(context, getResources().getString(R.string.setting_collect_remove));

                    // Requeries and replaces collectList, then hands that new list to the existing
                    // adapter, so positions stay aligned with the rows shown.
                    collectList = queryCollectList();
                    if (collectAdapter != null && collectList != null
                            && collectList.size() > 0) {
                        collectAdapter.setDataList(collectList);
                        collectAdapter.notifyDataSetChanged();
                        lvMyCollect.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        ivNoData.setVisibility(View.GONE);
                    } else {
                        // This empty-list branch repeats the empty-state handling in
                        // refreshCollectView, including the grayscale filter.
                        lvMyCollect.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getResources().getString(R.string.no_collect_data));

                        if (theme.themeGray == 1) { // 灰色主题时去除图片颜色
                            ColorMatrix matrixpic = new ColorMatrix();
                            matrixpic.setSaturation(0);
                            ColorMatrixColorFilter filterpic = new ColorMatrixColorFilter(
                                    matrixpic);
                            ivNoData.setColorFilter(filterpic);
                        }
                    }
                }
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
        // Returning true consumes the long press.
        return true;
    }
}
