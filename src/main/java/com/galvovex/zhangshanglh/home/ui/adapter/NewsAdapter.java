/*
 * Feeds a ListView from a list of string maps, one map per article. The first topCount() maps are
 * shown as a carousel header, a non-empty columns list adds a sub-column row, and each remaining
 * map becomes one row whose view type comes from its articleType and bigPic. Position arithmetic
 * in headerRows, topCount, getCount and getItem maps list positions onto dataList indexes. getView
 * binds each type through a ViewHolder kept in the row view's tag. Row clicks go through
 * openArticle, which records the row for getPosition and getModel. A single inline video player
 * and the quick-news marquee are remembered in fields so the owning screen can pause, resume or
 * release them.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.zhangshanglh.util.RoundAngleFrameLayout;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.HeaderClickListener;
import com.galvovex.zhangshanglh.widget.MarqueeView;
import com.galvovex.zhangshanglh.widget.MoreSpecialHorizotalList;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.RippleView;
import com.galvovex.zhangshanglh.widget.RoundImageView;
import com.galvovex.zhangshanglh.widget.SubHorizotalList;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglh.widget.ViewPagerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ListView 版的栏目列表适配器（RecyclerView 版见 RvNewsAdapter）。
 * The first topArticleNum entries of the data list go to the carousel header, a non-empty columns list
 * adds a row of sub-columns under it, and every other entry is one row whose layout follows its articleType.
 */
public class NewsAdapter extends BaseAdapter {
    /**
     * getViewTypeCount returns 14, which must stay larger than the highest value here (13). A new
     * type needs that count raised, or ListView recycling will fail.
     */
    private static final int TYPE_HEADER = 0, TYPE_NOMAL = 1, TYPE_IMAGE = 2, TYPE_BIG = 3, TYPE_AD = 4, TYPE_QUICK = 5,
            TYPE_SPECIAL = 6, TYPE_SUB_COLUMN = 7, TYPE_SINGLE_SUB = 8, TYPE_ONE_SUB_REC = 9, TYPE_REC_COMMENTS = 10,
            TYPE_REC_SUB = 11, TYPE_SINGLE_SPECIAL = 12, TYPE_MORE_SPECIAL = 13;

    public Context context;
    private Activity activity;
    private ArrayList<HashMap<String, String>> dataList;
    private int topArticleNum;
    private Column column;
    private String columnName = "";
    /**
     * Public and replaceable. When it is non-null and non-empty, one sub-column row follows the
     * header.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();
    public int columnId;
    public int headerOffset;
    /**
     * Set once in the constructor from the application theme and passed to the inline video
     * player.
     */
    public int themeColor;
    private boolean hideReadCount;
    /**
     * Reads the application's theme state; the cast requires the application context to be a
     * ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Built on the first header bind and then reused. Later binds only pass it new data, so
     * constructor arguments such as columnId and hideReadCount apply from the first build.
     */
    private NewHeaderView headerView;
    private MarqueeView quickMarquee;
    private List<String> quickTitles;
    private AliyunVodPlayerView playerView;
    private View topView;
    private View bottomView;
    /**
     * Row of the last opened article: -1 before any click and also after a header click.
     */
    private int position = -1;
    private HashMap<String, String> model;

    /**
     * The context must be an Activity, since it is cast here and passed to views that need one;
     * any other context throws ClassCastException.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column) {
        this.context = context;
        this.activity = (Activity) context;
        this.dataList = dataList;
        this.topArticleNum = topArticleNum;
        this.column = column;
        if (column != null) {
            this.columnId = column.getColumnId();
            this.columnName = column.getColumnName();
        }
        // themeGray 1 uses grey, 0 with a set themeColor uses that color, and anything else falls
        // back to the theme_color resource. An unreadable themeColor makes Color.parseColor throw.
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
    }

    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topArticleNum, String columnName, Column column) {
        this(context, dataList, topArticleNum, column);
        // Replaces the name taken from column, so a null column with a given name still has a name
        // for openArticle.
        this.columnName = columnName;
    }

    public void setDataList(ArrayList<HashMap<String, String>> dataList) {
        // Only swaps the list; the caller must still notify the adapter so the ListView re-reads
        // the counts.
        this.dataList = dataList;
    }

    /** A special page's rows; specialNum is its number of groups (each group header carries its own count). */
    public void setDataListWithSpecialNum(ArrayList<HashMap<String, String>> dataList, int specialNum) {
        this.dataList = dataList;
    }

