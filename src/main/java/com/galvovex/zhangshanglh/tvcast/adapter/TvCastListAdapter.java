/*
 * Fills a list of columns, one row per column: a name, a ViewPager of poster images and, when the
 * column has visible sub-columns, a horizontal tab strip with left and right arrow buttons. Each
 * bind builds fresh poster views, a pager adapter and a tab adapter, and wires listeners so that a
 * page swipe or a tab click centres the tab, marks it selected and moves the pager to match. The
 * pagePositions map, shared by all rows, keeps the last selected page per row so a recycled row
 * can restore it. Tapping a poster opens that column or sub-column through
 * NewsIntentLauncher.openTvCast, unless ViewUtil reports a fast click.
 */
package com.galvovex.zhangshanglh.tvcast.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.widget.MaskableImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TvCastListAdapter extends BaseAdapter {
    private Context context;
    private List<ColumnClassifyResponse.ColumnsBean> columnBeans;
    /**
     * Used as the colour of the split line and the arrow tint, and passed to each TabAdapter.
     */
    private int tintColor=0;
    /**
     * When this equals 1, every poster view is turned grey after its load request is made.
     */
    private int grayMode;
    /**
     * Maps row position to the last selected page of that row; only rows present at construction
     * get a starting entry of 0.
     */
    private HashMap<Integer, Integer> pagePositions = new HashMap<>();


    public TvCastListAdapter(Context context,  List<ColumnClassifyResponse.ColumnsBean>  dataList, int dialogColor, int themeGray) {
        this.context=context;
        this.columnBeans=dataList;
        this.tintColor=dialogColor;
        this.grayMode=themeGray;

        int headWidth = context.getResources().getDisplayMetrics().widthPixels;
        new Rect();
        new Rect();
        new Point();
        initPagePositions();
    }

    //初始化pagerPositions
    private void initPagePositions() {
        // Covers only the rows in the list when the adapter is created, so rows added later by
        // appendColumns have no entry and get() returns null for them.
        for (int i = 0; i < columnBeans.size(); i++) {
            pagePositions.put(i, 0);
        }
    }

    /**
     * The list is stored by reference, so this adds to the caller's list; the new rows have no
     * pagePositions entry until the user selects a page in them.
     */
    public void appendColumns(List<ColumnClassifyResponse.ColumnsBean>  dataList) {
        columnBeans.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list and keeps pagePositions, so the rows on screen change only after a
     * later notifyDataSetChanged.
     */
    public void clearColumns() {
        if (columnBeans != null)
            columnBeans.clear();
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return columnBeans == null ?0:columnBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return columnBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        //splite line
        @Bind(R.id.splite_line)
        View splite_line;
        //名称栏目
        @Bind(R.id.tv_two_column_name)
        TypefaceTextView tv_two_column_name;
        //tab响应容器
        @Bind(R.id.three_column_layout)
        FrameLayout three_column_layout;
        //tab 区域
        @Bind(R.id.three_recyclerview)
        RecyclerView three_recyclerview;
        //中间海报区域
        @Bind(R.id.tvcast_viewpager)
        ViewPager tvcast_viewpager;

        @Bind(R.id.tvcast_left_btn)
        ImageView tvcast_left_btn;

        @Bind(R.id.tvcast_right_btn)
        ImageView tvcast_right_btn;

        ViewHolder(View view) {
            splite_line = view.findViewById(R.id.splite_line);
            tv_two_column_name = (TypefaceTextView) view.findViewById(R.id.tv_two_column_name);
            three_column_layout = (FrameLayout) view.findViewById(R.id.three_column_layout);
            tvcast_left_btn =  view.findViewById(R.id.tvcast_left_btn);
            tvcast_right_btn =  view.findViewById(R.id.tvcast_right_btn);
            tvcast_viewpager =  view.findViewById(R.id.tvcast_viewpager);
            three_recyclerview =  view.findViewById(R.id.three_recyclerview);
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row view is inflated only when there is none to reuse; a reused view brings its
        // holder back through its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_cast_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 一：设置分割线颜色
        final ColumnClassifyResponse.ColumnsBean bean = columnBeans.get(position);
        // Every view is reset on each bind, because a reused row may still show another column's
        // name, tabs or listeners.
        viewHolder.splite_line.setBackgroundColor(tintColor);
        viewHolder.tv_two_column_name.setText(bean.getColumnName());

        ArrayList<String> homePostList = new ArrayList<>();
        final ArrayList<String> tabList = new ArrayList<>();
        final ArrayList<ColumnClassifyResponse.ColumnBean> shownColumns = new ArrayList<>();
        // The tab area starts hidden and is shown again only when there are tabs, so a reused row
        // from a column with sub-columns does not keep its tab strip.
        viewHolder.three_column_layout.setVisibility(View.GONE);
        viewHolder.tvcast_left_btn.setColorFilter(tintColor);
        viewHolder.tvcast_right_btn.setColorFilter(tintColor);
        // A column with no sub-columns gets one page, its own poster, and no tabs; for example, a
        // column with an empty sub-column list gives homePostList of size 1 and tabList of size 0.
        if(bean.getColumns() == null || bean.getColumns().size() <= 0){
            String homePoster = bean.getHomePoster();  //获取单个海报
            homePostList.add(homePoster);
        }else {
            //二级界面里面还有三级界面，用viewPager，显示  homePoster 海报 和 标题
            List<ColumnClassifyResponse.ColumnBean> sunBean = bean.getColumns();
            for(int i = 0; i < sunBean.size(); i++){
                // Only sub-columns whose isHide is 0 are shown, and the three lists grow together,
                // so page i, tab i and shownColumns entry i always refer to the same sub-column.
                if (sunBean.get(i).getIsHide() == 0) {
                    homePostList.add(sunBean.get(i).getHomePoster());
                    tabList.add(sunBean.get(i).getColumnName());
                    shownColumns.add(sunBean.get(i));
                }
            }
        }
        //设置ViewPager响应的海报
        final ArrayList<MaskableImageView> imageViews = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < homePostList.size(); i++) {
            // New image views are made on every bind, one per poster, and handed to a new pager
            // adapter below.
            final MaskableImageView imageView = new MaskableImageView(context);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.color.selector_press));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(homePostList.get(i))
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
            // The grey filter is applied right after the Glide request is queued.
            if (grayMode == 1)
                ImageUtils.toGrayscale(imageView);
            imageViews.add(imageView);

            // Copied into a final local so the click listener can use the page index.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageView.setPressed(true);
                    ColumnClassifyResponse.ColumnBean columnBean;
                    // With sub-columns, the tapped page maps to the visible sub-column at the same
                    // index; without them, the row's own column is converted to a ColumnBean and
                    // opened.
                    if(bean.getColumns() != null && bean.getColumns().size() > 0) {
                        columnBean = shownColumns.get(finalI);
                    }else{
                        columnBean = ColumnClassifyResponse.columnsBean2TvColumnBean(bean);
                    }
                    // The view is marked pressed before this check, so a fast second tap still
                    // shows the press but does not open anything.
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    NewsIntentLauncher.openTvCast(context, columnBean);
                }
            });
        }
        // A reused row still carries the listeners of the column it showed before, which would
        // update that column's tab adapter and pagePositions key; clearing them first leaves only
        // this bind's listeners.
        viewHolder.tvcast_viewpager.clearOnPageChangeListeners();
        viewHolder.three_recyclerview.clearOnScrollListeners();
        // A new adapter over this bind's poster views replaces the one from the previous column.
        ImagePagerAdapter myPagerAdapter = new ImagePagerAdapter(imageViews);
        viewHolder.tvcast_viewpager.setAdapter(myPagerAdapter);

        // The tab strip, its listeners and the restore of the last page are set up only when at
        // least one sub-column is visible.
        if(tabList.size() > 0){
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            viewHolder.three_recyclerview.setLayoutManager(manager);
            final TabAdapter threeListAdapter = new TabAdapter(context, tabList, tintColor);
            viewHolder.three_recyclerview.setAdapter(threeListAdapter);
            viewHolder.three_column_layout.setVisibility(View.VISIBLE);
            // Kept as a final reference to this bind's holder so the listeners below act on the
            // same row.
            final ViewHolder temp = viewHolder;
            viewHolder.tvcast_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int pos) {

                    RecyclerView.LayoutManager layoutManager = temp.three_recyclerview.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        //获取最后一个可见view的位置
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        //获取第一个可见view的位置
                        int firstItemPosition = linearManager.findFirstVisibleItemPosition();

                        // getChildAt uses indexes among the laid-out children, so pos is shifted
                        // by the first visible position; an index with no child gives null and the
                        // offset part stays 0.
                        int left = 0;
                        if (temp.three_recyclerview.getChildAt(pos - firstItemPosition) != null)
                            left = temp.three_recyclerview.getChildAt(pos - firstItemPosition).getLeft();

                        int right = 0;
                        if (temp.three_recyclerview.getChildAt(lastItemPosition - pos) != null)
                            right = temp.three_recyclerview.getChildAt(lastItemPosition - pos).getLeft();

                        //居中
                        int tempPosition = (left - right) / 2;
                        temp.three_recyclerview.smoothScrollBy(tempPosition, 0);

                        // After the strip moves, the tab is marked and redrawn, and pos is stored
                        // under this row's position so a later bind of the row can restore it.
                        threeListAdapter.selectTab(pos);
                        threeListAdapter.notifyDataSetChanged();

                        //记录上次显示位置
                        pagePositions.put(position, pos);
                    }

                }
            });

            viewHolder.three_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // These flags belong to this bind's listener only, so every bind starts again with
                // isFirstScroll true.
                private boolean showRightBtn = false;
                private boolean isFirstScroll = true;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        //获取最后一个可见view的位置
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        //获取最后一个完全显示的ItemPosition
                        int lastCompletelyVisibleItemPosition = linearManager.findLastCompletelyVisibleItemPosition();
                        //获取第一个可见view的位置
                        int firstItemPosition = linearManager.findFirstCompletelyVisibleItemPosition();

                        Logger.warn("tvcast", "第一个是否可见：" + firstItemPosition);
                        Logger.warn("tvcast", "最后一个是否可见：" + lastItemPosition);

                        if (firstItemPosition != 0) {
                            temp.tvcast_left_btn.setVisibility(View.VISIBLE);
                        } else {
                            temp.tvcast_left_btn.setVisibility(View.GONE);
                        }

                        // Only the first scroll callback decides whether the right button is used
                        // at all: if the last tab is laid out and fully visible then, the button
                        // stays hidden for the rest of this bind.
                        if (isFirstScroll) {
                            // 首次滑动时判断最后一个view是否能完全显示，决定右侧按钮是否显示
                            if (linearManager.findViewByPosition(tabList.size() - 1) != null && lastCompletelyVisibleItemPosition == tabList.size() - 1) {
                                temp.tvcast_right_btn.setVisibility(View.GONE);
                                showRightBtn = false;
                            } else {
                                temp.tvcast_right_btn.setVisibility(View.VISIBLE);
                                showRightBtn = true;
                            }
                            isFirstScroll = false;
                        }

                        // When the right button is in use, it hides only while the last tab is
                        // fully visible, for example tab 4 of a five-tab strip.
                        if (showRightBtn) {
                            if (lastCompletelyVisibleItemPosition == tabList.size() - 1) {
                                temp.tvcast_right_btn.setVisibility(View.GONE);
                            } else {
                                temp.tvcast_right_btn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });

            // A tab click centres the tab with the same offset rule as a page change, then moves
            // the pager; when the page actually changes, the pager also calls onPageSelected,
            // which centres, selects and records the page again.
            threeListAdapter.setOnTabClickListener(new TabAdapter.OnTabClickListener() {
                @Override
                public void onTabClick(int pos, View v) {

                    RecyclerView.LayoutManager layoutManager = temp.three_recyclerview.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        //获取最后一个可见view的位置
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        //获取第一个可见view的位置
                        int firstItemPosition = linearManager.findFirstVisibleItemPosition();

                        // Unlike the page-change listener, these lookups are used without a null
                        // check.
                        int left = temp.three_recyclerview.getChildAt(pos - firstItemPosition).getLeft();
                        int right = temp.three_recyclerview.getChildAt(lastItemPosition - pos).getLeft();

                        //居中
                        int position = (left - right) / 2;
                        temp.three_recyclerview.smoothScrollBy(position, 0);

                        temp.tvcast_viewpager.setCurrentItem(pos);

                        threeListAdapter.selectTab(pos);
                        threeListAdapter.notifyDataSetChanged();
                    }

                }
            });

            //同步上次显示位置
            if (pagePositions.get(position) != null && pagePositions.get(position) != 0) {
                Integer pos = pagePositions.get(position);
                //设置滚动位置
                viewHolder.tvcast_viewpager.setCurrentItem(pos);

                // The lookups below use the strip as it stands during the bind; when a child is
                // missing, the matching offset part falls back to 0.
                RecyclerView.LayoutManager layoutManager = viewHolder.three_recyclerview.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //获取最后一个可见view的位置
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    //获取第一个可见view的位置
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();

                    int left = 0;
                    if (viewHolder.three_recyclerview.getChildAt(pos - firstItemPosition) != null)
                        left = viewHolder.three_recyclerview.getChildAt(pos - firstItemPosition).getLeft();

                    int right = 0;
                    if (viewHolder.three_recyclerview.getChildAt(lastItemPosition - pos) != null)
                        right = viewHolder.three_recyclerview.getChildAt(lastItemPosition - pos).getLeft();

                    //居中
                    int tempPosition = (left - right) / 2;
                    viewHolder.three_recyclerview.smoothScrollBy(tempPosition, 0);
                    viewHolder.tvcast_viewpager.setCurrentItem(pos);

                    // The restored page's tab is marked as selected too, so tab and pager agree
                    // when the row is shown.
                    threeListAdapter.selectTab(pos);
                    threeListAdapter.notifyDataSetChanged();
                }

                Logger.warn("tvcast", "还原上次pos：" + pagePositions.get(position));
            }
        }


        return convertView;
    }

    /**
     * Pages are the image views built in getView; each view serves as its own page key, which is
     * why isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<MaskableImageView> pageViews;

        public ImagePagerAdapter(List<MaskableImageView> mViewList) {
            pageViews = mViewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The container gets back the same view that was added for this position.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is added and returned, so it both appears in the container and
            // identifies the page.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
