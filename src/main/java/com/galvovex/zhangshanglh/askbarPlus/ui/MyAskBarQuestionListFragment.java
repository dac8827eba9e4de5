/*
 * Displays the current user's questions in a list with refresh and load-more, starting from the
 * items the activity passed in its arguments. initViews binds the list, chooses between the list
 * and the empty view, and creates the presenter. onMyRefresh and onMyGetBootom send page requests.
 * getMyAskBarQuestionList merges each response according to the isRefreshing and isLoadingMore
 * flags, advances pageIndex, and shows or hides the load-more footer. In gray theme mode the
 * empty-state image is desaturated.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.askbar.presenter.MyAskBarPresenter;
import com.galvovex.zhangshanglh.askbar.view.MyAskBarQuestionView;
import com.galvovex.zhangshanglh.askbarPlus.adapter.MyAskBarQuestionListAdatper;
import com.galvovex.zhangshanglh.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarQuestionListFragment extends BaseNewsListFragment
        implements MyAskBarQuestionView, BaseNewsListFragment.ListOperation {

    /**
     * Set in initViews to the logged-in uid as a string, or "-1" for a guest; it is sent with
     * every page request.
     */
    private String currentUserId;
    private MyAskBarQuestionListAdatper questionAdapter;
    private MyAskBarPresenter questionPresenter;
    private List<MyAskBarQuestionBean.ListEntity> questionList = new ArrayList<MyAskBarQuestionBean.ListEntity>();
    /**
     * isRefreshing and isLoadingMore tell getMyAskBarQuestionList whether a response replaces the
     * list or is appended to it.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * Next page to request. The activity's first request used page 0, so the first load-more asks
     * for page 1, and each non-empty response advances it.
     */
    private int pageIndex = 1;
    @Bind(R.id.lv_my_askbar_questions)
    ListViewOfNews lvMyAskbarQuestions;
    @Bind(R.id.ll_my_askbar_plus_no_data)
    View llMyAskbarPlusNoData;
    @Bind(R.id.iv_my_askbar_plus_no_data)
    ImageView errorIv;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;//用于主题-灰色模式的判定

    @Override
    protected void parseArguments(Bundle bundle) {
        // Replaces the empty default list with the one the activity put in the arguments; it is
        // null if the key is missing, which the visibility checks in initViews treat as no data.
        questionList = (ArrayList<MyAskBarQuestionBean.ListEntity>) bundle.getSerializable("my_askbar_question_list_data");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_questionlist;
    }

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
    protected void initViews() {
        super.initViews();
        // Hands the list and this fragment, as its ListOperation, to the base class.
        bindList(lvMyAskbarQuestions,this);

        if(getAccountInfo()!=null){
            currentUserId = getAccountInfo().getUid() + "";
        }else{
            currentUserId = "-1";
        }



        // This fragment is the presenter's question view; results come back through
        // getMyAskBarQuestionList.
        questionPresenter = new MyAskBarPresenter(context, this);
        questionAdapter = new MyAskBarQuestionListAdatper(context, questionList);
        lvMyAskbarQuestions.setAdapter(questionAdapter);
        // The empty view and the list are first chosen here, from the data present at creation.
        llMyAskbarPlusNoData.setVisibility(questionList!=null&&questionList.size()>0?View.GONE:View.VISIBLE);
        // Uses the same condition as the line above with the opposite outcome, so exactly one of
        // the list and the empty view is visible.
        lvMyAskbarQuestions.setVisibility(questionList!=null&&questionList.size()>0?View.VISIBLE:View.GONE);
        // Saturation 0 turns the empty-state image gray in gray mode; the list's loading color
        // follows the same three-way theme choice as the activity.
        if (themeData.themeGray == 1) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            errorIv.setColorFilter(filter);
            lvMyAskbarQuestions.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            lvMyAskbarQuestions.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            lvMyAskbarQuestions.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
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
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            // A refresh restarts from page 0; a non-empty response then advances pageIndex to 1
            // for the next load-more.
            pageIndex = 0;
            questionPresenter.loadMyAskBarQuestions(pageIndex + "", currentUserId);
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Ends the refresh indicator here, because no request is sent that could end it.
            lvMyAskbarQuestions.finishRefresh();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            // Requests pageIndex without changing it; the callback advances it only when items
            // arrive, so an empty page is requested again next time.
            questionPresenter.loadMyAskBarQuestions(pageIndex + "", currentUserId);
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            updateLoadingFooter(false);
        }
    }

    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
        if (myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0) {
            // On refresh the new page replaces the list; otherwise the footer is hidden and the
            // page is appended below.
            pageIndex++;
            if (isRefreshing) {
                questionList.clear();
                questionList.addAll(myAskBarQuestionBeanList);
            } else {
                updateLoadingFooter(false);
            }
            if (isLoadingMore) {
                questionList.addAll(myAskBarQuestionBeanList);
            }

            //根据每页加载的数据量动态的判断是否加载尾部
            boolean shouldLoadFootView = myAskBarQuestionBeanList.size() < 10 ? false : true;
            updateLoadingFooter(shouldLoadFootView);
            isRefreshing = false;
            isLoadingMore = false;
            questionAdapter.notifyDataSetChanged();
            llMyAskbarPlusNoData.setVisibility(View.GONE);
        } else {
            // An empty refresh clears the list and shows the empty view; an empty load-more only
            // hides the footer and keeps the items already shown.
            if (isRefreshing) {
                questionList.clear();
                questionAdapter.notifyDataSetChanged();
                llMyAskbarPlusNoData.setVisibility(View.VISIBLE);
            }
            updateLoadingFooter(false);
        }

        // Runs after every response, so a pull-to-refresh indicator always ends.
        lvMyAskbarQuestions.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the presenter once the fragment is destroyed.
        questionPresenter.detachView();
    }

}