    public void setDataListWithColumn(ArrayList<HashMap<String, String>> dataList, String columnName) {
        this.dataList = dataList;
        this.columnName = columnName;
    }

    public void setTopArticleNum(int topArticleNum) {
        this.topArticleNum = topArticleNum;
    }

    public void setHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;
    }

    /** Position of the row last opened. */
    public int getPosition() {
        return position;
    }

    /** Data of the row last opened. */
    public HashMap<String, String> getModel() {
        return model;
    }

    /**
     * One row for the carousel when topArticleNum > 0 and one for sub-columns when columns is
     * non-empty. For example, topArticleNum 3 with 5 columns gives 2.
     */
    private int headerRows() {
        return (topArticleNum > 0 ? 1 : 0) + (columns != null && columns.size() > 0 ? 1 : 0);
    }

    private int topCount() {
        // Caps the carousel at the data actually present: topArticleNum 5 with 3 maps gives 3.
        return Math.min(topArticleNum, dataList == null ? 0 : dataList.size());
    }

    @Override
    public int getCount() {
        if (dataList == null) {
            return 0;
        }
        // Carousel maps leave the list and header rows join it. For example, 10 maps,
        // topArticleNum 3 and sub-columns give 10 - 3 + 2 = 9 rows. With topArticleNum 2 and no
        // maps the count is 1, a carousel with nothing in it.
        return dataList.size() - topCount() + headerRows();
    }

    @Override
    public HashMap<String, String> getItem(int i) {
        // Shifts past the header rows and skips the carousel maps. With 2 header rows and topCount
        // 3, position 2 gives dataList index 3, the first map not in the carousel.
        int dataIndex = i - headerRows() + topCount();
        return i < headerRows() || dataIndex >= dataList.size() ? null : dataList.get(dataIndex);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 14;
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is the carousel only when topArticleNum > 0; otherwise a sub-column row, if
        // any, takes position 0.
        if (i == 0 && topArticleNum > 0) {
            return TYPE_HEADER;
        }
        // The only other header row is the sub-column row, so any remaining position below
        // headerRows() is that row.
        if (i < headerRows()) {
            return TYPE_SUB_COLUMN;
        }
        HashMap<String, String> map = getItem(i);
        String articleType = MapUtils.getString(map, "articleType");
        String bigPic = MapUtils.getString(map, "bigPic");
        // bigPic "1" or "2" asks for the big layout when the articleType allows it.
        boolean big = "1".equals(bigPic) || "2".equals(bigPic);
        // A null articleType is bound as a normal row; bigPic is not consulted.
        if (articleType == null) {
            return TYPE_NOMAL;
        }
        // Type "1" goes big only with a big bigPic, for example "1" with "2" gives TYPE_BIG. Type
        // "7" is always big. Unlisted types such as "5" give TYPE_BIG with bigPic "1" and
        // TYPE_NOMAL otherwise.
        switch (articleType) {
            case "1":
                return big ? TYPE_BIG : TYPE_IMAGE;
            case "7":
                return TYPE_BIG;
            case "8":
                return TYPE_AD;
            case "109":
            case "9":
                return TYPE_REC_SUB;
            case "110":
                return TYPE_QUICK;
            case "111":
                return TYPE_SPECIAL;
            case "10":
                return TYPE_SINGLE_SUB;
            case "11":
            case "14":
                return TYPE_SINGLE_SPECIAL;
            case "12":
                return TYPE_MORE_SPECIAL;
            case "13":
                return TYPE_ONE_SUB_REC;
            case "15":
                return TYPE_REC_COMMENTS;
            default:
                return big ? TYPE_BIG : TYPE_NOMAL;
        }
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        int type = getItemViewType(i);
        if (type == TYPE_HEADER) {
            if (headerView == null) {
                // The header's clicks use -1 as their position, so getPosition cannot be confused
                // with a list row.
                headerView = new NewHeaderView(context, topCount(), columnId,
                        Double.valueOf(context.getResources().getString(R.string.headrViewRatio)), hideReadCount, column,
                        new HeaderClickListener() {
                            @Override
                            public void onHeaderClick(HashMap<String, String> object) {
                                openArticle(object, -1);
                            }
                        });
            }
            // A copy of the carousel slice, so later changes to dataList do not alter the list the
            // header holds.
            headerView.setData(new ArrayList<>(dataList.subList(0, topCount())));
            headerView.setTopArticleNum(topCount());
            return headerView;
        }
        // For rows below the headers getItem returns the data map. The sub-column row gets null,
        // and its branch does not touch map.
        final HashMap<String, String> map = getItem(i);
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (type) {
            case TYPE_SUB_COLUMN: {
                // Reuses the holder stored in a recycled view's tag, otherwise inflates a new row
                // and sets convertView in the same expression. The cast holds because ListView
                // only passes back views of the same view type.
                ViewHolderSubColumn holder = convertView != null ? (ViewHolderSubColumn) convertView.getTag()
                        : new ViewHolderSubColumn(convertView = inflater.inflate(R.layout.news_list_subcolumn_item, parent, false));
                holder.layoutGallery.removeAllViews();
                // A fresh grid is built on every bind, and the old one is removed first so grids
                // do not pile up in a recycled row.
                holder.layoutGallery.addView(new ViewPagerGridView(context, columns, 4, 1));
                break;
            }
            case TYPE_IMAGE: {
                ViewHolderImageNomal holder = convertView != null ? (ViewHolderImageNomal) convertView.getTag()
                        : new ViewHolderImageNomal(convertView = inflater.inflate(R.layout.item_sub_home_nomal_image, parent, false));
                holder.tvNewsItemTitle.setText(map.get("title"));
                holder.tvNewsItemPublishTime.setText(MapUtils.getString(map, "publishTime"));
                holder.tvNewsItemTag.setText(MapUtils.getString(map, "tag"));
                bindReadCount(holder.tvReadCount, map);
                loadImage(map.get("pic1"), holder.saImgNewsImage1);
                loadImage(map.get("pic2"), holder.saImgNewsImage2);
                loadImage(map.get("pic3"), holder.saImgNewsImage3);
                break;
            }
            case TYPE_BIG: {
                final ViewHolderBig holder = convertView != null ? (ViewHolderBig) convertView.getTag()
                        : new ViewHolderBig(convertView = inflater.inflate(R.layout.item_sub_home_big, parent, false));
                holder.tvNewsItemTitle.setText(map.get("title"));
                holder.tvNewsItemPublishTime.setText(MapUtils.getString(map, "publishTime"));
                holder.tvNewsItemAbstract.setText(MapUtils.getString(map, "abstract"));
                holder.tvNewsItemTag.setText(MapUtils.getString(map, "tag"));
                bindReadCount(holder.tvReadCount, map);
                loadImage(map.get("pic1"), holder.imgNewsItemBigImage);
                // The player layout's tag holds the map whose video it plays, compared by
                // reference. When a recycled row now shows another map, a player sitting in this
                // layout is released and the cover is shown again.
                if (holder.player_layout.getTag() != map) {
                    if (playerView != null && playerView.getParent() == holder.player_layout) {
                        releaseVideo();
                    }
                    holder.player_layout.removeAllViews();
                    holder.player_layout.setTag(null);
                    holder.video_top_layout.setVisibility(View.VISIBLE);
                }
                final String videoUrl = map.get("videoUrl");
                // The play button appears only for rows with a videoUrl. The listener is set on
                // every bind so it always uses the current row's map.
                holder.controller_stop_play2.setVisibility(StringUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
                holder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tagging before playing means a later rebind of the same map keeps the
                        // running player instead of releasing it.
                        holder.player_layout.setTag(map);
                        playVideo(holder, videoUrl, map.get("title"));
                    }
                });
                break;
            }
            case TYPE_AD: {
                ViewHolderAd holder = convertView != null ? (ViewHolderAd) convertView.getTag()
                        : new ViewHolderAd(convertView = inflater.inflate(R.layout.news_list_ad_item, parent, false));
                holder.tvNewsItemTitle.setText(map.get("title"));
                holder.tvNewsItemTitleAd.setText(map.get("title"));
                loadImage(map.get("pic1"), holder.imgNewsItemImage);
                break;
            }
            case TYPE_QUICK: {
                ViewHolderQuick holder = convertView != null ? (ViewHolderQuick) convertView.getTag()
                        : new ViewHolderQuick(convertView = inflater.inflate(R.layout.news_list_quick_item, parent, false));
                holder.tvQuickTitle.setText(map.get("title"));
                // Remembers the marquee of the last bound quick row, so startMarquee and
                // stopMarquee act on it. The list holds just this row's title.
                quickMarquee = holder.quickMarquee;
                quickTitles = new ArrayList<>();
                quickTitles.add(map.get("title"));
                quickMarquee.startNotices(quickTitles);
                break;
            }
            case TYPE_SPECIAL: {
                ViewHolderSpecial holder = convertView != null ? (ViewHolderSpecial) convertView.getTag()
                        : new ViewHolderSpecial(convertView = inflater.inflate(R.layout.news_list_special_item, parent, false));
                // The special's JSON is parsed on every bind. When parsing yields null, the row's
                // own title is shown instead.
                NewsSpecialDataResponse.ColumnEntity special = NewsSpecialDataResponse.ColumnEntity.objectFromData(map.get("specialJson"));
                holder.tvSpecialTitle.setText(special != null ? special.getColumnName() : map.get("title"));
                holder.tvSpecialNum.setText(MapUtils.getString(map, "specialSub"));
                break;
            }
            case TYPE_SINGLE_SUB: {
                ViewHolderSingleSub holder = convertView != null ? (ViewHolderSingleSub) convertView.getTag()
                        : new ViewHolderSingleSub(convertView = inflater.inflate(R.layout.news_list_item_single_subscribe, parent, false));
                holder.singleSubTv.setText(MapUtils.getString(map, "recName"));
                break;
            }
            case TYPE_ONE_SUB_REC: {
                ViewHolderOneSubRec holder = convertView != null ? (ViewHolderOneSubRec) convertView.getTag()
                        : new ViewHolderOneSubRec(convertView = inflater.inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false));
                // recSubs never returns null, so an entry without "recSubs" hides the block
                // instead of failing.
                List<RecSubColumn.RecSubsBean> recSubList = recSubs(map);
                holder.newsListItemOneSubscribeRecommendLayout.setVisibility(recSubList.isEmpty() ? View.GONE : View.VISIBLE);
                if (!recSubList.isEmpty()) {
                    RecSubColumn.RecSubsBean recSubsBean = recSubList.get(0);
                    holder.subColItemNameIv.setText(recSubsBean.getColumnName());
                    holder.subColItemDesIv.setText(recSubsBean.getDescription());
                    // The label shows the subscribed or subscribe-now text. The listener receives
                    // the holder and the list so it can change them after a tap.
                    holder.subColItemDyIv.setText(context.getResources().getString(recSubsBean.isIsSubscribed() ? R.string.sub_ydy : R.string.sub_jdy));
                    holder.subColItemDyIv.setOnClickListener(new SubscribeClickListener(this, recSubsBean, holder, recSubList));
                }
                break;
            }
            case TYPE_REC_COMMENTS: {
                ViewHolderRecComments holder = convertView != null ? (ViewHolderRecComments) convertView.getTag()
                        : new ViewHolderRecComments(convertView = inflater.inflate(R.layout.rec_comments_item_layout, parent, false));
                holder.rec_comments_title.setText(map.get("title"));
                break;
            }
            case TYPE_REC_SUB:
            case TYPE_SINGLE_SPECIAL:
            case TYPE_MORE_SPECIAL: {
                // These three types share one layout and holder. An entry with no recommendations
                // leaves the gallery empty after the old content is removed.
                ViewHolderRecSub holder = convertView != null ? (ViewHolderRecSub) convertView.getTag()
                        : new ViewHolderRecSub(convertView = inflater.inflate(R.layout.news_list_subcolumn_item, parent, false));
                holder.layoutGallery.removeAllViews();
                List<RecSubColumn.RecSubsBean> recSubList = recSubs(map);
                if (!recSubList.isEmpty()) {
                    // More-special rows use MoreSpecialHorizotalList; rec-sub and single-special
                    // rows use SubHorizotalList, which also needs the activity.
                    holder.layoutGallery.addView(type == TYPE_MORE_SPECIAL
                            ? new MoreSpecialHorizotalList(context, map.get("recName"), map.get("parentID"), recSubList, 1, map.get("recTag"), 2)
                            : new SubHorizotalList(activity, context, map.get("recName"), map.get("parentID"), recSubList, 2, map.get("recTag"), 2));
                }
                break;
            }
            default: {
                // Also serves TYPE_NOMAL, which has no case of its own.
                ViewHolderNomal holder = convertView != null ? (ViewHolderNomal) convertView.getTag()
                        : new ViewHolderNomal(convertView = inflater.inflate(R.layout.item_sub_home_nomal, parent, false));
                holder.tvNewsItemTitle.setText(map.get("title"));
                holder.tvNewsItemPublishTime.setText(MapUtils.getString(map, "publishTime"));
                holder.tvNewsItemTag.setText(MapUtils.getString(map, "tag"));
                bindReadCount(holder.tvReadCount, map);
                // The play icon and the left image frame follow the row's videoUrl and pic1, so a
                // recycled row does not keep the previous row's icon.
                holder.center_play_icon.setVisibility(StringUtils.isEmpty(map.get("videoUrl")) ? View.GONE : View.VISIBLE);
                holder.flNewsListNomalLeftImage.setVisibility(StringUtils.isEmpty(map.get("pic1")) ? View.GONE : View.VISIBLE);
                loadImage(map.get("pic1"), holder.saImgNewsImage);
                break;
            }
        }
        // Only these four types open an article on a row tap. Every bind sets a new listener, so
        // the click always uses the current map and position.
        if (type == TYPE_NOMAL || type == TYPE_IMAGE || type == TYPE_BIG || type == TYPE_AD) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticle(map, i);
                }
            });
        }
        return convertView;
    }

    private List<RecSubColumn.RecSubsBean> recSubs(HashMap<String, String> map) {
        // Rows without a "recSubs" key, and JSON the parser turns into null, both give an empty
        // list.
        List<RecSubColumn.RecSubsBean> list = map.containsKey("recSubs") ? RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(map.get("recSubs")) : null;
        return list == null ? new ArrayList<RecSubColumn.RecSubsBean>() : list;
    }

    private void bindReadCount(TextView textView, HashMap<String, String> map) {
        // The count is hidden by the adapter setting, the app-wide setting, or a missing
        // countClick. The text is set either way; for example, countClick "120" becomes "120"
        // followed by the people_read string.
        boolean hidden = hideReadCount || themeData.isHideAllReadCount || StringUtils.isEmpty(map.get("countClick"));
        textView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        textView.setText(MapUtils.getString(map, "countClick") + context.getResources().getString(R.string.people_read));
    }

    private void loadImage(String url, ImageView imageView) {
        // Rows without an image get the placeholder drawable directly. Glide shows the same
        // drawable while an image loads.
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.new_list_nomal_item_image_left);
        } else {
            Glide.with(context).load(url).placeholder(R.drawable.new_list_nomal_item_image_left).into(imageView);
        }
    }

    /** Opens the article of a row (or of a header page) the way its articleType asks. */
    private void openArticle(HashMap<String, String> map, int rowPosition) {
        // Records the row for getPosition and getModel before opening.
        position = rowPosition;
        model = map;
        // Writes the column name into the row's map itself, so the entry in dataList carries the
        // key from then on.
        map.put("columnFullColumn", columnName);
        String articleType = MapUtils.getString(map, "articleType");
        // Types "4" and "8" both go to openArticle with their type. Any type not listed, including
        // null, opens the news detail with columnId.
        if ("1".equals(articleType)) {
            NewsIntentLauncher.openImageView(context, map, columnId);
        } else if ("2".equals(articleType)) {
            NewsIntentLauncher.openNewsItem(context, map);
        } else if ("3".equals(articleType)) {
            NewsIntentLauncher.openSpecial(context, map);
        } else if ("4".equals(articleType) || "8".equals(articleType)) {
            NewsIntentLauncher.openArticle(context, map, articleType);
        } else if ("6".equals(articleType)) {
            NewsIntentLauncher.openLiving(context, map);
        } else {
            NewsIntentLauncher.openNewsDetail(context, map, columnId);
        }
    }

    /** Plays a row's video inline in its player layout; the row's top and bottom views mark where it is. */
    private void playVideo(ViewHolderBig holder, String videoUrl, String title) {
        // Releasing first keeps at most one player across the whole list.
        releaseVideo();
        playerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1);
        holder.player_layout.removeAllViews();
        holder.player_layout.addView(playerView);
        holder.player_layout.setVisibility(View.VISIBLE);
        // Hides the row's cover so the player shows in its place.
        holder.video_top_layout.setVisibility(View.GONE);
        topView = holder.newsItemBigTopView;
        bottomView = holder.news_bottom_layout;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        urlSource.setTitle(title);
        playerView.setLocalSource(urlSource, false);
        playerView.start();
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(AliyunVodPlayerView playerView) {
        this.playerView = playerView;
    }

    public boolean isVideoPlaying() {
        return playerView != null && playerView.isPlaying();
    }

    public View getTopView() {
        return topView;
    }

    public View getBottomView() {
        return bottomView;
    }

    /**
     * Destroys the player, detaches it from whatever layout holds it, and clears the tracked row
     * views. isVideoPlaying returns false afterwards. Calling it with no player only clears
     * topView and bottomView.
     */
    public void releaseVideo() {
        if (playerView != null) {
            playerView.onDestroy();
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            playerView = null;
        }
        topView = null;
        bottomView = null;
    }

    public void resetAutoScrollDelay() {
        if (headerView != null && headerView.viewPager != null) {
            // The delay comes from a string resource and Integer.parseInt throws if it is not a
            // plain integer. Nothing happens before the header exists.
            headerView.viewPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    public void stopHeaderScroll() {
        if (headerView != null && headerView.viewPager != null) {
            headerView.viewPager.pause();
        }
    }

    public void startMarquee() {
        // Restarts the marquee with the titles from its last bind; it does nothing before a quick
        // row has been bound.
        if (quickMarquee != null && quickTitles != null) {
            quickMarquee.startNotices(quickTitles);
        }
    }

    public void stopMarquee() {
        if (quickMarquee != null) {
            quickMarquee.stopFlipping();
        }
    }

    /**
     * Each holder binds its views with ButterKnife and stores itself as the row view's tag, which
     * getView reads back when ListView hands the view in again.
     */
    static class ViewHolderNomal {
        @Bind(R.id.center_play_icon) ImageView center_play_icon;
        @Bind(R.id.center_play_icon2) ImageView center_play_icon2;
        @Bind(R.id.fl_news_list_nomal_left_image) FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.fl_news_list_nomal_right_image) FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.img_comment_ico) ImageView imgCommentIco;
        @Bind(R.id.img_news_item_tag) ImageView imgNewsItemTag;
        @Bind(R.id.img_news_item_tag_1) ImageView imgNewsItemTag1;
        @Bind(R.id.include_news_list_item_include_nomal) View includeNewsListItemIncludeNomal;
        @Bind(R.id.include_news_list_item_include_nomal_three_images) View includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.new_style_images_1) RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2) RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3) RoundImageView new_style_images_3;
        @Bind(R.id.new_style_images_layout) LinearLayout new_style_images_layout;
        @Bind(R.id.old_style_images_layout) LinearLayout old_style_images_layout;
        @Bind(R.id.readCount_ico) ImageView readCountIco;
        @Bind(R.id.sa_img_news_image) ImageView saImgNewsImage;
        @Bind(R.id.sa_img_news_image1) ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2) ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3) ImageView saImgNewsImage3;
        @Bind(R.id.sa_img_news_image_right) ImageView saImgNewsImageRight;
        @Bind(R.id.tv_comment_count) TextView tvCommentCount;
        @Bind(R.id.tv_comment_count_1) TextView tvCommentCount1;
        @Bind(R.id.tv_news_item_abstract) TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_copyright) TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_copyright_1) TextView tvNewsItemCopyright1;
        @Bind(R.id.tv_news_item_living_time) TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_publish_time) TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_publish_time_1) TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_news_item_tag) TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_tag_1) TextView tvNewsItemTag1;
        @Bind(R.id.tv_news_item_title) TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_title_1) TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_type) TextView tvNewsItemType;
        @Bind(R.id.tv_news_living_reminder) TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right) TextView tvNewsLivingReminderRight;
        @Bind(R.id.tv_read_count) TextView tvReadCount;
        @Bind(R.id.tv_read_count_1) TextView tvReadCount1;
        @Bind(R.id.news_list_nomal_item_view) View viewNomalLine;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ViewHolderImageNomal {
        @Bind(R.id.image_station) LinearLayout imageStation;
        @Bind(R.id.imagelist_count) TextView imagelistCount;
        @Bind(R.id.img_comment_count) ImageView imgCommentCount;
        @Bind(R.id.img_read_count) ImageView imgReadCount;
        @Bind(R.id.img_time_ico) ImageView imgTimeIco;
        @Bind(R.id.new_style_images_1) RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2) RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3) RoundImageView new_style_images_3;
        @Bind(R.id.new_style_images_layout) LinearLayout new_style_images_layout;
        @Bind(R.id.news_list_nomal_img_view) View newsListNomalImgView;
        @Bind(R.id.old_style_images_layout) LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_image1) ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2) ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3) ImageView saImgNewsImage3;
        @Bind(R.id.tv_comment_count) TextView tvCommentCount;
        @Bind(R.id.tv_news_item_copyright) TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_publish_time) TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_tag) TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_title) TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_read_count) TextView tvReadCount;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ViewHolderBig {
        @Bind(R.id.bottom_progress_bar2) SeekBar bottom_progress_bar2;
        @Bind(R.id.bottom_shape) ImageView bottom_shape;
        @Bind(R.id.center_play_icon) ImageView center_play_icon;
        @Bind(R.id.controller_stop_play2) ImageButton controller_stop_play2;
        @Bind(R.id.img_comment_count_ico) ImageView imgCommentCountIco;
        @Bind(R.id.img_news_item_big_image) ImageView imgNewsItemBigImage;
        @Bind(R.id.img_news_item_tag) ImageView imgNewsItemTag;
        @Bind(R.id.img_news_item_time_icon) ImageView imgNewsItemTimeIcon;
        @Bind(R.id.img_read_count_ico) ImageView imgReadCountIco;
        @Bind(R.id.new_style_bottom_margin) View new_style_bottom_margin;
        @Bind(R.id.new_style_images_1) RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2) RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3) RoundImageView new_style_images_3;
        @Bind(R.id.new_style_images_layout) LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_item_title) TypefaceTextView new_style_item_title;
        @Bind(R.id.new_style_top_margin) View new_style_top_margin;
        @Bind(R.id.news_item_big_top_view) View newsItemBigTopView;
        @Bind(R.id.news_bottom_layout) LinearLayout news_bottom_layout;
        @Bind(R.id.news_item_big_top_view2) View news_item_big_top_view2;
        @Bind(R.id.news_style_angle) TypefaceTextView news_style_angle;
        @Bind(R.id.nor_top_shadow2) View nor_top_shadow2;
        @Bind(R.id.old_style_images_layout) FrameLayout old_style_images_layout;
        @Bind(R.id.player_layout) RelativeLayout player_layout;
        @Bind(R.id.rfl_news_item_big_image) RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.right_bottom_time) TypefaceTextView right_bottom_time;
        @Bind(R.id.small_player_layout) RelativeLayout small_player_layout;
        @Bind(R.id.tv_comment_count) TextView tvCommentCount;
        @Bind(R.id.tv_news_item_abstract) TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_copyright) TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_living_time) TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_publish_time) TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_tag) TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_title) TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_type) TextView tvNewsItemType;
        @Bind(R.id.tv_news_living_reminder) TextView tvNewsLivingReminder;
        @Bind(R.id.tv_read_count) TextView tvReadCount;
        @Bind(R.id.tv_news_item_living_time_angle) TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @Bind(R.id.tv_news_item_type_angle) TypefaceTextViewInCircle tv_news_item_type_angle;
        @Bind(R.id.video_top_layout) RelativeLayout video_top_layout;
        @Bind(R.id.videoplayer_title) TypefaceTextView videoplayer_title;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ViewHolderAd {
        @Bind(R.id.img_news_item_image) ImageView imgNewsItemImage;
        @Bind(R.id.layoutAdRatio) RatioFrameLayout layoutAdRatio;
        @Bind(R.id.tv_news_item_title) TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_title_ad) TextView tvNewsItemTitleAd;
        @Bind(R.id.news_list_ad_item_v) View vSubHomeAd;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ViewHolderQuick {
        @Bind(R.id.imgQuick) ImageView imgQuickMarquee;
        @Bind(R.id.news_quick_item_lay1) LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_lay2) LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_lay3) LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_more_lay) LinearLayout layQuickMore;
        @Bind(R.id.news_list_quick_marquee_item) RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.news_list_quick_normal_item) LinearLayout newsListQuickNormalItem;
        @Bind(R.id.quickMarqueeView) MarqueeView quickMarquee;
        @Bind(R.id.news_quick_item_context_tv1) TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_context_tv2) TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_context_tv3) TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv1) TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_tag_tv2) TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_tag_tv3) TextView tvQuickTag3;
        @Bind(R.id.news_quick_title_tv) TextView tvQuickTitle;
        @Bind(R.id.txt_more_quick) RelativeLayout txtMoreQuick;
        @Bind(R.id.news_quick_title_v) View vQuickTitle;
        @Bind(R.id.news_quick_top_v) View vQuickTop;

        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ViewHolderSpecial {
        @Bind(R.id.news_special_item_more_tv) TextView tvSpecialMore;
        @Bind(R.id.news_special_item_num_tv) TextView tvSpecialNum;
        @Bind(R.id.news_special_item_title_tv) TextView tvSpecialTitle;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery) LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery) LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery) LinearLayout layoutGallery;
    }

    static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery) LinearLayout layoutGallery;
    }

    static class ViewHolderSingleSub {
        @Bind(R.id.item_single_sub_title_civ) ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more) RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv) TypefaceTextView singleSubTv;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ViewHolderOneSubRec {
        @Bind(R.id.fl_news_list_nomal_left_round_image) ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.img_news_list_item_big_riv_image) ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image) RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.include_news_list_item_include_nomal) RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.include_news_list_item_include_nomal_three_images) LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article) LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout) LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.sa_img_news_raf) RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.sa_img_news_raf1) RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_raf2) RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3) RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_round_image1) ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_round_image2) ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_round_image3) ImageView saImgNewsRoundImage3;
        @Bind(R.id.sub_col_item_click) LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_des_iv) TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_dy_iv) TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv) RippleView subColItemDyRv;
        @Bind(R.id.sub_col_item_iv) CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv) TypefaceTextView subColItemNameIv;
        @Bind(R.id.tv_news_item_abstract_show) TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time) TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_title) TypefaceTextView tvNewsItemTitle;

        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ViewHolderRecComments {
        @Bind(R.id.click_layout) LinearLayout click_layout;
        @Bind(R.id.linearlayout_1) LinearLayout linearlayout_1;
        @Bind(R.id.rec_comments_flipper_1) ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.rec_comments_parent_layout) LinearLayout rec_comments_parent_layout;
        @Bind(R.id.rec_comments_title) TypefaceTextView rec_comments_title;

        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
