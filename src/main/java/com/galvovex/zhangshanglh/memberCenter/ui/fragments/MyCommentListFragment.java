/*
 * Shows the logged-in user's own comments in a list and opens the article each one belongs to. A
 * MyCommentPresenter created in loadData fetches pages and calls back through the MyCommentView
 * methods: showComments replaces the whole list, appendComments adds a page, and showLoading2
 * records whether more pages exist. Pull-to-refresh calls loadPage(0). Reaching the bottom calls
 * loadMore with the current item count. The comments list is shared with MyCommentAdapter through
 * setComments, and the base-class flags pendingLoad, refreshing and footerShown decide which
 * loading indicator shows. Tapping a row dispatches on its article type to one of several detail
 * screens.
 */
package com.galvovex.zhangshanglh.memberCenter.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.account.presenter.MyCommentPresenter;
import com.galvovex.zhangshanglh.login.view.MyCommentView;
import com.galvovex.zhangshanglh.memberCenter.beans.MyComment;
import com.galvovex.zhangshanglh.newsdetail.ImageViewActivity;
import com.galvovex.zhangshanglh.newsdetail.LinkAndAdvDetailService;
import com.galvovex.zhangshanglh.newsdetail.LivingListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.newsdetail.bean.SeeLiving;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MyCommentListFragment extends BaseNewsListFragment implements MyCommentView,
        AdapterView.OnItemClickListener,BaseNewsListFragment.ListOperation{
    private static String TAG = "MyCommentListFragment";
    @Bind(R.id.lv_member_center_mycomment)
    ListViewOfNews lvMemberCenterMycomment;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;
    private MyCommentPresenter commentPresenter = null;
    /**
     * Holds the rows on display. showComments swaps in a new list object, so the adapter must be
     * re-pointed with setComments each time this reference changes.
     */
    private ArrayList<MyComment.ListEntity> comments = new ArrayList<>();
    private MyCommentAdapter commentAdapter;
    /**
     * themeGray picks the accent colour everywhere in this class: 1 means grey, 0 means the
     * themeColor string parsed by Color.parseColor, and any other value means the default theme
     * colour.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void parseArguments(Bundle extras) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMemberCenterMycomment,this);
        if(theme.themeGray==1){
            lvMemberCenterMycomment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else if(theme.themeGray==0){
            lvMemberCenterMycomment.setLoadingColor(Color.parseColor(theme.themeColor));
        }else{
            lvMemberCenterMycomment.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
        lvMemberCenterMycomment.setOnItemClickListener(this);
        // The adapter starts on the same (empty) list object the fragment holds.
        commentAdapter = new MyCommentAdapter(comments);
        lvMemberCenterMycomment.setAdapter(commentAdapter);
    }

    @Override
    protected void loadData() {
        // Comments load only for a logged-in account. The presenter gets the uid as a string, so
        // uid 42 becomes "42".
        if (account != null) {
            commentPresenter = new MyCommentPresenter(context,application,this, "" + account.getUid());
            commentPresenter.start();
        }
    }


    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_center_mycomment;
    }

    @Override
    public void showLoading() {
        // The centred spinner is only for the first load. pendingLoad stays true until the first
        // showComments call.
        if (pendingLoad){
            if(theme.themeGray==1){
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            }else if(theme.themeGray==0){
                contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
            }else{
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
    public void showListState(boolean isRefresh, boolean loadMore) {
        // After the first load, a refresh shows the list's own pull-down indicator instead of the
        // spinner.
        refreshing = isRefresh;
        if (!pendingLoad){
            //下拉刷新
            if(isRefresh)
                lvMemberCenterMycomment.showRefreshing();
        }
        // A load-more request turns the footer into a "loading" row with a visible progress bar.
        if(loadMore) {
            //上拉加载更多
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
          ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),msg);
    }

    @Override
    public void showComments(ArrayList<MyComment.ListEntity> myCommentData) {
        // A non-empty result replaces the list. An empty or null result hides the list and shows
        // the no-data text and image instead.
        if(myCommentData!=null&&myCommentData.size()>0) {
            // clear() empties the old list object, which the adapter still points at, before the
            // fragment and the adapter are both moved to the new one.
            comments.clear();
            comments = myCommentData;
            commentAdapter.setComments(comments);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            lvMemberCenterMycomment.setVisibility(View.VISIBLE);
        }else{
            tvNoData.setText(getResources().getString(R.string.no_mycomment_data));
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            lvMemberCenterMycomment.setVisibility(View.GONE);

            // In the grey theme the empty-state image is drawn in black and white, because a
            // saturation of 0 removes all colour.
            if(theme.themeGray==1){
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);//饱和度设成0,实现黑白
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                ivNoData.setColorFilter(filter);
            }
        }
        // These run for empty and non-empty results alike. They stop the refresh indicator and end
        // first-load mode, so later showLoading calls no longer show the spinner.
        refreshing = false;
        lvMemberCenterMycomment.finishRefresh();
        pendingLoad = false;
    }

    @Override
    public void appendComments(ArrayList<MyComment.ListEntity> myCommentData) {
        // A null or empty page leaves the list unchanged. Otherwise the page is appended in order
        // and the adapter is notified.
        if(myCommentData!=null&&myCommentData.size()>0 && !comments.contains(myCommentData)) {
            comments.addAll(myCommentData);
            commentAdapter.setComments(comments);
        }
        Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName + "-loadNextData-1：" + comments.size());
    }

    @Override
    public void showLoading2(boolean hasMore) {
        // footerShown gates onMyGetBootom: no more pages means no further loadMore calls.
        footerShown = hasMore;
        updateMoreFooter(lvMemberCenterMycomment, hasMore);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // A refresh always restarts from offset 0. Without an account there is no presenter, and
        // only the indicator is stopped.
        if (commentPresenter != null) {
            // When the account is missing, loadData never created a presenter, and onDetach nulls
            // it, so this branch is not always taken.
            commentPresenter.loadPage(0);
        } else {
            lvMemberCenterMycomment.finishRefresh();
        }
    }

    @Override
    public void onMyGetBootom() {
        Logger.info(TAG, "isHashMore===" + footerShown);
        // The next page's offset is the number of rows already shown. With 20 comments loaded, the
        // call is loadMore(20). Without a network connection or more pages, only the indicator is
        // stopped.
        if (NetworkUtil.isNetworkAvailable(context) && footerShown) {
            commentPresenter.loadMore(comments.size());
        }else {
            lvMemberCenterMycomment.finishRefresh();
        }
    }

    /**
     * Renders each comment as a row. It reads from its own list reference, which setComments
     * replaces before it notifies the list.
     */
    class MyCommentAdapter extends BaseAdapter {
        private ArrayList<MyComment.ListEntity> comments;

        public MyCommentAdapter(ArrayList<MyComment.ListEntity> dataList) {
            this.comments = dataList;
        }

        public void setComments(ArrayList<MyComment.ListEntity> dataList) {
            this.comments = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return comments==null?0:comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // A row view is inflated and bound only once. A recycled view reuses the ViewHolder
            // stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.mycomment_listview_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MyComment.ListEntity comment = comments.get(position);
            if (comment != null) {
                String publishtimeStr = comment.getCreateTime();
                // The raw createTime is passed through DateUtils2.formatPublishTime before
                // display.
                publishtimeStr = DateUtils2.formatPublishTime(publishtimeStr);

                viewHolder.textNewcommentAuthor.setText(comment.getUserName());
                viewHolder.mycommentContent.setText(comment.getContent());
                // The related-article line is the setting_yuanwen string followed directly by the
                // topic.
                viewHolder.mycommentRelateArticle.setText(getResources().getString(R.string.setting_yuanwen) + comment.getTopic());
                viewHolder.mycommentTime.setText(publishtimeStr);
                if(theme.themeGray==1){
                    viewHolder.textNewcommentAuthor.setTextColor(getResources().getColor(R.color.one_key_grey));
                }else if(theme.themeGray==0){
                    viewHolder.textNewcommentAuthor.setTextColor(Color.parseColor(theme.themeColor));
                }else{
                    viewHolder.textNewcommentAuthor.setTextColor(getResources().getColor(R.color.theme_color));
                }

                // A user id of -1 gets the default head icon. Any other id loads the logged-in
                // account's face URL, not a URL from the comment. Both query suffixes resize to a
                // filled 160x160 image. Only names not ending in .gif or .GIF also get
                // "/format,webp" appended.
                if (comment.getUserID() != -1) {
                    Glide.with(context)
                            .load(account.getFaceUrl() + (account.getFaceUrl() != null&&(account.getFaceUrl().endsWith(".gif") || account.getFaceUrl().endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0":"?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                            .placeholder(R.drawable.comment_user_head_icon)
                            .into(viewHolder.mycommentUserPhoto);
                    if(theme.themeGray==1){
                        // The grey theme also greys out the avatar view.
                        ImageUtils.toGrayscale(viewHolder.mycommentUserPhoto);
                    }
                }else{
                    viewHolder.mycommentUserPhoto.setImageResource(R.drawable.comment_user_head_icon);
                }

            }
            return convertView;
        }

        /**
         * Row views for one comment, filled by the matching ViewBinder when the constructor calls
         * ButterKnife.bind.
         */
        class ViewHolder {
            @Bind(R.id.mycomment_user_photo)
            CircleImageView mycommentUserPhoto;
            @Bind(R.id.text_newcomment_author)
            TypefaceTextViewInCircle textNewcommentAuthor;
            @Bind(R.id.mycomment_time)
            TextView mycommentTime;
            @Bind(R.id.mycomment_content)
            TextView mycommentContent;
            @Bind(R.id.mycomment_relate_article)
            TextView mycommentRelateArticle;
            @Bind(R.id.comment_bottom_divider)
            View commentBottomDivider;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header, so items start at 1
        if (position - 1 < comments.size() && position - 1 >= 0) {
            MyComment.ListEntity listEntity=comments.get(position - 1);
            listEntity.getSource();
            int type =listEntity.getArticleType();


            // Dispatch by article type: 1 is images, 6 is live, 2 is video, 4 and 8 are links (the
            // type is passed on as a string), 101 is an ask-bar question and 102 is a topic. Any
            // other type ignores the tap.
            if (type == 1) {
                openImageDetail(comments.get(position - 1));
            } else if (type == 6) {
                openLivingDetail(comments.get(position - 1));
            } else if (type == 2) {
                openVideoDetail(comments.get(position - 1));
            } else if (type == 4 || type == 8) {
                openLinkDetail(comments.get(position - 1),type+"");
            } else if (type == 101) {
                openAskbarDetail(comments.get(position - 1));
            } else if (type == 102) {
                openTopicDetail(comments.get(position - 1));
            }
        }
    }

    private void openLivingDetail(MyComment.ListEntity comment) {

        SeeLiving seeLiving = new SeeLiving();
        // The article id is used both as the live fileId and as its linkID.
        seeLiving.fileId = comment.getArticleID()+"";
        seeLiving.linkID = comment.getArticleID()+"";
        seeLiving.title = comment.getTopic();
        Intent intent=null;
        // The isLivingShowVideo resource decides the screen. A value of "0", compared ignoring
        // case, opens the picture-and-text live screen, and anything else opens the video live
        // screen.
        if (String.valueOf(0).equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {  //图文直播
            intent = new Intent(context, LivingPicListItemDetailActivity.class);
        } else
        {
            intent = new Intent(context, LivingListItemDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        // isMyComment tells the live screen it was opened from this list.
        bundle.putBoolean("isMyComment",true);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Only reached from openVideoDetail when the newer video screen is switched off. The column id
     * is always 0 here.
     */
    private void openNewsDetail(MyComment.ListEntity comment) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", comment.getArticleID());
        bundle.putInt("column_id", 0);
        bundle.putString("news_title", comment.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        startActivity(intent);
    }

    private void openVideoDetail(MyComment.ListEntity comment) {
        // The isUseNewOriginalVideDetails bool selects VideoDetailsActivity. If it is false, the
        // video opens in the general news detail screen.
        if (getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", comment.getArticleID());
            bundle.putInt("column_id", 0);
            bundle.putString("article_type", comment.getArticleType()+"");
            bundle.putString("news_title", comment.getTopic());
            // The video screen also gets currentPos "0" and the article type as a string.
            bundle.putString("currentPos", "0");

            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            activity.startActivity(intent);
        } else {
            openNewsDetail(comment);
        }
    }


    private void openLinkDetail(MyComment.ListEntity comment,String articleType) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", comment.getArticleID());
        bundle.putString("article_type", articleType);
        bundle.putString("news_title", comment.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        startActivity(intent);
    }



    private void openImageDetail(MyComment.ListEntity comment) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", comment.getArticleID());
        bundle.putInt("column_id", 0);
        bundle.putString("news_title", comment.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, ImageViewActivity.class);
        startActivity(intent);
    }

    private void openAskbarDetail(MyComment.ListEntity comment) {
        Intent intent = new Intent(context, AskBarPlusQuestionDetailActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("askbar_title", comment.getTopic());
        // The ask-bar screen takes the question id as a string, while the topic screen below takes
        // its discuss id as an int.
        bundle.putString("askbar_question_qid", comment.getArticleID()+"");
        intent.putExtras(bundle);
        startActivity(intent);
    }
    private void openTopicDetail(MyComment.ListEntity comment) {
        Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicTitle", comment.getTopic());
        bundle.putInt("discussID",comment.getArticleID());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching the presenter keeps it from calling back into a detached fragment. Nulling it
        // sends later refreshes to the branch that only stops the indicator.
        if (commentPresenter != null) {
            commentPresenter.detach();
            commentPresenter = null;

        }
    }
}
