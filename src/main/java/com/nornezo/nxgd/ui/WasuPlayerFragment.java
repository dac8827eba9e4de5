/*
 * Shows the detail panel next to the player: a header with title, cast or update time and an
 * episode strip, then a list of related assets loaded from the API. Arguments from either
 * newInstance flow into fields in onActivityCreated, which runs setListData, then initViews (which
 * calls showDetail and, through it, initHead2View), then initDatas, which requests the related
 * list that the callback hands to baseAdapter. Two content modes share the fields: drama episodes
 * taken from mDetailData.dramadatas, and variety episodes taken from the groups in listDO and
 * flattened into sonListDOs. The setData overloads switch between the two modes. hasNext and
 * nextRelated look for the next item in the same order (drama episodes, then variety groups, then
 * related list), and the host is told through mListener.
 */
package com.nornezo.nxgd.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.adapter.base.BaseViewHolder;
import com.nornezo.nxgd.CategoryConfig;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.beans.AssetDramaItemBean;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.CategoryDO;
import com.nornezo.nxgd.beans.RDJJDO;
import com.nornezo.nxgd.beans.SonListDO;
import com.nornezo.nxgd.beans.SonObjectListDO;
import com.nornezo.nxgd.beans.VarietyDO;
import com.nornezo.nxgd.network.DataCallback;
import com.nornezo.nxgd.network.RetrofitManager;
import com.nornezo.nxgd.util.MediaUtils;
import com.nornezo.nxgd.util.TimeUtils;
import com.nornezo.nxgd.ui.adapters.WasuDetailEpisodeAdapter;
import com.nornezo.nxgd.ui.adapters.WasuDetailVarietyAdapter;
import com.nornezo.nxgd.ui.adapters.WasuRelatedTvOrFilmAdapter;
import com.nornezo.nxgd.ui.adapters.WasuRelatedVarietyAdapter;
import com.nornezo.nxgd.ui.components.SpacesItemDecoration;
import com.nornezo.player.components.DetailDescriptionPopWindow;
import com.nornezo.player.components.DetailDescriptionVarietyPopWindow;
import com.nornezo.player.components.DetailTvSeriesPopWindow;
import com.nornezo.player.components.DetailVarietySeriesPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment hosting the header views and the related-asset RecyclerView. The mode is decided by
 * which of mDetailData and varietyDO is non-null, and mDetailData is checked first everywhere.
 */
public class WasuPlayerFragment extends BaseFragment {
    protected TextView tv_actor;
    protected TextView tv_series;
    /**
     * Drama or film detail. It is null in variety mode, because the variety setData clears it and
     * the variety newInstance never stores "DETAIL".
     */
    protected RDJJDO mDetailData = null;
    protected CategoryDO mCategoryType = null;
    /**
     * Current asset. Its series is read directly in showDetail and in the "more" popups when the
     * detail's own series is too short.
     */
    protected AssetItemBean mAssetData = null;
    protected RelativeLayout detail_head_about;
    protected Button btn_about;
    /**
     * Last list delivered by the related callback. It is the fallback sequence for hasNext and
     * nextRelated when there are no episodes.
     */
    protected List<AssetItemBean> mRelatedList;
    /**
     * Title of the next item, written by hasNext and by the non-wrapping related path of
     * nextRelated.
     */
    protected String nextTitle;
    /**
     * Id of the playing episode, used to highlight and scroll the episode strip. In variety mode,
     * hasNext and nextRelated overwrite it with the id passed in.
     */
    protected String mSelectId;
    /**
     * Popup height. It stays 0 when newInstance got a non-positive value, because the key is then
     * left out of the arguments.
     */
    private int height;
    private WasuPlayerActivity activity;
    private View rl_detail_episode;
    private View head2_view_detail_1;
    private View head3;
    /**
     * Saved in onCreateView. initViews and initHead3View inflate with it, so they must run after
     * onCreateView.
     */
    private LayoutInflater inflater;
    // 主页recore
    RecyclerView recyclerView;
    // 剧集recore
    RecyclerView mRecyclerView_head2;
    // 大标题的TextView
    TextView tvTitle;
    RelativeLayout rlTitle;
    // 详情的popwindow
    DetailTvSeriesPopWindow tvSeriesPopWindow;
    // 大简介
    DetailDescriptionPopWindow descriptionPopWindow;
    // baseadapter
    BaseQuickAdapter baseAdapter;
    // 电视剧剧集adapter
    WasuDetailEpisodeAdapter detailEpisodeAdapter;
    // 综艺adapter
    WasuDetailVarietyAdapter varietyAdapter;
    // 综艺详情详情弹窗
    DetailVarietySeriesPopWindow varietySeriesPopWindow;
    // 综艺简介弹窗
    DetailDescriptionVarietyPopWindow descriptionVarietyPopWindow;
    // 更多
    View detail_more;
    /**
     * Horizontal manager of the episode strip. The else branch of initViews declares a local with
     * the same name for the related list, which hides this field there.
     */
    LinearLayoutManager linearLayoutManager;
    private String ppv;
    /**
     * Non-null only in variety mode. It selects the variety popups and the variety header text.
     */
    private VarietyDO varietyDO;
    /**
     * Variety episodes grouped as a list of lists. hasNext and nextRelated walk the groups in
     * order, and setListData flattens them.
     */
    private SonObjectListDO listDO;
    /**
     * Same list object as mDetailData.dramadatas, not a copy. It is null when there is no detail
     * or no episodes.
     */
    private List<AssetDramaItemBean> dramaItemBeen;
    // 综艺分集列表
    private List<SonListDO> sonListDOs;

