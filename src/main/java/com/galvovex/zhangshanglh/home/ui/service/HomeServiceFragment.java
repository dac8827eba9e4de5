/*
 * Shows a grid of service columns and opens the screen that fits each tile's style when it is
 * tapped. initViews asks ServiceColumnPresenter for the children of attId, and the presenter
 * answers through the ColumnsView methods. showColumns sets the grid width from the parent
 * column's keyword JSON, keeps only the children that are not hidden, and installs
 * MyRecylerViewAdapter with a click listener. The adapter and that listener read the same columns
 * list, and spanCount decides each item's layout and placeholder. setErrorVisible, showLoading and
 * hideLoading switch between the list, the loading indicator and the error panel, all tinted by
 * the shared ThemeData.
 */
package com.galvovex.zhangshanglh.home.ui.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.BaoLiaoActivity;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.common.reminder.NotificationHelper;
import com.galvovex.zhangshanglh.column.presenter.ServiceColumnPresenter;
import com.galvovex.zhangshanglh.view2.ColumnsView;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.digital.epaper.ui.EpapaerActivity;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.home.ui.political.HomePoliticalActivity;
import com.galvovex.zhangshanglh.share.ShareManager;
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubListActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubMoreActivity;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglh.widget.DividerItemDecoration;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HomeServiceFragment extends BaseAccountFragment implements ColumnsView {
    /**
     * Holds the columns currently shown. showColumns refills it in place and the adapter
     * constructor stores that same list back here, so tile i in the grid is columns.get(i) in the
     * click handler.
     */
    private ArrayList<NewColumn> columns = new ArrayList<>();
    /**
     * These four views are assigned by the binder and nulled on unbind; clicks on the error layout
     * reach onClick.
     */
    @Bind(R.id.ww_home_service)
    RecyclerView wwHomeService;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;

    private int attId = 0;//当前栏目iD
    private String parentColumnName;//父栏目名称
    /**
     * The application context cast to ThemeData. Its themeGray (1 for gray, 0 for themeColor, any
     * other value for the default resource), themeColor and placeholderImg drive every tint and
     * placeholder in this fragment.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @OnClick(R.id.layout_error)
    public void onClick(View v) {
        // Retry from the error panel. A click that ViewUtil.isFastClick flags is dropped;
        // otherwise the panel gives way to the loading indicator before loadData runs.
        if (ViewUtil.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.layout_error) {
            setErrorVisible(false);
            loadData();

        }
    }

    /**
     * true hides the indicator and the list and shows the error panel. false shows the indicator
     * and the list and hides the panel, so a retry starts in the loading state.
     */
    public void setErrorVisible(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            // Under the gray theme, a colour matrix with saturation 0 renders the error image in
            // grey.
            if (theme.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            wwHomeService.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // A missing id becomes 0 and a missing name becomes an empty string. The branch of the
        // item click that opens HomePoliticalActivity builds its bundle with these same two keys.
        if (bundle.containsKey("thisAttID")) {
            attId = bundle.getInt("thisAttID");
        } else {
            attId = 0;
        }

        if (bundle.containsKey("theParentColumnName")) {
            parentColumnName = bundle.getString("theParentColumnName");
        } else {
            parentColumnName = "";
        }
        // getString can still hand back null for a key present with no value, hence the check
        // before trimming; for example, " Services " becomes "Services".
        if (parentColumnName != null) {
            parentColumnName = parentColumnName.trim();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_fragment;
    }

    /**
     * Has no body, so the only request for columns is the one initViews sends.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {

    }


    /**
     * The indicator may still be unbound when this runs, hence the null check. The gray theme uses
     * a fixed grey. themeGray 0 takes the color from theme.themeColor, which Color.parseColor must
     * be able to read; any other value uses the theme_color resource.
     */
    @Override
    public void showLoading() {
        if (contentInitProgressbar != null) {
            if (theme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (theme.themeGray == 0) {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
            } else {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
            }

            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        // The message is ignored; the error panel replaces the list and the indicator.
        setErrorVisible(true);
    }

    private ServiceColumnPresenter presenter;

    @Override
    protected void initViews() {
        // Creates the presenter with this fragment as its view and requests the children of attId,
        // so attId should already hold the parsed argument. Replies arrive through showColumns or
        // showError, and onDestroy uses the presenter created here.
        presenter = new ServiceColumnPresenter(this);
        presenter.loadServiceColumns(attId);
    }

    /**
     * Grid width read from the keyword JSON. It stays 0 when no width was read, and only the value
     * 2 switches items to the two-column layout and the bitmap_md169 placeholder.
     */
    private int spanCount = 0;

    @Override
    public void showColumns(ColumnsResponse columnsResponse) {
        // The parent column's keyword is JSON whose showCols gives the column count. For example,
        // {"showCols":2} gives two columns with no divider, and {"showCols":3} gives three columns
        // plus a DividerItemDecoration. A null column, an empty keyword, or any exception while
        // parsing or building the layout falls back to four columns with a divider.
        if (columnsResponse.column != null) {
            String jsonData = columnsResponse.column.keyword;
            if (!StringUtils.isEmpty(jsonData)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int showCols = jsonObject.getInt("showCols");
                    // Assigned before the layout manager is built, so if a later step throws,
                    // spanCount keeps the value just read while the grid uses four columns.
                    spanCount = showCols;
                    if (showCols > 2) {
                        wwHomeService.addItemDecoration(new DividerItemDecoration(context));
                    }
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, showCols));

                } catch (Exception e) {
                    wwHomeService.addItemDecoration(new DividerItemDecoration(context));
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
                }


            } else {
                wwHomeService.addItemDecoration(new DividerItemDecoration(context));
                wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
            }

        } else {
            wwHomeService.addItemDecoration(new DividerItemDecoration(context));
            wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
        }


        // An adapter is installed only for a non-empty child list. Children whose isHide is not 0
        // are dropped, so isHide values 0, 1 and 0 leave two tiles. columns is cleared and
        // refilled in place rather than replaced.
        if (columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
            ArrayList<NewColumn> columnsTemp = new ArrayList<>();
            columns.clear();
            for (int index = 0; index < columnsResponse.columns.size(); index++) {
                NewColumn column = columnsResponse.columns.get(index);
                if (column.isHide == 0) {
                    columnsTemp.add(column);

                }
            }
            columns.addAll(columnsTemp);
            adapter = new MyRecylerViewAdapter(columns);
            wwHomeService.setAdapter(adapter);
            wwHomeService.setItemAnimator(new DefaultItemAnimator());
            addScrollListener(); // 列表滑动时切换父页面定位按钮的显示
            // Dispatch order matters here. A keyword that holds both wxUserName and wxPath opens
            // the mini-program dialog with the column name and ends there, before the fast-click
            // check. A keyword that is not valid JSON is only logged, and dispatch carries on by
            // columnStyle.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    NewColumn column = columns.get(position);
                    String jsonData = column.keyword;
                    if (!StringUtils.isEmpty(jsonData)) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            if (jsonObject.has("wxUserName") && jsonObject.has("wxPath")) {
                                String wxName = column.columnName;
                                String wxUserName = jsonObject.getString("wxUserName");
                                String wxPath = jsonObject.getString("wxPath");
                                ShareManager.showMiniProgramDialog(context, wxName, wxUserName, wxPath);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    Intent it = new Intent();
                    Bundle bundle = new Bundle();

                    // Because this check comes after the keyword shortcut, only the style-based
                    // navigation below is throttled.
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    if ("跳转App".equals(column.columnStyle)) {
                        // linkAppType 1 opens the mini-program dialog from the column's linkmp
                        // fields; any other value offers to open the app named by
                        // linkappAndroidpkg.
                        if (column.linkAppType == 1) {
                            ShareManager.showMiniProgramDialog(context, column.columnName, column.linkmpUserName, column.linkmpPath);
                        } else {
                            ShareManager.showOpenAppDialog(context, column.linkappAndroidpkg, column.columnName);
                        }

                    } else if ("电视".equals(column.columnStyle) || "广播".equals(column.columnStyle)) {
                        // Both of these styles are converted to a ColumnBean and handed to
                        // NewsIntentLauncher.openTvCast.
                        ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                        NewsIntentLauncher.openTvCast(context, columnBean);
                    } else if ("外链".equals(column.columnStyle)) {
                        // 外链
                        String linkUrl = column.linkUrl;
                        // The page opens in HomeServiceWebViewActivity with url and columnName
                        // extras taken straight from the column.
                        bundle.putString("url", linkUrl);
                        bundle.putString("columnName", column.columnName);
                        it.putExtras(bundle);
                        it.setClass(context, HomeServiceWebViewActivity.class);
                        activity.startActivity(it);
                    } else if ("生活".equals(column.columnStyle)) {
                        // The column is converted through ExchangeColumnBean before
                        // NewsColumnListActivity receives it.
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        it.putExtras(bundle);
                        it.setClass(context, NewsColumnListActivity.class);
                        activity.startActivity(it);
                    } else {
                        // A hasSubColumn above 1 takes precedence over every style tested below.
                        // For example, a column of the news style with hasSubColumn 2 opens
                        // HomeServiceViewPagerNewsListActivity instead of
                        // HomeServiceNewsListActivity. Here thisAttID travels as a String.
                        if (column.hasSubColumn > 1) { // 有子栏目
                            bundle.putString("thisAttID", "" + column.columnID);
                            bundle.putString("columnName", "" + column.columnName);
                            bundle.putSerializable("column", column);
                            it.putExtras(bundle);
                            it.setClass(activity.getBaseContext(), HomeServiceViewPagerNewsListActivity.class);
                            activity.startActivity(it);
                        } else if ("新闻".equals(column.columnStyle)) {
                            bundle.putString("thisAttID", "" + column.columnID);
                            bundle.putString("columnName", "" + column.columnName);
                            bundle.putSerializable("column", column);
                            it.putExtras(bundle);
                            it.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);
                            activity.startActivity(it);
                        } else if ("视频".equals(column.columnStyle)) {
                            bundle.putString("columnName", "" + column.columnName);
                            // The NewColumn is copied field by field into a Column, including
                            // showColRead, and sent with the style, thisAttID and columnName
                            // extras. The Intent's final target, set after the extras, is
                            // VideoListFragmentActivity.
                            Column col = new Column();
                            col.setColumnStyle(column.columnStyle);
                            col.setColumnType(column.channelType);
                            col.setColumnId(column.columnID);
                            col.setColumnName(column.columnName);
                            col.setDescription(column.description);
                            col.setLinkUrl(column.linkUrl);
                            col.setColumnImgUrl(column.imgUrl);
                            col.setTopCount(column.topCount);
                            col.hasSubColumn = column.hasSubColumn;
                            col.setKeyword(column.keyword);
                            col.setFullNodeName(column.fullColumn);
                            col.showColRead = column.showColRead;
                            it.setClass(context, ServiceComonActivityK.class);
                            bundle.putSerializable("column", col);
                            bundle.putString("style", column.columnStyle);
                            bundle.putString("thisAttID", "" + column.columnID);
                            bundle.putString("columnName", column.columnName);
                            it.putExtras(bundle);
                            it.setClass(activity.getBaseContext(), VideoListFragmentActivity.class);
                            activity.startActivity(it);
                        } else if ("报料".equals(column.columnStyle)) {
                            // While NotificationHelper reports isNotified, a toast with the
                            // baoliao_uploading_waiting string is shown instead of opening
                            // BaoLiaoActivity.
                            if (!NotificationHelper.getInstance().isNotified()) {
                                it.setClass(context, BaoLiaoActivity.class);
                                it.putExtra("isHomeLeft", true);
                                startActivity(it);
                            } else {
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        } else if ("积分商城".equals(column.columnStyle)) {
                            ((HomeActivity) getActivity()).getMalllUrlInfo();
                        } else if ("读报".equals(column.columnStyle)) {
                            // EpapaerActivity is opened with leftOrTab "1", and with isHomeLeft
                            // and isBackVisible both true.
                            it.setClass(context, EpapaerActivity.class);
                            bundle.putString("leftOrTab", "1");
                            bundle.putBoolean("isHomeLeft", true);
                            bundle.putBoolean("isBackVisible", true);
                            it.putExtras(bundle);
                            startActivity(it);
                        } else if ("直播".equals(column.columnStyle)) {
                            // Uses the same field copy as the video branch, except for
                            // showColRead, and is started in ServiceComonActivityK.
                            Column col = new Column();
                            col.setColumnStyle(column.columnStyle);
                            col.setColumnType(column.channelType);
                            col.setColumnId(column.columnID);
                            col.setColumnName(column.columnName);
                            col.setDescription(column.description);
                            col.setLinkUrl(column.linkUrl);
                            col.setColumnImgUrl(column.imgUrl);
                            col.setTopCount(column.topCount);
                            col.hasSubColumn = column.hasSubColumn;
                            col.setKeyword(column.keyword);
                            col.setFullNodeName(column.fullColumn);
                            it.setClass(context, ServiceComonActivityK.class);
                            bundle.putSerializable("column", col);
                            bundle.putString("style", column.columnStyle);
                            bundle.putString("thisAttID", "" + column.columnID);
                            bundle.putString("columnName", column.columnName);
                            it.putExtras(bundle);
                            startActivity(it);
                        } else if ("政情".equals(column.columnStyle)) {
                            // 政情
                            it.setClass(context, HomePoliticalActivity.class);
                            // thisAttID goes as an int and theParentColumnName carries the name,
                            // the same keys and types that parseArguments reads.
                            bundle.putInt("thisAttID", column.columnID);
                            bundle.putString("theParentColumnName", column.columnName);
                            it.putExtras(bundle);
                            startActivity(it);

                        } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)
                                || "问答+".equals(column.columnStyle) || "话题+".equals(column.columnStyle)) {
                            //服务栏目
                            Column col = new Column();
                            // For these four styles only the id, name, style, image and channel
                            // type are copied before ServiceComonActivityK opens.
                            col.setColumnId(column.columnID);
                            col.setColumnName(column.columnName);
                            col.setColumnStyle(column.columnStyle);
                            col.setColumnImgUrl(column.imgUrl);
                            col.setColumnType(column.channelType);
                            it.setClass(context, ServiceComonActivityK.class);
                            bundle.putSerializable("column", col);
                            bundle.putString("style", column.columnStyle);
                            bundle.putString("thisAttID", "" + column.columnID);
                            bundle.putString("columnName", column.columnName);
                            it.putExtras(bundle);
                            startActivity(it);
                        } else if ("关联订阅".equals(column.columnStyle)) {
                            // colSubType picks the target. Type 1 opens SubListActivityK with the
                            // converted column, whose columnId is replaced by colSubRelID. Types 2
                            // and 3 open SubHomeMoreActivityK and SubMoreActivity with click_from
                            // and cid extras.
                            if (column.colSubType == 1) {
                                it.setClass(getActivity(), SubListActivityK.class);
                                Column columnBean = ExchangeColumnBean.exchangeNewColumn(column);
                                columnBean.columnId = Integer.valueOf(column.getColSubRelID());
                                bundle.putSerializable("column", columnBean);
                                it.putExtras(bundle);
                            }
                            if (column.colSubType == 2) {
                                it.setClass(getActivity(), SubHomeMoreActivityK.class);
                                it.putExtra("click_from", "service_h5");
                                it.putExtra("cid", "" + column.colSubRelID);
                            }
                            if (column.colSubType == 3) {
                                it.setClass(getActivity(), SubMoreActivity.class);
                                it.putExtra("click_from", "service_h5");
                                it.putExtra("cid", "" + column.getColSubRelID());
                            }
                            if (column.colSubType == 4) {
                                // When the integer resource Subscribe_style is 0,
                                // SubDetailActivityK is chosen; any other value selects
                                // NewSubDetailActivityK.
                                int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                if (subStyle == 0) {
                                    it.setClass(getActivity(), SubDetailActivityK.class);
                                } else {
                                    it.setClass(getActivity(), NewSubDetailActivityK.class);
                                }
                                it.putExtra("click_from", "service_h5");
                                it.putExtra("cid", "" + column.getColSubRelID());

                                // logourl is the image URL followed by a 480 by 480 fill-resize
                                // query. A URL ending in .gif or .GIF leaves out the trailing
                                // format,webp part, and a null URL yields the query alone. For
                                // example, a.png gets the full query ending in format,webp, while
                                // a.gif ends at auto-orient,0.
                                it.putExtra("logourl", (column.imgUrl == null ? "" : column.imgUrl.toString()) + (column.imgUrl == null ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp" : (column.imgUrl.toString().endsWith(".gif") || column.imgUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                            }
                            getActivity().startActivity(it);

                        }

                    }


                }
            });

        }
    }

    private void addScrollListener() {
        // Attaches the listener only when the isAutoCheckLocationColumn resource is true, the
        // parent fragment is a NewsViewPagerFragment and its isHomeLocation is set; otherwise it
        // returns without doing anything.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }
        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment)) {
            return;
        }
        final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
        if (!parentFragment.isHomeLocation) {
            return;

        }
        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy hides the parent's location button. Zero or negative dy shows it,
                // including the zero-offset call RecyclerView makes after a layout pass.
                if (dy > 0) {
                    parentFragment.setLocationButtonVisible(false);
                } else {
                    parentFragment.setLocationButtonVisible(true);
                }
            }
        });
    }

    private MyRecylerViewAdapter adapter;


    /**
     * Shared by all rows and replaced on every bind, so it holds only the placeholder of the most
     * recently bound item.
     */
    private Drawable placeholderDrawable;//加载默认图

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still outstanding in the presenter are cancelled after the base class tears
        // down.
        presenter.cancelRequests();
    }

    /**
     * Callback the adapter uses to report a tapped tile's view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {

        private OnItemClickListener onItemClickListener = null;

        /**
         * Writes the given list into the enclosing fragment's columns field rather than into a
         * field of its own, so getItemCount, onBindViewHolder and the click handler all index one
         * list.
         */
        public MyRecylerViewAdapter(ArrayList<NewColumn> newsListItems) {
            columns = newsListItems;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // spanCount 2 inflates home_service_grid_item_tow; every other value, including the
            // default 0, inflates home_service_grid_item.
            if (spanCount == 2) {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item_tow, parent, false);
                Logger.info(LazyFragment.fragmentName, fragmentName + "-onCreateViewHolder-0");
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item, parent, false);
                Logger.info(LazyFragment.fragmentName, fragmentName + "-onCreateViewHolder-1");
            }

            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            NewColumn column = columns.get(position);
            if (column != null) {
                String imageUrl = column.imgUrl;
                if (spanCount == 2) {
                    // The placeholder is chosen on each bind. When the theme names a
                    // placeholderImg and the matching file exists under AppPaths.storageDir
                    // (bitmap_md169.png for two columns, bitmap_md11.png otherwise), the file is
                    // decoded from disk; otherwise a bundled drawable is used.
                    if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
                        placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                    }
                } else {
                    if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
                        placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
                    }

                }
                // Glide loads a non-empty URL with center-crop over the placeholder, and the gray
                // theme turns the image view grayscale. An empty URL shows the placeholder
                // directly.
                if (!StringUtils.isEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).centerCrop().placeholder(placeholderDrawable).into(holder.homeServiceGriditemImage);
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(holder.homeServiceGriditemImage);
                    }
                } else {
                    holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }
                // The title is set on every bind, whatever happens with the image.
                holder.homeServiceGriditemTitle.setText(column.columnName);
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @Bind(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @Bind(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;

            public MyViewHolder(View itemView) {
                super(itemView);
                // ButterKnife fills both fields here, and the whole item view becomes clickable
                // with this holder as its listener.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                // Taps that come before setOnItemClickListener has run are ignored. Otherwise the
                // current adapter position is passed on, and the fragment uses it to index
                // columns.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }

        }
    }
}
