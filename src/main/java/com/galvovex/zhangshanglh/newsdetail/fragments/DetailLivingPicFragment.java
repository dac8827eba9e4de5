/*
 * Shows a live topic as a header (text plus a background picture) above a paged list of entries,
 * fetched through a LivingDetailPresenter that reports back via showLoading, hideLoading,
 * showLiving and showError. parseArguments supplies seeLiving and the article id, loadData creates
 * the presenter and marks the first load, and initViews wires up the list, footer and adapter
 * before sending the first request, so it relies on the other two. Pull-to-refresh resets paging
 * and sets refresh; reaching the bottom advances offset by pageSize, but only while flag says the
 * last page was full. showLiving reads refresh and intoLoad to decide whether to rewrite the
 * header and whether to replace the entries or append to them.
 */
package com.galvovex.zhangshanglh.newsdetail.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.newsdetail.adapter.DetailLivingPicListAdapter;
import com.galvovex.zhangshanglh.newsdetail.bean.LivingResponse;
import com.galvovex.zhangshanglh.newsdetail.bean.LivingResponse.MainEntity;
import com.galvovex.zhangshanglh.newsdetail.bean.SeeLiving;
import com.galvovex.zhangshanglh.newsdetail.view.LivingDetailView;
import com.galvovex.zhangshanglh.newsdetail.presenter2.LivingDetailPresenter;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.widget.FooterView;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DetailLivingPicFragment extends BaseAccountFragment implements
        ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener,
        LivingDetailView {
    @Bind(R.id.see_detail_living_list)
    ListViewOfNews seeDetailLivingList;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;

    /**
     * Read from the arguments; initViews parses its fileId as an int and every request sends its
     * linkID.
     */
    private SeeLiving seeLiving;

    private LivingDetailPresenter presenter;

    private DetailLivingPicListAdapter adapter;
    private ArrayList<MainEntity> livingList = new ArrayList<>();
    private FooterView footerView;
    private View headerView;
    private TextView headerTitle;
    private String articleId;
    private ImageView headerBgImage;
    private String contents;
    /**
     * The application context cast to ThemeData: themeGray 1 selects the grey colours, 0 uses the
     * parsed themeColor.
     */
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);


    // 分页控制
    private int offset = 0;
    /**
     * A page counts as full, meaning more may follow, only when exactly this many entries arrive;
     * onGetBottom also advances offset by this amount.
     */
    private int pageSize = 20;
    /**
     * File id of the last entry received so far, sent with the next request; onRefresh resets it
     * to 0.
     */
    private int lastFileId = 0;
    // 进入页面首次加载
    private boolean intoLoad = false;
    // 是否下拉刷新
    private boolean refresh = false;
    // 底部刷新控件：是否有更多
    private boolean flag = false;


    @Override
    protected void parseArguments(Bundle bundle) {
        // Expects the keys "seeLiving" (a Serializable SeeLiving) and "aid"; a missing seeLiving
        // makes initViews fail on seeLiving.fileId.
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        articleId = bundle.getString("aid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }


    /**
     * footerView is created in initViews, so this needs initViews to have run. Colours follow the
     * grey theme when themeGray is 1, the parsed themeColor when it is 0, otherwise the default
     * theme colour.
     */
    @Override
    public void showLoading() {
        if (theme.themeGray==1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            mdProLivingProgressbar.setIndicatorColor(themeColorValue());
            footerView.setGrayColor(themeColorValue());
        }
        // Only the first load shows the large centred indicator; later loads rely on the footer's
        // progress.
        if (intoLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        // The "loading more" text appears only when a further page is expected.
        if (flag) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }


    @Override
    public void hideLoading() {
        if (intoLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), error);
    }


    /**
     * Sets the first-load state, so showLiving fills the header and showLoading uses the large
     * indicator. The presenter created here must exist before initViews calls requestLivingList.
     */
    @Override
    protected void loadData() {
        activity = getActivity();
        presenter = new LivingDetailPresenter(this);
        presenter.start();
        refresh = false;
        intoLoad = true;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The header is inflated without a parent because initViews attaches it to the list with
        // addHeaderView.
        headerView = inflater.inflate(
                R.layout.see_detail_living_list_picheader, null);
        headerTitle = ((TextView) headerView
                .findViewById(R.id.see_list_item_detail__living_fragment__header_title));
        headerBgImage = ((ImageView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_bg));
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        if (theme.themeGray==1) {
            seeDetailLivingList.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            seeDetailLivingList.setLoadingColor(themeColorValue());
        }
        seeDetailLivingList.addHeaderView(headerView);
        // Integer.parseInt throws NumberFormatException if fileId is not a plain decimal number.
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(seeLiving.fileId));
        seeDetailLivingList.setOnRefreshListener(this);// 下拉刷新的回调事件
        seeDetailLivingList.setOnGetBottomListener(this);
        // The footer is built here but not attached; updateFooter adds it only once a full page
        // has arrived.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        if (theme.themeGray==1) {
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            footerView.setGrayColor(themeColorValue());
        }
        adapter = new DetailLivingPicListAdapter(context, livingList);
        seeDetailLivingList.setAdapter(adapter);
        // First request, sent with offset 0 and lastFileId 0.
        requestLivingList();
    }

    @Override
    public void showLiving(LivingResponse livingResponse) {
        // A null response leaves the entries, the footer and the refresh state exactly as they
        // were.
        if (livingResponse != null) {
            if (seeDetailLivingList != null) {
                seeDetailLivingList.setVisibility(View.VISIBLE);
            }
            if (livingResponse.getMain() != null) {
                // The header is rewritten only on the first load or on a pull refresh, so
                // bottom-loaded pages leave it alone.
                if (refresh || intoLoad) {
                    contents = livingResponse.getMain().getContent();
                    headerTitle.setText(contents);

                    if (livingResponse.getMain().getAttachments() != null && livingResponse.getMain().getAttachments().getPics() != null
                            && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                        String topImage = livingResponse.getMain().getAttachments().getPics().get(0);
                        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-topImage-" + topImage);
                        // An empty first picture URL shows the placeholder drawable instead of
                        // loading anything.
                        if (topImage == null || topImage.equals("")) {
                            headerBgImage.setImageResource(R.drawable.new_list_nomal_item_image_ad);
                        } else {
                            // Stored so getTopImage can hand the same URL to callers.
                            this.topImageUrl = topImage;
                            // Appends an image-processing query asking for a 480x160 fill crop;
                            // GIFs keep their format, while other images also request webp, e.g.
                            // "a.jpg" becomes
                            // "a.jpg?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp".
                            Glide.with(context)
                                    .load(topImage+ (topImage!=null&&(topImage.endsWith(".gif") || topImage.endsWith(".GIF")) ?
                                            "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0":
                                            "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"))
                                    .centerCrop()
                                    .placeholder(R.drawable.new_list_nomal_item_image_ad)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(headerBgImage);
                            if (theme.themeGray==1) {
                                ImageUtils.toGrayscale(headerBgImage);
                            }
                        }
                    }
                }
            } else {
                if (refresh || intoLoad) {
                    headerTitle.setText("直播话题还未发布，请稍后重试");
                }
            }
            List<MainEntity> dataListResult = livingResponse.getList();
            if (dataListResult != null && dataListResult.size() > 0) {
                // On refresh the old entries are cleared first, so the new page replaces them
                // rather than being appended.
                if (refresh) {
                    livingList.clear();
                }
                // For example, 20 entries give flag true and attach the footer, while 13 give
                // false, remove the footer and stop onGetBottom from requesting again.
                flag = dataListResult.size() == pageSize ? true : false;
                updateFooter(flag);
                livingList.addAll(livingResponse.getList());
                // The next page request continues from the file id of the last entry in this page.
                lastFileId = livingResponse.getList()
                        .get(livingResponse.getList().size() - 1).getFileID();
                adapter.setItems(livingList);
            } else {
                // An empty result on refresh empties the list, whereas an empty bottom load keeps
                // the entries already shown.
                if (refresh) {
                    livingList.clear();
                    adapter.notifyDataSetChanged();
                }
                updateFooter(false);
            }
            // 所有数据加载完成 刷新状态设置为已完成(下拉刷新控件和底部更多状态)
            seeDetailLivingList.finishRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // 判断网络 给出提示
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showShort(context, "请检查您的网络设置");
            return;
        }
        // Paging restarts at offset 0 and lastFileId 0, and refresh makes showLiving replace the
        // list and rewrite the header.
        offset = 0;
        lastFileId = 0;
        refresh = true;
        intoLoad = false;
        requestLivingList();
    }

    @Override
    public void onGetBottom() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showShort(context, "请检查您的网络设置");
            return;
        }
        // When the last page was short, flag is false and nothing is requested.
        if (flag) {
            refresh = false;
            intoLoad = false;
            // For example, offset goes 0, 20, 40 over successive bottom loads.
            offset += pageSize;
            requestLivingList();
        }
    }

    private void updateFooter(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_text));
            // When one footer is already attached, it is not added a second time.
            if (seeDetailLivingList.getFooterViewsCount() != 1) {
                // 添加底部更多栏
                seeDetailLivingList.addFooterView(footerView);
            }
        } else {
            seeDetailLivingList.removeFooterView(footerView);
        }
    }

    private String topImageUrl;

    private void requestLivingList() {
        // The current screen size is passed to the presenter before each request.
        android.graphics.Point size = new android.graphics.Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        presenter.setViewSize(size);
        // Sends linkID, lastFileId, offset and the article id together, so every paging field must
        // be set before this call.
        presenter.loadLivingList(seeLiving.linkID, lastFileId, offset, articleId, 0);
    }

    /**
     * Returns null until a response with a main entity has been shown.
     */
    public String getContent() {
        return contents;
    }

    /**
     * Returns null until a non-empty first picture URL has been loaded.
     */
    public String getTopImage() {
        return topImageUrl;
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending request and drops the presenter before the base class tears down the
        // views.
        presenter.cancelRequest();
        presenter = null;
        super.onDestroyView();
    }

    private int themeColorValue() {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // other strings; any themeGray other than 0 falls back to R.color.theme_color.
        return theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : getResources().getColor(R.color.theme_color);
    }
}
