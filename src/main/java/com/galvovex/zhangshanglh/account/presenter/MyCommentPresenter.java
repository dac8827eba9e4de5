/*
 * Loads a user's comments page by page for a MyCommentView. loadPage starts a fresh list and
 * loadMore appends, each setting the isRefresh and isLoadMore flags that onSuccess reads to choose
 * between showComments and appendComments. detach drops the view and cancels the request held in
 * call, so later callbacks reach no view.
 */
package com.galvovex.zhangshanglh.account.presenter;

import android.content.Context;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.account.AccountService;
import com.galvovex.zhangshanglh.login.view.MyCommentView;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.memberCenter.beans.MyComment;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

import java.util.ArrayList;

import retrofit2.Call;

public class MyCommentPresenter implements BasePresenter,
	ResultCallback<String> {
	
	private MyCommentView view;
	boolean isRefresh = false;
	boolean isLoadMore = false;
	private String userId;
	private Call call = null;
	
	public MyCommentPresenter(Context mContext, ReaderApplication mApplication, MyCommentView view,String userId) {
		super();
		this.view = view;
		this.userId = userId;
	}

	@Override
	public void start() {
		// The first page starts at row 0.
		loadPage(0);
	}

	public void loadPage(int rowNumber) {
		isRefresh = true;
		isLoadMore = false;
		call = AccountService.getInstance().getComment(rowNumber,userId, this);
	}

	@Override
	public void onStart() {
		if(null != view){
			view.showLoading();
			view.showListState(isRefresh,isLoadMore);
		}

	}

	@Override
	public void onSuccess(String result) {
		MyComment myComment = MyComment.objectFromData(result);
		ArrayList<MyComment.ListEntity> myCommentData = (ArrayList<MyComment.ListEntity>) myComment.getList();
		if (null != myCommentData && myCommentData.size() > 0) {
			if (null != view) {
				// 默认加载20条数据，如果小于20条，不显示加载更多
				if (myCommentData.size() == 20) {
					view.showLoading2(true);
				} else {
					view.showLoading2(false);
				}
			}

			if (isRefresh && null != view) {
				view.showComments(myCommentData);
			}
			if (isLoadMore && null != view) {
				view.appendComments(myCommentData);
			}
		} else {
			if (null != view) {
				if (isRefresh) {
					view.showComments(null);
				} else if (isLoadMore) {
					view.appendComments(null);
					view.showLoading2(false);
				}
			}
		}
		if (null != view) {
			view.hideLoading();
		}
	}

	@Override
	public void onFailure(String content) {
		if (null != view) {
			view.showError(content);
			view.hideLoading();
		}
	}

	public void loadMore(int rowNumber) {
		isRefresh = false;
		isLoadMore = true;
		AccountService.getInstance().getComment(rowNumber, userId, this);
	}

	public void detach() {
		if (null != view) {
			// Every view call in the callbacks is guarded by a null check, so any response that
			// arrives after detach is dropped.
			view = null;
		}
		if(null != call){
			call.cancel();
		}
	}
}
