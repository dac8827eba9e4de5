/*
 * Shows one ask-bar question and its answer as a list header, pages hot and regular comments
 * beneath it, lets a signed-in user comment or reply, and records a one-time praise of the answer.
 * initView builds the header and theme colours, and initData then asks the detail presenter for
 * the question while loadData sends hot and regular comment requests side by side. Each comment
 * callback sets its own loaded flag, and whichever arrives second merges both lists into the
 * adapter. Scrolling to the bottom fetches only more regular comments and appends them.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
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
import com.galvovex.zhangshanglh.askbar.presenter.AskBarQuestionDetailPresenter;
import com.galvovex.zhangshanglh.askbar.view.AskBarQuestionDetailView;
import com.galvovex.zhangshanglh.askbarPlus.adapter.DetailAskBarPlusQuestionCommentListAdapter;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarQuestionDetailBean;
import com.galvovex.zhangshanglh.base.AskBarBaseActivity;
import com.galvovex.zhangshanglh.comment.bean.NewsComment;
import com.galvovex.zhangshanglh.comment.presenter.CommentListPresenter;
import com.galvovex.zhangshanglh.comment.presenter.CommitCommentPresenter;
import com.galvovex.zhangshanglh.comment.view.CommentListView;
import com.galvovex.zhangshanglh.common.BlurUtil;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.CommonMessages.PraiseEvent;
import com.galvovex.zhangshanglh.common.CommonMessages.UpdateNotify;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.provider.NewsCommentDao;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.FooterView;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AskBarPlusQuestionDetailActivity extends AskBarBaseActivity implements DetailAskBarPlusQuestionCommentListAdapter.OnItemClickListener, CommentListView, AskBarQuestionDetailView {
    /**
     * Image URL from the question detail. It is used only when no blurred copy is cached for the
     * current aid.
     */
    private String topImageUrl;
    private String askbarTitleText, questionId;
    /**
     * Answer ID from the question detail, passed to the comment adapter when it is created.
     */
    private int answerId;
    /**
     * Header views, looked up by ID from headerView in initView rather than bound by ButterKnife,
     * because they live in the inflated list header and not in the activity layout.
     */
    CircleImageView askFaceImage, answerFaceImage;
    TextView askNameText, askDateText, answerNameText, answerDateText, noDataText;
    TypefaceTextViewInCircle askContentText, answerGreatCountText, answerContentText, dianzanAnimText;
    LinearLayout answerLayout, answerGreatLayout;
    ImageView greatImage, cancelImage;
    /**
     * Question passed in the intent extras. When it is present, its praise count takes precedence
     * over the stored and server counts in initPraiseView.
     */
    private AskBarPlusQuestListResponse.ListEntity question;
    @Bind(R.id.img_askbar_plus_detail_top_img)
    ImageView imgAskbarPlusDetailTopImg;
    @Bind(R.id.tv_askbar_plus_title)
    TextView tvAskbarPlusTitle;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.lldetail_back)
    LinearLayout lldetailBack;
    @Bind(R.id.edt_askbar_plus_input_comment)
    TextView edtAskbarPlusInputComment;
    @Bind(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @Bind(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.lv_askbar_question_comment)
    ListViewOfNews lvAskbarQuestionComment;
    @Bind(R.id.edt_askbar_plus_input_ask)
    TypefaceTextViewInCircle edtAskbarPlusInputAsk;
    @Bind(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout llAskbarPlusDetailBottom;
    @Bind(R.id.content_botom)
    LinearLayout contentBotom;
    /**
     * Colour resolved in initView from themeData, used for the list loading colour, the names, the
     * praise animation text and the tinted cancel image.
     */
    private int themeColorValue;
    private AskBarQuestionDetailPresenter presenter;
    private View headerView;
    private FooterView footerView;
    /**
     * Question returned by the detail presenter. It stays null until getAskBarPlusQuestionDetail
     * runs, and the praise handlers read and increment its count.
     */
    private AskBarPlusQuestListResponse.ListEntity questionEntity;
    private DetailAskBarPlusQuestionCommentListAdapter commentAdapter;
    private NewsCommentDao questionStore;
    private CommentListPresenter commentPresenter = null; // 评论列表接口
    /**
     * List currently handed to the adapter. It is either rebuilt by mergeComments or extended in
     * place when a bottom page arrives.
     */
    private ArrayList<NewsComment.ListEntity> commentData = new ArrayList<NewsComment.ListEntity>();//评论集合
    /**
     * Raw hot and regular pages as received. They are kept separately so the merge can cap the hot
     * part and so rowOffset can count regular comments only.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<NewsComment.ListEntity>();
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<NewsComment.ListEntity>();
    /**
     * The two loaded flags implement a join: each comment callback sets its own flag, and the
     * merge runs only once both are true. Both are reset to false after a merge, at every new
     * load, and in refreshCommentList.
     */
    private boolean hotCommentsLoaded = false, normalCommentsLoaded = false, hasMoreComments = false;
    /**
     * Paging cursor sent as lastFileID. It is "0" for the first page and is replaced by each
     * setHasMoretData callback.
     */
    private String lastFileId = "0";
    private boolean isRefreshing = false, isLoadingBottom = false, isFirstLoad = true;
    /**
     * Upper limit on hot comments shown. mergeComments lowers it to the size of a smaller hot
     * list, or to 0 when that list is empty, and nothing raises it again afterwards.
     */
    private int showHotCount = 3;  // 显示热评的个数
    /**
     * Sent as rowNumber. loadData sets it to 0, and a bottom load sets it to the number of regular
     * comments already held.
     */
    private int rowOffset = 0;     // 请求网络数据的偏移量
    /**
     * Sent as sourceType in both comment requests. It carries the same value that
     * handleIntentExtras puts into commitBundle.
     */
    private int commentSourceType = 4;
    private int topImageHeight = 0, topImageHeightPx = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Override
    public void showLoading() {
        // The indicator is shown only for loads that are not pull-to-refresh. The same three-way
        // theme choice is made again in initView: themeGray 1 gives grey, 0 parses themeColor, and
        // any other value gives the default theme colour.
        if (!isRefreshing) {
            if (themeData.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0) {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            } else {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.theme_color));
            }
            // There is no matching hide in hideLoading. The indicator is set to GONE in
            // mergeComments once both comment lists have arrived.
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void setupWithExtras(Bundle extras) {

    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        setupWithExtras(extras);
        // commitBundle keeps a reference to the same Bundle as extras, so the puts below also
        // write into the extras object.
        commitBundle = extras;

        askbarTitleText = extras.getString("askbar_title");
        questionId = extras.getString("askbar_question_qid");
        commitBundle.putInt("sourceType", 4);
        commitBundle.putInt("articleType", 101);
        // questionId must be a decimal integer string: Integer.valueOf throws
        // NumberFormatException for null or non-numeric text, which would abort activity setup
        // here.
        commitBundle.putInt("newsid", Integer.valueOf(questionId));
        commitBundle.putString("topic", askbarTitleText);
        // Without this extra, question stays null and the praise count comes from the server's
        // question detail.
        if(extras.containsKey("askbar_question")){
            question = (AskBarPlusQuestListResponse.ListEntity)extras.getSerializable("askbar_question");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_question_detail;
    }

    @Override
    public void setContentView(int layoutResID) {
        // On Lollipop and later, the status bar is made transparent and the layout is drawn behind
        // it. The flags must be set before super.setContentView inflates the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.setContentView(layoutResID);
    }
    @Override
    protected void initView() {
        // Registers for the blur events that FastBlur handles. onPause unregisters it again.
        EventBus.getDefault().register(this);
        // Inflated without a parent, so the header is attached only later through addHeaderView on
        // the list.
        headerView = LayoutInflater.from(activityContext).inflate(R.layout.activity_askbar_plus_detail_question_top, null);
        initFooterView();
        askFaceImage = ButterKnife.findById(headerView, R.id.img_askbar_plus_ask_face);
        askNameText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_ask_name);
        askDateText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_ask_date);
        askContentText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_ask_content);
        answerFaceImage = ButterKnife.findById(headerView, R.id.img_askbar_plus_answer_face);
        answerNameText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_name);
        answerDateText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_date);
        answerGreatLayout = ButterKnife.findById(headerView, R.id.ll_askbar_plus_answer_great);
        answerGreatCountText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_great_count);
        dianzanAnimText = ButterKnife.findById(headerView, R.id.tv_askbar_anwser_dianzan_1);
        greatImage = ButterKnife.findById(headerView, R.id.img_askbar_anwser_great_image);
        cancelImage = ButterKnife.findById(headerView, R.id.img_askbar_anwser_cancel_image);
        answerContentText = ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_content);
        ButterKnife.findById(headerView, R.id.view_askbar_plus_line);
        answerLayout = ButterKnife.findById(headerView, R.id.ll_askbar_plus_answer);
        noDataText = ButterKnife.findById(headerView, R.id.tv_no_data);

        //判断主题值
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        // The list was bound by ButterKnife in the base class before this method runs, so it can
        // be styled and given the header here.
        lvAskbarQuestionComment.setLoadingColor(themeColorValue);
        lvAskbarQuestionComment.addHeaderView(headerView);
        //只显示评论输入框
        edtAskbarPlusInputAsk.setVisibility(View.GONE);
        edtAskbarPlusInputComment.setVisibility(View.VISIBLE);
        //不显示分享按钮
        imgBtnDetailShare.setVisibility(View.GONE);
        llBtnDetailShare.setVisibility(View.GONE);

        //字体颜色修改
        askNameText.setTextColor(themeColorValue);
        answerNameText.setTextColor(themeColorValue);
        dianzanAnimText.setTextColor(themeColorValue);
        // The cancel (already praised) icon is rebuilt as a bitmap tinted with the theme colour,
        // so it follows the grey or custom theme like the texts above.
        Bitmap plabit = BitmapUtils.drawableToBitmap(activityContext.getResources().getDrawable(R.drawable.great_cancel_button));
        plabit = BitmapUtils.tintBitmap(plabit, themeColorValue);
        Drawable drawable = new BitmapDrawable(plabit);
        cancelImage.setImageDrawable(drawable);
        lvAskbarQuestionComment.setLoadingColor(themeColorValue);
    }

    @Override
    protected void initData() {
        // Requests the question detail, whose answer arrives in getAskBarPlusQuestionDetail. The
        // comment adapter does not exist until that callback runs, so comment results that arrive
        // earlier only fill the lists.
        presenter = new AskBarQuestionDetailPresenter(this);
        presenter.loadQuestionDetail(questionId);

        commitCommentPresenterIml = new CommitCommentPresenter(this);
        // Must be created before loadData at the end of this method, because loadHotComments and
        // loadNormalComments call it directly.
        commentPresenter = new CommentListPresenter(this);

        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        edtAskbarPlusInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Login is checked first. A logged-in account whose type is above 0, whose mobile
                // number is blank, and whose isMustBingPhone resource reads "1" is sent to the
                // phone-binding screen. Any other logged-in account gets the comment sheet.
                if (readApp.isLogins) {
                    //提示绑定手机号
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {{
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone",false);
                        intent.putExtras(bundle);
                        intent.setClass(AskBarPlusQuestionDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                    } else {
                        // A parent comment ID of 0 marks a top-level comment on the question,
                        // unlike onItemClick, which passes the clicked comment's ID to make a
                        // reply.
                        setCommitData(0, 0, "", activityContext.getResources().getString(R.string.speak_more));
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    intent.setClass(AskBarPlusQuestionDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                }
            }
        });
        imgAskbarPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lvAskbarQuestionComment != null) {
                    lvAskbarQuestionComment.setSelection(0);
                }
            }
        });
        // Pull-to-refresh reloads both comment lists from the first page. Clearing the loaded
        // flags makes the merge wait for both new responses.
        lvAskbarQuestionComment.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                isLoadingBottom = false;
                normalCommentsLoaded = hotCommentsLoaded = false;
                loadData();
            }
        });
        lvAskbarQuestionComment.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                isRefreshing = false;
                isLoadingBottom = true;
                normalCommentsLoaded = hotCommentsLoaded = false;
                // Without more pages nothing is requested. The flags set above still stay in place
                // until the next load resets them.
                if (hasMoreComments) {
                    // Example: with 20 regular comments already held, the next request is sent
                    // with rowNumber 20 and the cursor from the last setHasMoretData. Only the
                    // regular list is fetched, so hotCommentsLoaded stays false and
                    // getNomalCommentsData appends the page instead of merging.
                    rowOffset = normalComments.size();
                    // 只请求常规评论接口
                    loadNormalComments();
                }
            }
        });
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onItemClick(Object object) {
        NewsComment.ListEntity comment = (NewsComment.ListEntity) object;
        // The reply hint is the reply prefix followed by the author's name passed through
        // maskMobileNumber.
        String hintText = getResources().getString(R.string.base_replay) + CommonUtil.maskMobileNumber(comment.getUserName());
        // Unlike the top-level comment, which uses the comment-input click handler, this passes
        // the clicked comment's ID as the parent, together with the question ID.
        setCommitData(comment.getCommentID(), Integer.valueOf(questionId), askbarTitle, hintText);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }
    // 点赞
    private void initPraiseView() {
        // A stored record for this qid means the user has praised before. The click handler writes
        // that record, so the praised state survives leaving and reopening the screen.
        questionStore = new NewsCommentDao(activityContext);
        AskBarPlusQuestListResponse.ListEntity listEntityPriase = questionStore.getComment(questionEntity.getQid());
        int dianzanCount = 0;
        if (listEntityPriase != null) {  //表示已经点过赞
            greatImage.setVisibility(View.GONE);
            cancelImage.setVisibility(View.VISIBLE);
            // The count shown prefers the question passed in the intent. Otherwise it uses the
            // stored record when already praised, or the server detail when not.
            if(question != null) {
                dianzanCount = question.getPraiseCount();
            } else {
                dianzanCount = listEntityPriase.getPraiseCount();
            }
        } else {
            greatImage.setVisibility(View.VISIBLE);
            cancelImage.setVisibility(View.GONE);
            if(question != null) {
                dianzanCount = question.getPraiseCount();
            } else {
                dianzanCount = questionEntity.getPraiseCount();
            }
        }
        answerGreatCountText.setText(String.valueOf(dianzanCount));
        dianzanAnimText.setVisibility(View.GONE);

        answerGreatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible cancel image is the praised state, so a second tap only shows a
                // message and changes nothing.
                if (cancelImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.showShort(activityContext, activityContext.getString(R.string.comment_dianzan_des));
                    return;
                }
                if (answerGreatCountText != null) {
                    greatImage.setVisibility(View.GONE);
                    cancelImage.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(activityContext, R.anim.dianzan);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Runs when the animation actually starts on a later frame, by which
                            // time the count below has been incremented. The text therefore shows
                            // the new local count, for example 7 becomes 8.
                            answerGreatCountText.setText(String.valueOf(questionEntity.getPraiseCount()));
                            dianzanAnimText.setVisibility(View.VISIBLE);
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dianzanAnimText.setVisibility(View.GONE);
                            dianzanAnimText.clearAnimation();
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    dianzanAnimText.startAnimation(animation);
                }

                // The local count is raised and the record stored before the server answers. This
                // makes the stored record mark the question as praised even if the request later
                // fails.
                questionEntity.setPraiseCount(questionEntity.getPraiseCount() + 1);
                questionStore.insertComment(questionEntity);
                RequestManager.getInstance().requestMap(getPraiseUrl(), buildPraiseParams(questionId + ""), new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(String arg0) {
                        Logger.info("AAA", "prise-onSuccess:" + arg0);
                        if(!StringUtils.isBlank(arg0)) {
                            try {
                                JSONObject json = new JSONObject(arg0);
                                int praiseCount = json.getInt("praiseCount");
                                String qid = json.getString("qid");
                                // Only a positive server count replaces the shown and stored
                                // values, and the qid from the response, not the local one,
                                // selects the stored record. A malformed body falls into the empty
                                // catch and leaves the local increment in place.
                                if (praiseCount > 0) {
                                    answerGreatCountText.setText(String.valueOf(praiseCount));
                                    questionStore.updatePraiseCount(Integer.parseInt(qid), praiseCount);
                                    //一次点赞数通知给每个页面
                                    EventBus.getDefault().postSticky(new PraiseEvent(praiseCount, qid));
                                    Logger.info("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                }
                            } catch (JSONException e) {
                                //不做弹出处理
                            }
                        }
                    }

                    @Override
                    public void onFailure(String arg0) {
                        Logger.info("AAA", "prise-onFail-0:" + arg0);
                        // On failure the optimistic UI and stored record are left as they are;
                        // only a message is shown.
                        ToastUtils.showShort(activityContext, activityContext.getString(R.string.base_operator_fail));
                    }
                });
            }
        });
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> entities) {
        hotCommentsLoaded = true;
        if (entities != null && entities.size() > 0) {
            // On the first load or a refresh a non-empty page replaces the old lists. An empty
            // page clears them only on a refresh, so an empty first load keeps the (still empty)
            // lists.
            if(isRefreshing || isFirstLoad) {
                hotComments.clear();
                commentData.clear();
            }
            hotComments.addAll(entities);
        } else {
            if(isRefreshing ) {
                hotComments.clear();
                commentData.clear();
            }
        }
        if (normalCommentsLoaded) {
            Logger.info(simpleClassName, simpleClassName + "AAA-getHotCommentsData-0-" + commentData.size());
            commentData = mergeComments(hotComments, normalComments);
            Logger.info(simpleClassName, simpleClassName + "AAA-getHotCommentsData-1-" + commentData.size());
            refreshCommentList();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> entities) {
        normalCommentsLoaded = true;
        if (entities != null && entities.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                normalComments.clear();
                commentData.clear();
            }
            normalComments.addAll(entities);
            // A bottom page is added straight to the shown list and to the adapter. Because
            // onGetBottom cleared hotCommentsLoaded and requested no hot comments, the merge below
            // is skipped for it.
            if (isLoadingBottom) {
                Logger.info(simpleClassName, simpleClassName + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingBottom);
                isLoadingBottom = false;
                commentData.addAll(entities);
                commentAdapter.addComments(entities);
            }
        } else {
            if (isRefreshing) {
                normalComments.clear();
                commentData.clear();
            }
        }
        // Ends the pull-to-refresh animation as soon as the regular list arrives, even if the hot
        // list is still pending.
        if (isRefreshing) {
            lvAskbarQuestionComment.finishRefresh();
        }
        if (hotCommentsLoaded) {
            Logger.info(simpleClassName, simpleClassName + "AAA-getNomalCommentsData-0-" + commentData.size());
            commentData = mergeComments(hotComments, normalComments);
            Logger.info(simpleClassName, simpleClassName + "AAA-getNomalCommentsData-1-" + commentData.size());
            refreshCommentList();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String thisLastdocID) {
        Logger.info(simpleClassName, simpleClassName + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastFileId);
        hasMoreComments = hasMore;
        lastFileId = thisLastdocID;
        addFootViewForListView(hasMore);
    }

    // 合并热评数和跟帖列表
    private ArrayList<NewsComment.ListEntity> mergeComments(
            ArrayList<NewsComment.ListEntity> hotCommentData,
            ArrayList<NewsComment.ListEntity> nomalCommentData) {
        Logger.info(simpleClassName, simpleClassName + "AAA-getCommentData-0-" + commentData.size());
        // Clearing both flags here means a late duplicate callback cannot trigger a second merge
        // until a new load starts.
        normalCommentsLoaded = hotCommentsLoaded = false;
        avLoadingIndicatorView.setVisibility(View.GONE);
        // The list becomes visible only after the first successful merge, and the first-load mode
        // ends with it.
        if(isFirstLoad) {
            lvAskbarQuestionComment.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        }
        if (isRefreshing) {
            lvAskbarQuestionComment.finishRefresh();
        }
        ArrayList<NewsComment.ListEntity> data = new ArrayList<NewsComment.ListEntity>();
        if (hotCommentData != null && hotCommentData.size() > 0) {
            // Caps the hot part at showHotCount. Example: with the cap at 3 and 5 hot plus 10
            // regular comments, the result has 3 hot comments (flagged as hot) followed by 10
            // regular ones, 13 in total. With only 2 hot comments the cap becomes 2.
            showHotCount = (showHotCount <=  hotCommentData.size() ? showHotCount:hotCommentData.size());
            for (int i = 0; i < showHotCount; i++) {
                hotCommentData.get(i).setIsHotComment(true);
                data.add(hotCommentData.get(i));
            }
        } else {
            // With no hot comments the cap drops to 0 and keeps that value for every later merge
            // in this activity.
            showHotCount = 0;
        }
        if (nomalCommentData != null && nomalCommentData.size() > 0) {
            data.addAll(nomalCommentData);
        }
        return data;
    }

    private void refreshCommentList() {
        normalCommentsLoaded = hotCommentsLoaded = false;
        // Ending the refresh mode here means later pages from onGetBottom are appended rather than
        // replacing the lists.
        isRefreshing = false;
        if (commentData.size() > 0) {
            Logger.info(simpleClassName, simpleClassName + ":mCommentData:" + commentData.size());
            noDataText.setVisibility(View.GONE);
            // Ten or more comments show the loading footer. Fewer leave any existing footer as it
            // is, and setHasMoretData can still add or remove it.
            if (commentData.size() >= 10) {
                addFootViewForListView(true);
            }
            // The adapter is created only when the question detail arrives, so comments merged
            // earlier stay in commentData until that adapter is built from it.
            if(commentAdapter != null) {
                commentAdapter.setComments(commentData, showHotCount);
            }
        } else {
            if(commentAdapter != null) {
                commentAdapter.clearComments();
            }
            addFootViewForListView(false);
            noDataText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Starts both requests from the first page: the cursor returns to "0" and the offset to 0. The
     * two responses are joined in the comment callbacks.
     */
    public void loadData() {
        isRefreshing = true;
        isLoadingBottom = false;
        lastFileId = "0";
        rowOffset = 0;
        loadHotComments();
        loadNormalComments();
    }

    // 加载热评数据
    private void loadHotComments() {
        commentPresenter.loadHotComments(getHotCommentDataUrl(questionId, commentSourceType));
    }

    // 加载常规评论数据
    private void loadNormalComments() {
        commentPresenter.loadNormalComments(getGeneralCommentDataUrl(questionId, commentSourceType, lastFileId, rowOffset));
    }

    /**
     * Builds the hot-comments request as a GET URL. The sid string resource is appended as given
     * right after "?&", so it must already be in query-parameter form.
     */
    public String getHotCommentDataUrl(String rootID, int sourceType) {
        StringBuilder newsAboutBuffer = new StringBuilder();
        newsAboutBuffer.append("https://h5.portal.example/api/getHotComments");
        newsAboutBuffer.append("?&");
        newsAboutBuffer.append(getResources().getString(R.string.sid));
        newsAboutBuffer.append("&rootID=").append(rootID);
        newsAboutBuffer.append("&sourceType=").append(sourceType);
        return newsAboutBuffer.toString();
    }

    /**
     * Same layout as the hot-comments URL, with the paging cursor and row offset added.
     */
    public String getGeneralCommentDataUrl(String rootID, int sourceType, String lastFileId, int rowNumber) {
        StringBuilder newsAboutBuffer = new StringBuilder();
        newsAboutBuffer.append("https://h5.portal.example/api/getComments");
        newsAboutBuffer.append("?&");
        newsAboutBuffer.append(getResources().getString(R.string.sid));
        newsAboutBuffer.append("&rootID=").append(rootID);
        newsAboutBuffer.append("&sourceType=").append(sourceType);
        newsAboutBuffer.append("&lastFileID=").append(lastFileId);
        newsAboutBuffer.append("&rowNumber=").append(rowNumber);
        return newsAboutBuffer.toString();
    }

    private String getPraiseUrl() {
        Logger.debug("========getPriseUrl==", "https://h5.portal.example/api/submitAskPlusQuestionEvent");
        return "https://h5.portal.example/api/submitAskPlusQuestionEvent";
    }
    /**
     * The signature covers the post_sid resource followed by the qid. If signing throws, the
     * exception is swallowed and an empty map is returned, because the puts come after the
     * signing.
     */
    private HashMap buildPraiseParams(String qid) {
        HashMap<String, String> priseMap = new HashMap<String, String>();
        try {
            String key = "YOUR_SIGN_KEY";
            String sign = SignUtil.sign(key, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + qid);
            priseMap.put("sid",activityContext.getResources().getString(R.string.post_sid));
            priseMap.put("qid", "" + qid);
            priseMap.put("sign", sign);
        } catch (Exception e) {

        }
        Logger.debug("========getPriseMap===" + qid, priseMap.toString());
        return priseMap;
    }
    // 模糊顶部图片
    @Subscribe(threadMode = ThreadMode.ASYNC)  // 这里线程池线程对象
    public void FastBlur(final CommonMessages.BlurImage fastBlurMessageEvent) {
        int radius = 10;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // themeGray 1 puts a zero-saturation filter on the image view, so both the sharp
                // and the blurred bitmap are shown in grey.
                if (themeData.themeGray == 1) { //黑白图处理
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    imgAskbarPlusDetailTopImg.setColorFilter(filter);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(fastBlurMessageEvent.blurBitmap);
            }
        });
        Bitmap overlay = BlurUtil.fastBlur(fastBlurMessageEvent.blurBitmap, radius, true);
        // The cache key depends on aid, which getAskBarPlusQuestionDetail sets before it requests
        // the image that leads to this event.
        mCache.put("askbar_top_img_bitmap_"+aid, overlay);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (themeData.themeGray == 1) { //黑白图处理
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    imgAskbarPlusDetailTopImg.setColorFilter(filter);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(overlay);
            }
        });
    }

    // 初始化FooterView
    public void initFooterView() {
        footerView = new FooterView(activityContext);
        footerView.setTextView(activityContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    // 在listview中添加脚布局
    public void addFootViewForListView(boolean isMore) {
        // At most one footer is added, because the current footer count is checked first. When
        // there are no more pages, the footer is removed.
        if (isMore) {
            footerView.setTextView(activityContext.getString(R.string.newslist_more_loading_text));
            if (lvAskbarQuestionComment.getFooterViewsCount() != 1) {
                lvAskbarQuestionComment.addFooterView(footerView);
            }
        } else {
            lvAskbarQuestionComment.removeFooterView(footerView);
        }
    }

    @Override
    protected void onDestroy() {
        // The cleared flags and cursor put the state back as it was at start. Detaching the
        // presenter stops further detail callbacks from reaching this activity.
        super.onDestroy();
        hotCommentsLoaded = false;
        normalCommentsLoaded = false;
        hasMoreComments = false;
        lastFileId = "0";
        isRefreshing = false;
        isLoadingBottom = false;
        isFirstLoad = true;
        if(presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // Sent as a sticky event, so a screen that registers after this one closes still receives
        // it.
        EventBus.getDefault().postSticky(new UpdateNotify(true, false, 0));
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the base back handling, and only if the base class has
        // created the input manager.
        super.onBackPressed();
        if (softInputManagerAskBar != null) {
            softInputManagerAskBar.hideKeyboard();
        }
    }
    @Override
    public void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity questionEntity, AskBarQuestionDetailBean askbarQuestionDetailBean) {
        // If either argument is null the whole callback is skipped: no adapter is created and
        // praise is not wired up.
        if(askbarQuestionDetailBean != null && questionEntity != null) {
            this.questionEntity = questionEntity;
            topImageUrl = askbarQuestionDetailBean.getImgUrl();
            aid = askbarQuestionDetailBean.getAskbarID()+"";
            answerId = askbarQuestionDetailBean.getAnswerID();
            // The adapter is built on the current commentData list, so comments that were merged
            // before this callback appear as soon as the adapter is set.
            commentAdapter = new DetailAskBarPlusQuestionCommentListAdapter(activityContext, commentData, showHotCount, questionEntity.getQid(), answerId,AskBarPlusQuestionDetailActivity.this);
            lvAskbarQuestionComment.setAdapter(commentAdapter);
            if(!StringUtils.isBlank(askbarTitleText)) {
                tvAskbarPlusTitle.setText(askbarTitleText); //设置标题
            }
            askNameText.setText(questionEntity.getAskUserName());
            String askTimeStr = questionEntity.getCreateTime();
            String answerTimeStr = questionEntity.getAnswerTime();
            if(!StringUtils.isBlank(askTimeStr)) {
                askDateText.setText(DateUtils2.formatPublishTime(askTimeStr));
            }
            if(!StringUtils.isBlank(answerTimeStr)) {
                answerDateText.setText(DateUtils2.formatPublishTime(answerTimeStr));
            }
            if(!StringUtils.isBlank(questionEntity.getContent())) {
                askContentText.setText(questionEntity.getContent());
            }
            if(!StringUtils.isBlank(questionEntity.getAnswerName())) {
                answerNameText.setText(questionEntity.getAnswerName());
            }
            if(!StringUtils.isBlank(questionEntity.getAnswerContent())) {
                answerLayout.setVisibility(View.VISIBLE);
                answerContentText.setVisibility(View.VISIBLE);
                answerContentText.setText(questionEntity.getAnswerContent());
            } else {
                answerLayout.setVisibility(View.GONE);
                answerContentText.setVisibility(View.GONE);
            }
            // An avatar is loaded only when its URL is non-blank and passes isUrl. Otherwise the
            // image view keeps its layout default.
            if(!StringUtils.isBlank(questionEntity.getAskFaceUrl()) && StringUtils.isUrl(questionEntity.getAskFaceUrl())) {
                Glide.with(activityContext).load(questionEntity.getAskFaceUrl()).into(askFaceImage);
                if (themeData.themeGray == 1) { //黑白图处理
                    ImageUtils.toGrayscale(askFaceImage);
                }
            }
            if(!StringUtils.isBlank(questionEntity.getAnswerFaceUrl()) && StringUtils.isUrl(questionEntity.getAnswerFaceUrl())) {
                Glide.with(activityContext).load(questionEntity.getAnswerFaceUrl()).into(answerFaceImage);
                if (themeData.themeGray == 1) { //黑白图处理
                    ImageUtils.toGrayscale(answerFaceImage);
                }
            }
            answerGreatCountText.setText(String.valueOf(questionEntity.getPraiseCount()));//点赞
            // A blurred bitmap cached by FastBlur for this aid is shown directly, which skips both
            // the download and the blur.
            Bitmap askbarTopImg = mCache.getAsBitmap("askbar_top_img_bitmap_" + aid);
            if (askbarTopImg != null) {
                if (themeData.themeGray == 1) { //黑白图处理
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    imgAskbarPlusDetailTopImg.setColorFilter(filter);
                }
                imgAskbarPlusDetailTopImg.setImageDrawable(new BitmapDrawable(getResources(), askbarTopImg));
            } else if(!StringUtils.isBlank(topImageUrl) && StringUtils.isUrl(topImageUrl)) {
                // A fixed image-processing query is appended to the request URL. The gif check
                // below still reads the original URL.
                String imgUrl = topImageUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0";
                Logger.info(simpleClassName, simpleClassName + ",topImageHeight:" + topImageHeight);
                Logger.info(simpleClassName, simpleClassName + ",topImageHeightPx:" + topImageHeightPx);
                Logger.info(simpleClassName, simpleClassName + ",TAG_LOG:" + imgUrl);
                if (themeData.themeGray == 1) { //黑白图处理
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    imgAskbarPlusDetailTopImg.setColorFilter(filter);
                }
                //链接gif图处理
                String[] strs = topImageUrl.split("\\.");
                if (strs[strs.length - 1].toString().toLowerCase().equals("gif")) {  //表示原图gif图不需要模糊
                    Glide.with(activityContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
                } else {
                    Glide.with(activityContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> glideAnimation) {
                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                            // The decoded bitmap is posted to FastBlur rather than blurred here,
                            // so the blur runs on an EventBus background thread.
                            EventBus.getDefault().post(new CommonMessages.BlurImage(null, true, bitmap));
                        }
                    });
                }
            }
            // Runs after questionEntity is assigned, because initPraiseView reads its qid and
            // praise count.
            initPraiseView();//点赞
        }
    }
}