    /**
     * Picks the related-list URL. In drama mode it is mDetailData.related; otherwise it is
     * relatedVodUrl plus the id of the first entry of the first variety group, for example first
     * group [{id "77"}] gives relatedVodUrl + "77". If neither exists, no request is made and the
     * old list stays.
     */
    private void getRelatedDataList() {
        String relatedUrl = RetrofitManager.apiUrl + "relatedVod/id/";
        if (mDetailData != null && !TextUtils.isEmpty(mDetailData.related)) {
            String related = mDetailData.related;
            if (null != related && related.startsWith(relatedUrl)) {
                // Swap the prefix for CategoryConfig.relatedVodUrl. For example, apiUrl +
                // "relatedVod/id/123" becomes relatedVodUrl + "123". The result is stored back into
                // mDetailData.related, so later calls send the rewritten URL.
                mDetailData.related = CategoryConfig.relatedVodUrl + mDetailData.related.substring(relatedUrl.length());
            }
            // Asynchronous request; the result comes back through
            // myWasuDataListener.getRelatedDataList.
            mApiService.loadRelatedDataList(mDetailData.related, myWasuDataListener);
        } else if (listDO != null && listDO.datas != null && listDO.datas.size() > 0) {
            // Only the first group is checked, so an empty first group means no request even if
            // later groups have entries.
            List<SonListDO> sonListDOLists = listDO.datas.get(0);
            if (sonListDOLists != null && sonListDOLists.size() > 0) {
                SonListDO firstEntry = sonListDOLists.get(0);
                String firstRelatedUrl = CategoryConfig.relatedVodUrl + firstEntry.id;
                mApiService.loadRelatedDataList(firstRelatedUrl, myWasuDataListener);
            }
        }
    }

    /**
     * Receives related lists from the API service. A null list is dropped, so the related list
     * already on screen is kept.
     */
    DataCallback myWasuDataListener = new DataCallback() {
        @Override
        public void getRelatedDataList(List<AssetItemBean> relateds) {
            if (relateds != null) {
                getRelatedInfo(relateds);
            }
        }
    };

    /**
     * Drama-mode factory. Null values and a non-positive height are left out of the bundle, so
     * onActivityCreated's containsKey checks leave those fields at their defaults.
     */
    public static WasuPlayerFragment newInstance(CategoryDO typeDO, RDJJDO detailDO, AssetItemBean assetItemBean, String selectId, int height, String ppv) {
        WasuPlayerFragment f = new WasuPlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", typeDO);
        if (detailDO != null)
            args.putSerializable("DETAIL", detailDO);
        if (assetItemBean != null)
            args.putSerializable("ITEM", assetItemBean);
        if (height > 0)
            args.putSerializable("height", height);
        if (selectId != null)
            args.putSerializable("selectedId", selectId);
        if (ppv != null)
            args.putString("PPV", ppv);
        f.setArguments(args);
        return f;
    }

