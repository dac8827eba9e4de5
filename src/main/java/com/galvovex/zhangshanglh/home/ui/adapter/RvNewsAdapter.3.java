package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.HeaderClickListener;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.SubHorizotalList;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.LogUtils;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the home news list: each article is a map of string fields, and the view type picks
 * both the row layout and the holder class.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.OnSubscribeListener {

    Context context;
    private boolean hideReadCount;
    /**
     * Upper bound on how many articles the header shows; the real count is also capped by the list
     * size.
     */
    public int topArticleNum;

    private ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();// 新闻列表
    /**
     * Passed to the header when it is created, so changing it later does not affect a header that
     * already exists.
     */
    public int activeIndex = 0;

    private ShareHelper cache;

    private Boolean isLoading2 = false;

    /**
     * Holds the most recently created header holder; a newly created header replaces the
     * reference.
     */
    private HeaderViewHolder headerHolder;

    Column column;
    private SubHorizotalList subHorizontalList;
    private Drawable placeholderDrawable;
    private Activity activity;

    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(com.galvovex.zhangshanglh.R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(com.galvovex.zhangshanglh.R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(com.galvovex.zhangshanglh.R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(com.galvovex.zhangshanglh.R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderMoreSpecial(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(com.galvovex.zhangshanglh.R.id.click_layout)
        LinearLayout click_layout;
        @Bind(com.galvovex.zhangshanglh.R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(com.galvovex.zhangshanglh.R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @Bind(com.galvovex.zhangshanglh.R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderAd extends RecyclerView.ViewHolder {

        @Bind(com.galvovex.zhangshanglh.R.id.news_list_ad_item_v)
        View vNewsItem;

        @Bind(com.galvovex.zhangshanglh.R.id.img_news_item_image)
        ImageView imgNewsItemImage;//图

        @Bind(com.galvovex.zhangshanglh.R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        @Bind(com.galvovex.zhangshanglh.R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;//圆角图
        @Bind(com.galvovex.zhangshanglh.R.id.tv_news_item_title)
        TextView tvNewsItemTitle;//标题
        @Bind(com.galvovex.zhangshanglh.R.id.v_neworold)
        View vNeworold;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Non-static, unlike the other holders, so it belongs to one adapter instance.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The item view must be a NewHeaderView, or this cast throws ClassCastException.
            headerView = (NewHeaderView) itemView;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                // Header count is min(topArticleNum, list size); for example, 5 and a 3-item list
                // gives 3, and an empty list gives 0. The ratio comes from a string resource, so a
                // value that does not parse as a number throws NumberFormatException here.
                convertView = new NewHeaderView(context, Math.min(topArticleNum, articleList.size()), activeIndex, Double.valueOf(context.getResources().getString(com.galvovex.zhangshanglh.R.string.headrViewRatio)), hideReadCount, column, new HeaderClickListener() {
                    @Override
                    public void onHeaderClick(HashMap<String, String> object) {
                        // Header clicks are forwarded to this adapter's own handler rather than
                        // handled inside the header view.
                        RvNewsAdapter.this.onHeaderItemClick(object);
                    }
                });
                // This case returns directly instead of breaking, so headerHolder is set only for
                // type 0.
                headerHolder = new HeaderViewHolder(convertView);
                return headerHolder;
            // Five view types share one layout and one holder class.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                // inflate with attachToRoot false applies the parent's layout params but leaves
                // adding the view to RecyclerView.
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.item_sub_home_nomal, parent, false);
                viewHolder = new VideoViewHolder(convertView);
                break;
            case 7:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.item_sub_home_active, parent, false);
                viewHolder = new ViewHolderBig(convertView);
                break;
            case 2:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.item_sub_home_nomal_image, parent, false);
                viewHolder = new ViewHolderImageNomal(convertView);
                break;
            // Types 22 and 25 are both treated as a single special row.
            case 22:
            case 25:
                LogUtils.verbose("zzz", "TYPES_22");
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_subcolumn_item, parent, false);
                viewHolder = new ViewHolderSingleSpecial(convertView);
                break;
            case 19:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_special_item, parent, false);
                viewHolder = new ViewHolderSpecial(convertView);
                break;
            case 20:
                // Types 16, 20, 22/25 and 23 inflate the same layout, and only the holder class
                // differs between them.
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_subcolumn_item, parent, false);
                viewHolder = new ViewHolderRecSub(convertView);
                break;
            case 21:
                LogUtils.verbose("zzz", "TYPES_21");
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_item_single_subscribe, parent, false);
                viewHolder = new ViewHolderSingleSub(convertView);
                break;
            case 23:
                LogUtils.verbose("zzz", "TYPES_23");
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_subcolumn_item, parent, false);
                viewHolder = new ViewHolderMoreSpecial(convertView);
                break;
            case 24:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_item_one_subscribe_recommend, parent, false);
                viewHolder = new ViewHolderOneSubRec(convertView);
                break;
            case 26:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.rec_comments_item_layout, parent, false);
                viewHolder = new ViewHolderRecComments(convertView);
                break;
            case 16://推荐列表
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_subcolumn_item, parent, false);
                viewHolder = new ViewHolderSubColumn(convertView);
                break;
            case 17:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.item_sub_home_rec, parent, false);
                viewHolder = new ViewHolderRec(convertView);
                break;
            case 18:
                // isLoading2 is read only when the holder is created, so a holder taken later from
                // the recycled pool keeps the height it was created with.
                if (isLoading2) {
                    convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_quick_item, parent, false);
                    viewHolder = new ViewHolderQuick(convertView);
                    // collapse the item to zero height
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    // These params replace the ones set by inflate with a width of MATCH_PARENT
                    // and a height of 0, so the row takes no space while it stays bound.
                    convertView.setLayoutParams(lp);
                } else {
                    convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_quick_item, parent, false);
                    viewHolder = new ViewHolderQuick(convertView);
                }
                break;
            // Types 7, 15 and 9–14 all use ViewHolderBig with different layouts, so that holder's
            // bound views must exist in each of those layouts.
            case 15:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_active_item, parent, false);
                viewHolder = new ViewHolderBig(convertView);
                break;
            case 8:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_ad_item, parent, false);
                viewHolder = new ViewHolderAd(convertView);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.item_sub_home_big, parent, false);
                viewHolder = new ViewHolderBig(convertView);
                break;
            // Any view type not listed leaves viewHolder null and it is returned as is, so every
            // type the adapter reports must have a case here.
            default:
                break;
        }
        return viewHolder;
    }

}