    /**
     * Variety-mode factory. It never stores "DETAIL", so mDetailData stays null and every mode
     * check falls through to varietyDO.
     */
    public static WasuPlayerFragment newInstance(CategoryDO typeDO, AssetItemBean assetItemBean, String selectId, int height, VarietyDO varietyDO, SonObjectListDO listDO, String ppv) {
        WasuPlayerFragment f = new WasuPlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", typeDO);
        if (assetItemBean != null)
            args.putSerializable("ITEM", assetItemBean);
        if (height > 0)
            args.putSerializable("height", height);
        if (null != selectId)
            args.putSerializable("selectedId", selectId);
        if (null != varietyDO)
            args.putSerializable("varietyDO", varietyDO);
        if (null != listDO)
            args.putSerializable("SonListDO", listDO);
        if (null != ppv)
            args.putString("PPV", ppv);
        f.setArguments(args);
        return f;
    }

    /**
     * Third header, the title row above the related items. It is inflated with no parent, so it
     * gets its layout params when the adapter attaches it.
     */
    private void initHead3View() {
        head3 = inflater.inflate(R.layout.wasu_detail_head3, null, false);
        TextView tv = head3.findViewById(R.id.tv_guess);
        tv.setText("猜你喜欢");
    }

    /**
     * If mDetailData or its dramadatas is null, dramaItemBeen is cleared.
     */
    private void setListData() {
        // Reset first so that a detail without episodes does not keep the previous detail's list.
        dramaItemBeen = null;
        if (mDetailData != null) {
            if (mDetailData.dramadatas != null) {
                dramaItemBeen = mDetailData.dramadatas;
            }
        }
        // Flattening happens only for the category named "综艺", so mCategoryType must be set before
        // this runs. Example: datas [[a,b],[],[c]] gives sonListDOs [a,b,c]. sonListDOs is only
        // rebuilt here, never cleared, which is why the drama setData nulls it before calling.
        if ("综艺".equals(mCategoryType.name)) {
            if (listDO != null && listDO.datas != null && listDO.datas.size() > 0) {
                sonListDOs = new ArrayList<>();
                for (int i = 0; i < listDO.datas.size(); i++) {
                    List<SonListDO> sonListDOLists = listDO.datas.get(i);
                    if (sonListDOLists.size() > 0)
                        sonListDOs.addAll(listDO.datas.get(i));
                }
            }
        }
    }

    /**
     * Builds the three header views, chooses the related list's layout and adapter, and attaches
     * everything to recyclerView. It relies on setListData having run, because dramaItemBeen
     * decides the layout and the episode strip.
     */
    protected void initViews() {
        View head_view = inflater.inflate(R.layout.wasu_detail_head1, null, false);
        tv_actor = head_view.findViewById(R.id.detail_head_actor);
        tv_series = head_view.findViewById(R.id.detail_head_series);
        detail_head_about = head_view.findViewById(R.id.detail_head_about);
        btn_about = head_view.findViewById(R.id.btn_about);
        detail_head_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail takes priority over variety. When neither is set, the click does nothing,
                // and showDetail disables the click for a list type 0 detail without episodes.
                if (mDetailData != null) {
                    descriptionPopWindow = new DetailDescriptionPopWindow(getContext(), mDetailData, height);
                    descriptionPopWindow.setBackgroundDrawable(null);
                    descriptionPopWindow.showPopupWindow(detail_head_about);
                } else if (varietyDO != null) {
                    descriptionVarietyPopWindow = new DetailDescriptionVarietyPopWindow(getContext(), varietyDO, height, mAssetData);
                    descriptionVarietyPopWindow.setBackgroundDrawable(null);
                    descriptionVarietyPopWindow.showPopupWindow(detail_head_about);
                }
            }
        });
        View head2_view = LayoutInflater.from(getContext()).inflate(R.layout.wasu_detail_head2, null, false);
        detail_more = head2_view.findViewById(R.id.rl_detail_more);
        head2_view_detail_1 = head2_view.findViewById(R.id.view_detail_1);
        rl_detail_episode = head2_view.findViewById(R.id.rl_detail_episode);
        mRecyclerView_head2 = head2_view.findViewById(R.id.recyclerView_category);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView_head2.setLayoutManager(linearLayoutManager);
        // Adds a gap of R.dimen.x46 to the left of every episode item except the first.
        mRecyclerView_head2.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 除第一项外左侧留出间距
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = getContext().getResources().getDimensionPixelOffset(R.dimen.x46);
                }
            }
        });
        // Must run after the header views are looked up and before the adapters are built:
        // showDetail fills them and calls initHead2View, which uses detail_more and the strip
        // views found above.
        showDetail();
        initHead3View();
        BaseQuickAdapter<AssetItemBean, BaseViewHolder> adapter;
        // Grid when the category's show_list_type is non-zero or episodes exist, and never in
        // variety mode. For example, show_list_type 0 with no episodes gives the linear
        // WasuRelatedVarietyAdapter.
        if ((mCategoryType.show_list_type != 0 || (dramaItemBeen != null && !dramaItemBeen.isEmpty()))
                && varietyDO == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(getContext(), 4));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Shows the "loaded" toast when scrolling stops and the last visible adapter
                    // position equals the size of the related data.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && gridLayoutManager.findLastVisibleItemPosition() == baseAdapter.getData().size() && baseAdapter.getData().size() > 0) {
                        // 找到了最后一个适配器数据索引位置与list的大小相等 （滑动到底部）
                        Toast.makeText(getContext(), "加载完毕 ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Created empty; rows arrive later through getRelatedInfo, while the headers show
            // right away.
            adapter = new WasuRelatedTvOrFilmAdapter(null);
            baseAdapter = adapter;
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager.findLastVisibleItemPosition() == baseAdapter.getData().size() && baseAdapter.getData().size() > 0) {
                        // 找到了最后一个适配器数据索引位置与list的大小相等 （滑动到底部）
                        Toast.makeText(getContext(), "加载完毕 ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            adapter = new WasuRelatedVarietyAdapter(null, mCategoryType);
            baseAdapter = adapter;
        }

        // Header order decides what sits above the related rows: the title and cast block, then
        // the episode strip, then the "猜你喜欢" title.
        baseAdapter.addHeaderView(head_view);
        baseAdapter.addHeaderView(head2_view);
        baseAdapter.addHeaderView(head3);
        recyclerView.setAdapter(baseAdapter);
        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked related asset goes to the host through mListener.onRelated, which is
                // the same path nextRelated uses.
                AssetItemBean item = (AssetItemBean) adapter.getItem(position);
                mListener.onRelated(item);
            }
        });
    }

    /**
     * Wires the "more" button and fills the horizontal episode strip for the current mode, or
     * hides the strip when there is nothing to list. showDetail calls it on every data change.
     */
    private void initHead2View() {
        detail_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full episode popup is chosen the same way as the strip: drama episodes
                // first, then variety groups. Both popups receive the selected id and
                // mAssetData.series.
                if (mDetailData != null && mDetailData.dramadatas != null && mDetailData.dramadatas.size() > 0) {
                    tvSeriesPopWindow = new DetailTvSeriesPopWindow(getContext(), mDetailData, mListener, height, mSelectId, mAssetData.series);
                    tvSeriesPopWindow.setBackgroundDrawable(null);
                    tvSeriesPopWindow.showPopupWindow(detail_more);
                } else if (varietyDO != null && listDO != null && listDO.datas != null) {
                    varietySeriesPopWindow = new DetailVarietySeriesPopWindow(getContext(), varietyDO, listDO, mListener, height, mSelectId, mAssetData.series);
                    varietySeriesPopWindow.setBackgroundDrawable(null);
                    varietySeriesPopWindow.showPopupWindow(detail_more);
                }
            }
        });

        if (dramaItemBeen != null && dramaItemBeen.size() > 0) {
            head2_view_detail_1.setVisibility(View.VISIBLE);
            rl_detail_episode.setVisibility(View.VISIBLE);
            mRecyclerView_head2.setVisibility(View.VISIBLE);
            // The adapter is reused across setData calls. The selected id is updated before
            // setNewData so the redraw shows the new highlight.
            if (detailEpisodeAdapter == null) {
                detailEpisodeAdapter = new WasuDetailEpisodeAdapter(dramaItemBeen, mSelectId);
                mRecyclerView_head2.setAdapter(detailEpisodeAdapter);
            } else {
                detailEpisodeAdapter.setSelectedId(mSelectId);
                detailEpisodeAdapter.setNewData(dramaItemBeen);
            }
            // The listener is set again on every call; an entry with an empty episodeid is
            // ignored.
            detailEpisodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter.getItem(position) != null) {
                        AssetDramaItemBean assetDramaItemBean = (AssetDramaItemBean) adapter.getItem(position);
                        if (assetDramaItemBean != null) {
                            String episodeid = assetDramaItemBean.episodeid;
                            if (!TextUtils.isEmpty(episodeid)) {
                                mListener.onEpisode(episodeid);
                            }
                        }
                    }
                }
            });
            // Brings the playing episode into view; position 0 when mSelectId is not in the list.
            mRecyclerView_head2.scrollToPosition(getScrollToPosition());
        } else if (sonListDOs != null) {
            head2_view_detail_1.setVisibility(View.VISIBLE);
            rl_detail_episode.setVisibility(View.VISIBLE);
            mRecyclerView_head2.setVisibility(View.VISIBLE);
            if (varietyAdapter == null) {
                varietyAdapter = new WasuDetailVarietyAdapter(sonListDOs, mSelectId);
                mRecyclerView_head2.setAdapter(varietyAdapter);
            } else {
                varietyAdapter.setSelectedId(mSelectId);
                varietyAdapter.setNewData(sonListDOs);
                // Reattached because the strip may still hold the drama adapter: the drama setData
                // does not clear varietyAdapter, so switching back to variety would otherwise show
                // stale drama rows.
                mRecyclerView_head2.setAdapter(varietyAdapter);
            }
            varietyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SonListDO item = (SonListDO) adapter.getItem(position);
                    if (item != null) {
                        // Passes both the entry's info and id to the host for variety playback.
                        mListener.onVariety(item.info, item.id);
                    }
                }
            });
            mRecyclerView_head2.scrollToPosition(getVarietyPosition());
        } else {
            // No episodes in either mode, so the divider, the "more" row and the strip are all
            // hidden.
            head2_view_detail_1.setVisibility(View.GONE);
            rl_detail_episode.setVisibility(View.GONE);
            mRecyclerView_head2.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan of the flattened variety list for mSelectId, returning 0 when it is not found.
     * Example: ids [a,b,c] with mSelectId b gives 1.
     */
    private int getVarietyPosition() {
        // 获取最后一条播放下标
        int pos = 0;
        for (int i = 0; i < sonListDOs.size(); i++) {
            if (mSelectId.equals(sonListDOs.get(i).id)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Same scan over the drama episodes, matching by episodeid. The first match wins and 0 is
     * returned when nothing matches.
     */
    public int getScrollToPosition() {
        // 获取最后一条播放下标
        int pos = 0;
        for (int i = 0; i < dramaItemBeen.size(); i++) {
            if (mSelectId.equals(dramaItemBeen.get(i).episodeid)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Fills the header for one of three layouts: drama with episodes (cast and series), a list
     * type 0 detail without episodes (update time only, about panel disabled), or any other detail
     * (cast and director). Variety mode shows the series line only.
     */
    private void showDetail() {
        if (mDetailData != null) {
            tvTitle.setText(TextUtils.isEmpty(mDetailData.name) ? "" : mDetailData.name);
            if (dramaItemBeen != null && dramaItemBeen.size() > 0) {
                tv_actor.setText(TextUtils.isEmpty(mDetailData.actor) == false ? ("主演：" + mDetailData.actor) : "主演： 尚未可知");
                // The detail's own series is used only when it is longer than 2 characters;
                // otherwise the asset's series is used. Both pass through
                // MediaUtils.stripEpisodeSuffix.
                if (mDetailData.series != null && mDetailData.series.length() > 2) {
                    tv_series.setText(MediaUtils.stripEpisodeSuffix(mDetailData.series));
                } else {
                    tv_series.setText(TextUtils.isEmpty(mAssetData.series) ? "" : MediaUtils.stripEpisodeSuffix(mAssetData.series));
                }
            } else if (mCategoryType != null && mCategoryType.show_list_type == 0) {
                // updatetime is turned into a string before TimeUtils.formatDate. A value of 0 or
                // less leaves the line blank.
                tv_actor.setText(mDetailData.updatetime > 0 ? ("更新：" + TimeUtils.formatDate("" + mDetailData.updatetime)) : "");
                tv_series.setVisibility(View.INVISIBLE);
                btn_about.setVisibility(View.INVISIBLE);
                detail_head_about.setEnabled(false);
            } else {
                tv_actor.setText(TextUtils.isEmpty(mDetailData.actor) == false ? ("主演：" + mDetailData.actor) : "主演： 尚未可知");
                tv_series.setText(TextUtils.isEmpty(mDetailData.director) == false ? ("导演：" + mDetailData.director) : "");
            }
        } else if (varietyDO != null) {
            tvTitle.setText(TextUtils.isEmpty(varietyDO.name) ? "" : varietyDO.name);
            // A variety series of 3 characters or fewer falls back to the asset's series, shown
            // without stripping.
            if (null != varietyDO.series && varietyDO.series.length() > 3) {
                tv_actor.setText(varietyDO.series);
            } else {
                tv_actor.setText(TextUtils.isEmpty(mAssetData.series) ? "" : mAssetData.series);
            }
        }
        // Runs on every refresh, so the episode strip follows the new mode and selected id.
        initHead2View();
    }

    /**
     * Replaces the related rows in place; the headers added in initViews stay above them.
     */
    public void getRelatedInfo(List<AssetItemBean> relatedList) {
        mRelatedList = relatedList;
        baseAdapter.setNewData(mRelatedList);
    }

    /**
     * Reports whether a next item exists and, if so, stores its title in nextTitle; nothing is
     * played. Drama: the episode after the match, false on the last one or when there is no match.
     * Variety: the next entry in the same group, else the first entry of the following group.
     * Example: [[a,b],[c]] with selectId b gives c. Related: the item after the match, wrapping to
     * the first when the match is last or missing.
     */
    public boolean hasNext(String selectId) {
        boolean result = false;
        String nt = null;
        if (dramaItemBeen != null && dramaItemBeen.size() > 0) {
            for (int i = 0; i < dramaItemBeen.size(); i++) {
                if (selectId.equals(dramaItemBeen.get(i).episodeid)) {
                    int next = i + 1;
                    if (next < dramaItemBeen.size()) {
                        result = true;
                        nt = dramaItemBeen.get(next).episode_name;
                    }
                    break;
                }
            }
        } else if (listDO != null && listDO.datas != null && listDO.datas.size() > 0) {
            // The variety path also changes the selection state, unlike the drama and related
            // paths.
            mSelectId = selectId;
            SonListDO nextSo = null;
            List<List<SonListDO>> datas = listDO.datas;
            if (!TextUtils.isEmpty(mSelectId)) {
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < datas.get(i).size(); j++) {
                        if (mSelectId.equals(datas.get(i).get(j).id)) {
                            if (datas.get(i).size() > (j + 1)) {
                                result = true;
                                nextSo = datas.get(i).get((j + 1));
                            } else if (datas.size() > (i + 1)) {
                                result = true;
                                nextSo = datas.get((i + 1)).get(0);
                            }
                            // Exits only the inner loop; the outer loop keeps scanning later
                            // groups, which finds nothing more when ids are unique.
                            break;
                        }
                    }
                }
                if (nextSo != null) {
                    nextTitle = nextSo.name;
                }
            }
            // Returns early, so nextTitle is left unchanged when no next entry exists.
            return result;
        } else if (mRelatedList != null && mRelatedList.size() > 0) {
            for (int i = 0; i < mRelatedList.size(); i++) {
                AssetItemBean relatedBean = mRelatedList.get(i);
                if (!TextUtils.isEmpty(selectId) && selectId.equals(relatedBean.id)) {
                    if ((i + 1) < mRelatedList.size()) {
                        result = true;
                        // An empty title falls back to the name.
                        nt = !TextUtils.isEmpty(mRelatedList.get(i + 1).title) ? mRelatedList.get(i + 1).title : mRelatedList.get(i + 1).name;
                    }
                    break;
                }
            }
            // Reached when selectId matched nothing or matched the last item. Example: three items
            // with the third selected gives the first item's title.
            if (!result) {
                result = true;
                nt = !TextUtils.isEmpty(mRelatedList.get(0).title) ? mRelatedList.get(0).title : mRelatedList.get(0).name;
            }
        }
        // nextTitle keeps its old value when there is no next item.
        if (result) {
            nextTitle = nt;
        }
        return result;
    }

    /**
     * Dismisses whichever of the four popups are open; each field may be null if that popup was
     * never opened.
     */
    public void closePopWindow() {
        if (descriptionPopWindow != null && descriptionPopWindow.isShowing()) {
            descriptionPopWindow.dismiss();
        }
        if (tvSeriesPopWindow != null && tvSeriesPopWindow.isShowing()) {
            tvSeriesPopWindow.dismiss();
        }
        if (descriptionVarietyPopWindow != null && descriptionVarietyPopWindow.isShowing()) {
            descriptionVarietyPopWindow.dismiss();
        }
        if (varietySeriesPopWindow != null && varietySeriesPopWindow.isShowing()) {
            varietySeriesPopWindow.dismiss();
        }
    }

    /**
     * Same search as hasNext, but it acts on the result. Drama calls mListener.onEpisode with the
     * next episodeid. Variety moves the strip highlight with setSelectId, then calls
     * mListener.onVariety. Related calls mListener.onRelated and wraps to the first item. It
     * returns whether anything was started; the drama and variety paths do nothing at the end of
     * the list.
     */
    public boolean nextRelated(String selectId) {
        boolean result = false;
        if (dramaItemBeen != null && dramaItemBeen.size() > 0) {
            AssetDramaItemBean nextBean = null;
            for (int i = 0; i < dramaItemBeen.size(); i++) {
                if (selectId.equals(dramaItemBeen.get(i).episodeid)) {
                    int next = i + 1;
                    if (next < dramaItemBeen.size()) {
                        result = true;
                        nextBean = dramaItemBeen.get(next);
                    }
                    break;
                }
            }
            if (result) {
                mListener.onEpisode(nextBean.episodeid);
            }
        } else if (listDO != null && listDO.datas != null && listDO.datas.size() > 0) {
            mSelectId = selectId;
            SonListDO nextSo = null;
            List<List<SonListDO>> datas = listDO.datas;
            if (!TextUtils.isEmpty(mSelectId)) {
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < datas.get(i).size(); j++) {
                        if (mSelectId.equals(datas.get(i).get(j).id)) {
                            if (datas.get(i).size() > (j + 1)) {
                                result = true;
                                nextSo = datas.get(i).get((j + 1));
                            } else if (datas.size() > (i + 1)) {
                                result = true;
                                nextSo = datas.get((i + 1)).get(0);
                            }
                            break;
                        }
                    }
                }
                if (result && nextSo != null) {
                    // Moves the strip highlight before the host starts loading the next variety
                    // entry.
                    setSelectId(nextSo.id);
                    mListener.onVariety(nextSo.info, nextSo.id);
                }
            }
        } else if (mRelatedList != null && mRelatedList.size() > 0) {
            AssetItemBean nextRelatedBean = null;
            for (int i = 0; i < mRelatedList.size(); i++) {
                AssetItemBean relatedBean = mRelatedList.get(i);
                if (!TextUtils.isEmpty(selectId) && selectId.equals(relatedBean.id)) {
                    if ((i + 1) < mRelatedList.size()) {
                        result = true;
                        nextRelatedBean = mRelatedList.get(i + 1);
                        // nextTitle is set here only; the wrap-around below does not update it.
                        nextTitle = !TextUtils.isEmpty(mRelatedList.get(i + 1).title) ? mRelatedList.get(i + 1).title : mRelatedList.get(i + 1).name;
                    }
                    break;
                }
            }
            // Wraps to the start of the related list, so this branch returns true whenever the
            // list has items.
            if (!result) {
                result = true;
                nextRelatedBean = mRelatedList.get(0);
            }
            if (nextRelatedBean != null) {
                mListener.onRelated(nextRelatedBean);
            }
        }
        return result;
    }

    /**
     * Starts the related-list request after the base class setup; the result fills baseAdapter.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        getRelatedDataList();
    }

    /**
     * Only inflates the layout and looks up the views; data binding waits for onActivityCreated,
     * once the arguments have been read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wasu_fragment_detail, container, false);
        this.inflater = inflater;
        if (getArguments() != null) {
            ppv = getArguments().getString("PPV");
        }
        // Assumes the host context is a WasuPlayerActivity; any other host fails this cast.
        activity = (WasuPlayerActivity) context;
        tvTitle = view.findViewById(R.id.tv_title);
        rlTitle = view.findViewById(R.id.rl_title);
        recyclerView = view.findViewById(R.id.recyclerView);

        return view;
    }

    /**
     * Copies each argument into its field, then runs setListData, initViews and initDatas in that
     * order, because the layout choice and the header text depend on the episode lists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("DATA")) {
                mCategoryType = (CategoryDO) getArguments().getSerializable("DATA");
            }

            if (getArguments().containsKey("DETAIL")) {
                mDetailData = (RDJJDO) getArguments().getSerializable("DETAIL");
            }

            if (getArguments().containsKey("ITEM")) {
                mAssetData = (AssetItemBean) getArguments().getSerializable("ITEM");
            }

            if (getArguments().containsKey("height")) {
                // height was stored as a Serializable Integer and is unboxed here; it is present
                // only when it was positive.
                height = (Integer) getArguments().getSerializable("height");
            }

            if (getArguments().containsKey("selectedId")) {
                mSelectId = (String) getArguments().getSerializable("selectedId");
            }

            if (getArguments().containsKey("varietyDO")) {
                varietyDO = (VarietyDO) getArguments().getSerializable("varietyDO");
            }

            if (getArguments().containsKey("SonListDO")) {
                listDO = (SonObjectListDO) getArguments().getSerializable("SonListDO");
            }
        }
        setListData();
        initViews();
        initDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Switches to drama mode. The variety fields are cleared so that setListData leaves sonListDOs
     * null and the strip shows drama episodes or hides. A null categoryDO keeps the previous
     * category. With isRefresh false, the current related list stays.
     */
    public void setData(CategoryDO categoryDO, AssetItemBean mAssetData, RDJJDO detailData, String mediaId, boolean isRefresh) {
        mDetailData = detailData;
        if (categoryDO != null) {
            this.mCategoryType = categoryDO;
        }
        this.mAssetData = mAssetData;
        mSelectId = mediaId;
        if (null != varietyDO) {
            varietyDO = null;
        }
        if (null != listDO) {
            listDO = null;
        }
        if (null != sonListDOs) {
            sonListDOs = null;
        }
        setListData();
        showDetail();
        if (isRefresh) {
            getRelatedDataList();
        }
    }

    /**
     * Switches to variety mode. Clearing mDetailData sends every check to the variety branch.
     * Clearing detailEpisodeAdapter makes the next drama switch build a new adapter and attach it
     * to the strip. Unlike the drama overload, categoryDO is assigned even when null.
     */
    public void setData(CategoryDO categoryDO, AssetItemBean mAssetData, VarietyDO vrDO, SonObjectListDO listDO, String mediaId, boolean isRefresh) {
        varietyDO = vrDO;
        mDetailData = null;
        detailEpisodeAdapter = null;
        mCategoryType = categoryDO;
        this.listDO = listDO;
        mSelectId = mediaId;
        this.mAssetData = mAssetData;
        setListData();
        showDetail();
        if (isRefresh) {
            getRelatedDataList();
        }
    }

    /**
     * Moves the highlight on whichever strip adapter exists, drama first, and scrolls to the new
     * selection. Variety mode reaches the second branch because the variety setData nulls
     * detailEpisodeAdapter.
     */
    public void setSelectId(String selectId) {
        mSelectId = selectId;
        if (detailEpisodeAdapter != null) {
            detailEpisodeAdapter.setSelectedId(mSelectId);
            detailEpisodeAdapter.setNewData(dramaItemBeen);
            if (dramaItemBeen != null && dramaItemBeen.size() > 0)
                mRecyclerView_head2.scrollToPosition(getScrollToPosition());
        } else if (null != varietyAdapter) {
            varietyAdapter.setSelectedId(mSelectId);
            if (sonListDOs != null && sonListDOs.size() > 0) {
                varietyAdapter.setNewData(sonListDOs);
                mRecyclerView_head2.scrollToPosition(getVarietyPosition());
            }
        }
    }

    /**
     * Returns the list last passed to getRelatedInfo, or null before the first response.
     */
    public List<AssetItemBean> getRelatedList() {
        return mRelatedList;
    }
}
