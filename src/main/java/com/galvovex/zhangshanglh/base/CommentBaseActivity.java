/*
 * Lets a screen post a comment on an article through a slide-up dialog. showCommentComit inflates
 * the dialog, binds a fresh ViewHolder, tints the cursor and attaches the text watcher. The
 * holder's onClick then handles cancel, switching between keyboard and voice, iFlytek dictation
 * and submit. submitComment builds the request map from commitBundle, the reply target from
 * setCommitData and the current account, and hands it to commitCommentPresenterIml. The result
 * returns through isCommitCommentSucess, which shows a toast, runs the onCommitFinished hook,
 * reports score and analytics, dismisses the dialog and clears the reply state.
 */
package com.galvovex.zhangshanglh.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.analytics.NewsAnalyticsManager;
import com.galvovex.zhangshanglh.comment.ui.SlideUpDialog.SlideUpDialogHelper;
import com.galvovex.zhangshanglh.comment.view.CommentCommitView;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.comment.presenter.CommitCommentPresenter;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.util.ColorUtil;
import com.galvovex.zhangshanglh.util.SoftKeyboard;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Subclasses must assign commitCommentPresenterIml before the first submit, because submitComment
 * calls it without a null check.
 */
public abstract class CommentBaseActivity extends BaseActivity implements CommentCommitView {

	/**
	 * Refreshed by submitComment from getAccountInfo; isCommitCommentSucess reads it for the score
	 * report, so it reflects the account at the last submit.
	 */
	public Account account = null;
	/**
	 * Replaced on every showCommentComit; the text watcher and the analytics branch of the result
	 * callback read through it, so both require the dialog to have been shown first.
	 */
	ViewHolder viewHolder;

	public CommitCommentPresenter commitCommentPresenterIml;
	public SoftKeyboard softInputManagerComment;
	public SlideUpDialogHelper mMyBottomSheetDialog;
	/**
	 * The extras as received; submitComment and isCommitCommentSucess read newsid, topic,
	 * news_title, sourceType, articleType and columnFullName from it.
	 */
	public Bundle commitBundle;
	//当前的app主题
	private ThemeData theme2 = (ThemeData) ReaderApplication.applicationContext;
	// 评论按钮的主题色
	private int commentColor;
	// 回复的父评论ID
	private int parentId;
	// 评论的话题ID
	private int newsId;
	private String newsTitle;
	private String hintText;
	/**
	 * True between startSpeech and stopSpeech; the start-speech button uses it to decide whether
	 * to stop or start.
	 */
	private boolean speeching = false;
	/**
	 * Replaced by each startSpeech call and destroyed by stopSpeech.
	 */
	private SpeechRecognizer speechRecognizer;
	/**
	 * Stays null while the isOpenCommitDictation flag is off, which makes the start-speech button
	 * return without doing anything.
	 */
	private RxPermissions permissionRequester;

	/**
	 * The subclass reads the extras first, and the extras are then kept for submitComment and the
	 * result callback.
	 */
	@Override
	protected void handleIntentExtras(Bundle extras) {
		setupWithExtras(extras);
		commitBundle = extras;
	}
	
	/**
	 * Runs before commitBundle is assigned, so implementations must read the extras parameter
	 * rather than that field.
	 */
	protected abstract void setupWithExtras(Bundle extras);

	/**
	 * Hook called only after a successful commit, with isUpdata true and the audit flag passed
	 * through; it does nothing by default.
	 */
	protected void onCommitFinished(boolean isUpdata,int isAllowNoAudit){

	}
	
	/**
	 * Both outcomes end by dismissing the dialog and clearing the reply target. The next
	 * showCommentComit therefore posts a top-level comment unless setCommitData is called again.
	 */
	@Override
	public void isCommitCommentSucess(boolean isSucess,final int isAllowNoAudit) {
		if (isSucess) {
			// An isAllowNoAudit of 1 selects the commit_success_noAudit message; any other value,
			// such as 0, shows commit_success.
			if(isAllowNoAudit != 1){
				ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_success));
			}else{
				ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_success_noAudit));
			}
			onCommitFinished(true,isAllowNoAudit);
			// Score behaviour "3" is reported only for a logged-in user whose account was found at
			// submit time.
			if (ReaderApplication.getInstace().isLogins && account != null)
				UserScoreManager.getInstance().commitScoreBehavior("3", "" + account.getUid());
			DataAnalysisService.getInstance().onArticleComment(commitBundle.getString("columnFullName"), "" + commitBundle.getInt("newsid"));

			//上报评论统计
			if(getResources().getBoolean(R.bool.use_news_analytics)==true){
				// The text is read from the still-open dialog, before the posted dismiss below;
				// commentContent stays empty when the box holds only whitespace.
				String commentContent = "";

				if (!viewHolder.commentInitEdit.getText().toString().trim().equals("")) {
					commentContent = viewHolder.commentInitEdit.getText().toString().trim();
				}

				//唯一标示id
				int commentId = commitBundle.getInt("newsid");
				//评论的url
				String streamUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + commentId + "_" + getResources().getString(R.string.post_sid);
				//评论用户
				String commentUserId = "";
				//获取最新的Account 信息
				Account account = getAccountInfo();
				// A fresh account lookup shadows the field here, so analytics uses the current
				// login; the user id stays empty when logged out.
				if (readApp.isLogins && account != null){
					commentUserId = String.valueOf(account.getUid());
				}
				//需要上报的评论信息
				NewsAnalyticsManager newsAnalyticsUtils = NewsAnalyticsManager.getInstance(activityContext);
				//需要进行上报
				newsAnalyticsUtils.setUserInfoWithComment(commentUserId, "", "", "", String.valueOf(commentId),
						StringUtils.isEmpty(streamUrl) ? "" : streamUrl,
						getResources().getString(R.string.news_analytics_organization_id),
						StringUtils.isEmpty(streamUrl) ? "" : streamUrl,
						commentContent);
				// streamUrl, of the form base/news_detail?newsid=<newsid>_<post_sid>, fills two
				// arguments of the call above, and reportComment sends what was set.
				newsAnalyticsUtils.reportComment();
			}

		} else {
			ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_fail));
		}
		// Dismissal and the state reset are posted to the UI thread whichever thread delivers this
		// result.
		runOnUiThread(new Runnable() {
			public void run() {
				mMyBottomSheetDialog.dismissDialog();
				parentId = 0;
				newsId = 0;
				newsTitle = null;
				hintText = null;
			}
		});
	}


	/**
	 * Only parentId and hintText survive to a submit; submitComment overwrites newsId and newsTitle
	 * from commitBundle.
	 */
	public void setCommitData(int parentId, int newsId, String newsTitle, String hintText) {
		// Call this before showCommentComit(true) so hintText is already set when the reply hint
		// is applied.
		this.parentId = parentId;
		this.newsId = newsId;
		this.newsTitle = newsTitle;
		this.hintText = hintText;
	}
	/**
	 * 显示评论Dialog
	 */
	public void showCommentComit(boolean isReply) {
		// When dictation is enabled, a new permission requester is created on every show.
		initPermissionRequester();

		LinearLayout bottom_sheet_dialog_view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);

		// Binding here fills all thirteen view fields; a layout missing any of those ids fails at
		// this point.
		viewHolder = new ViewHolder(bottom_sheet_dialog_view);
		// themeGray 1 gives one_key_grey, 0 parses the theme's color string, and any other value
		// falls back to theme_color; the text watcher repeats this choice.
		if (theme2.themeGray == 1) {
			commentColor = getResources().getColor(R.color.one_key_grey);
		} else if (theme2.themeGray == 0) {
			commentColor = Color.parseColor(theme2.themeColor);
		} else {
			commentColor = getResources().getColor(R.color.theme_color);
		}
		//设置光标的颜色
		ColorUtil.setCursorColor(viewHolder.commentInitEdit, commentColor);

		// With dictation on, the bottom bar with voice and submit controls replaces the header
		// submit button, and the edit box takes focus at once.
		if(activityContext.getResources().getBoolean(R.bool.isOpenCommitDictation)){
			viewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE);
			viewHolder.commentBtnRight.setVisibility(View.INVISIBLE);
			viewHolder.commentInitEdit.setFocusable(true);
			viewHolder.commentInitEdit.setFocusableInTouchMode(true);
			viewHolder.commentInitEdit.requestFocus();
		}else {
			viewHolder.bottom_new_style_layout.setVisibility(View.GONE);
			viewHolder.commentBtnRight.setVisibility(View.VISIBLE);

		}

		// Only replies get the hint from setCommitData; otherwise the layout's own hint remains.
		if (isReply == true) {
			viewHolder.commentInitEdit.setHint(hintText);
		}
		//监听评论文本的内容改变事件
		viewHolder.commentInitEdit.addTextChangedListener(textWatcher);
		softInputManagerComment = SoftKeyboard.forView(viewHolder.commentInitEdit);
		// The helper receives the whole inflated view and the inner sheet layout; cancel and the
		// result callback both dismiss it.
		mMyBottomSheetDialog=new SlideUpDialogHelper(activityContext, bottom_sheet_dialog_view, viewHolder.bottom_sheet_dialog_layout);
	}

	//开启语音听写时才创建录音权限请求
	private void initPermissionRequester() {
		if(getResources().getBoolean(R.bool.isOpenCommitDictation)){
			permissionRequester = new RxPermissions(this);
		}
	}

	public boolean getIsSpeeching() {
		return speeching;
	}

	/**
	 * Starts one cloud dictation session whose results are appended to commentInitEdit. Each call
	 * creates a new recognizer and overwrites the field, and stopSpeech destroys it.
	 */
	public void startSpeech(final ImageView speech_bo, final TypefaceTextView tv_start_speech, final TypefaceEditText commentInitEdit) {

		// The UI switches to the listening state before the recognizer is created; onInit only
		// logs its status, so a failed init does not undo this.
		speeching = true;
		speech_bo.setVisibility(View.VISIBLE);
		tv_start_speech.setText("语音输入中...点击暂停");
		speechRecognizer = SpeechRecognizer.createRecognizer(this, new InitListener() {
			@Override
			public void onInit(int status) {
				Logger.warn("speech", "init : " + status);
			}
		});
		speechRecognizer.setParameter("cloud_grammar", null);
		speechRecognizer.setParameter("subject", null);
		speechRecognizer.setParameter("result_type", "plain");
		speechRecognizer.setParameter("engine_type", "cloud");

		// A cached "EN_US" matches case-insensitively and selects en_us; null, empty or any other
		// value such as "fr" falls back to zh_cn.
		String c_language = mCache.getAsString("cache_speech_lanauage");
		if (!StringUtils.isEmpty(c_language) && c_language.equalsIgnoreCase("zh_cn")) {
			speechRecognizer.setParameter("language", "zh_cn");
		} else if (!StringUtils.isEmpty(c_language) && c_language.equalsIgnoreCase("en_us")) {
			speechRecognizer.setParameter("language", "en_us");
		} else {
			speechRecognizer.setParameter("language", "zh_cn");
		}
		speechRecognizer.setParameter("accent", "mandarin");

		speechRecognizer.setParameter("vad_bos", "2000");
		speechRecognizer.setParameter("vad_eos", "3000");

		speechRecognizer.setParameter("asr_ptt", "1");

		speechRecognizer.startListening(new RecognizerListener() {
			@Override
			public void onVolumeChanged(int i, byte[] bytes) {
				Logger.warn("speech", "onVolumeChanged : " + i);
			}

			@Override
			public void onBeginOfSpeech() {
				Logger.warn("speech", "onBeginOfSpeech");
			}

			@Override
			public void onEndOfSpeech() {
				Logger.warn("speech", "onEndOfSpeech");
			}

			@Override
			public void onResult(RecognizerResult recognizerResult, boolean b) {
				Logger.warn("speech", "onResult : boolean :" + b + "----" + recognizerResult.getResultString());
				try {
					// Each result is appended to the trimmed current text, so "hi " followed by
					// the result "there" becomes "hithere". The cursor then moves to the end of
					// the trimmed text.
					commentInitEdit.setText(commentInitEdit.getText().toString().trim() + recognizerResult.getResultString());
					commentInitEdit.setSelection(commentInitEdit.getText().toString().trim().length());
					// A true b ends dictation here; a false one leaves the session listening for
					// more results.
					if(b){
						stopSpeech(speech_bo, tv_start_speech);
					}
				} catch (Exception e) {
					e.printStackTrace();
					stopSpeech(speech_bo, tv_start_speech);
				}

			}

			@Override
			public void onError(SpeechError speechError) {
				Logger.warn("speech", "onError : " + speechError.toString());
				stopSpeech(speech_bo, tv_start_speech);
			}

			@Override
			public void onEvent(int i, int i1, int i2, Bundle bundle) {
				Logger.warn("speech", "onEvent");
			}
		});
	}

	/**
	 * Resets the UI to idle whether or not a session is running. The null check covers calls made
	 * before any startSpeech, such as the first switch to voice mode.
	 */
	public void stopSpeech(final ImageView speech_bo, final TypefaceTextView tv_start_speech) {
		speeching = false;
		speech_bo.setVisibility(View.GONE);
		tv_start_speech.setText("点击开始");
		if (speechRecognizer != null) {
			speechRecognizer.stopListening();
			speechRecognizer.destroy();
		}


	}

	/**
	 * Inner, non-static class, so the click handler can reach the activity's dialog, keyboard
	 * helper, reply state and speech methods.
	 */
	class ViewHolder {
		@Bind(R.id.bottom_sheet_dialog_layout) LinearLayout bottom_sheet_dialog_layout;
		@Bind(R.id.comment_btn_left) TypefaceTextView commentBtnLeft;
		@Bind(R.id.comment_title_text) TypefaceTextView commentTitleText;
		@Bind(R.id.comment_btn_right) TypefaceTextView commentBtnRight;
		@Bind(R.id.comment_init_edit) TypefaceEditText commentInitEdit;
		@Bind(R.id.bottom_new_style_layout) RelativeLayout bottom_new_style_layout;
		@Bind(R.id.bottom_speech_layout) LinearLayout bottom_speech_layout;
		@Bind(R.id.btn_speech) ImageView btn_speech;
		@Bind(R.id.btn_key) ImageView btn_key;
		@Bind(R.id.right_bottom_submit) TypefaceTextView right_bottom_submit;
		@Bind(R.id.btn_start_speech) ImageView btn_start_speech;
		@Bind(R.id.tv_start_speech) TypefaceTextView tv_start_speech;
		@Bind(R.id.speech_bo) ImageView speech_bo;

		/**
		 * Binding in the constructor fills every field before the holder is used.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);

		}

		@OnClick({ R.id.btn_key,R.id.btn_speech,R.id.btn_start_speech, R.id.comment_btn_left,R.id.comment_init_edit,R.id.comment_title_text,R.id.comment_btn_right,R.id.right_bottom_submit})
		public void onClick(View view) {
			switch (view.getId()) {
				// Cancel hides the keyboard, dismisses the dialog and clears the reply target, the
				// same reset the result callback performs.
				case R.id.comment_btn_left:
					softInputManagerComment.hideKeyboard();
					mMyBottomSheetDialog.dismissDialog();
					parentId = 0;
					newsId = 0;
					newsTitle = null;
					hintText = null;
					break;
				// Tapping the text box leaves voice mode: dictation stops, the voice panel hides
				// and the voice button returns.
				case R.id.comment_init_edit:
					stopSpeech(speech_bo,tv_start_speech);
					btn_speech.setVisibility(View.VISIBLE);
					btn_key.setVisibility(View.GONE);
					bottom_speech_layout.setVisibility(View.GONE);
					break;
				// Both submit buttons share this path. The text is trimmed, so an all-whitespace
				// comment gets the comment_not_null toast and never reaches submitComment.
				case R.id.comment_btn_right:
				case R.id.right_bottom_submit:
					softInputManagerComment.hideKeyboard();
					if (!commentInitEdit.getText().toString().trim().equals("")) {
						submitComment(commentInitEdit.getText().toString().trim());
					} else {
						ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
					}
					break;
				// Returns to typing: the edit box takes focus, the soft keyboard is requested and
				// any dictation is stopped.
				case R.id.btn_key:
					btn_speech.setVisibility(View.VISIBLE);
					btn_key.setVisibility(View.GONE);
					bottom_speech_layout.setVisibility(View.GONE);
					commentInitEdit.requestFocus();
					InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm2.showSoftInput(commentInitEdit, InputMethodManager.SHOW_IMPLICIT);

					stopSpeech(speech_bo,tv_start_speech);
					break;

				// Shows the speech panel and hides the soft keyboard, and stops any running
				// session so dictation only begins from the start button.
				case R.id.btn_speech:
					btn_speech.setVisibility(View.GONE);
					btn_key.setVisibility(View.VISIBLE);
					bottom_speech_layout.setVisibility(View.VISIBLE);

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);

					stopSpeech(speech_bo,tv_start_speech);

					break;
				case R.id.btn_start_speech:
					// A running session is stopped; otherwise recording permission is requested
					// and dictation starts only once it is granted.
					if (speeching) {
						stopSpeech(speech_bo,tv_start_speech);
					} else {
						if (permissionRequester == null) {
							return;
						}
						permissionRequester.request(new String[]{ Manifest.permission.RECORD_AUDIO});
						permissionRequester.request(new String[]{ Manifest.permission.RECORD_AUDIO})
								.subscribe(new Observer<Boolean>() {
									@Override
									public void onSubscribe(Disposable d) {

									}

									@Override
									public void onNext(Boolean aBoolean) {
										// A denied permission shows the picture_audio toast and
										// leaves speeching false.
										if (aBoolean) {
											startSpeech(speech_bo, tv_start_speech, commentInitEdit);
										} else {
											ToastUtils.showShort(activityContext, getString(R.string.picture_audio));
										}
									}

									@Override
									public void onError(Throwable e) {

									}

									@Override
									public void onComplete() {

									}
								});
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Requires commitBundle from handleIntentExtras. For example, a 141-character comment is
	 * refused with the comment_not_total140 toast, while 140 characters pass.
	 */
	private void submitComment(String commentString) {
		if(commentString.length()>140){
			ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
			return;
		}
		account = getAccountInfo();
		// Without an account, the comment goes out as user "-2" under the base_mobile_user name.
		String userId = "-2";
		String userName = getString(R.string.base_mobile_user);
		if (account != null) {
			userId = "" + account.getUid();
			userName = account.getNickName();
		}
		int sourceType = commitBundle.getInt("sourceType");
		int articleType = commitBundle.getInt("articleType");
		// newsId and newsTitle are overwritten from the bundle here; topic takes priority over
		// news_title when both exist.
		newsId = commitBundle.getInt("newsid");
		if (commitBundle.getString("topic") != null) {
			newsTitle = commitBundle.getString("topic");
		} else {
			newsTitle = commitBundle.getString("news_title");
		}
		// parentId is still whatever setCommitData left, or 0 after a reset.
		HashMap commintInfo = getCommintCommentMap(parentId, newsId, newsTitle, commentString, sourceType, articleType, userId, userName);
		commitCommentPresenterIml.commitComment(commintInfo);
	}

	/**
	 * Every value is stored as a string. With parentId 57 and newsId 42 the map holds rootID "42"
	 * and parentID "57"; a parentId of 0 or below omits parentID, making a top-level comment.
	 * topic can be null when the bundle has neither key.
	 */
	public HashMap getCommintCommentMap(int parentId, int newsId, String newTitle, String commentString, int sourceType, int articleType, String userId, String userName) {
		HashMap<String, String> param = new HashMap<>();
		param.put("sid", getResources().getString(R.string.post_sid));
		param.put("rootID", newsId + "");
		if (parentId > 0) {
			param.put("parentID", parentId + "");
		}
		param.put("sourceType", sourceType + "");
		param.put("articleType", articleType + "");
		param.put("content", commentString);
		param.put("topic", newTitle);
		param.put("userID", userId);
		param.put("userName", userName);
		return param;
	}

	/**
	 * Recolors the submit controls as the box fills or empties. Any text gives the header button
	 * the theme color, chosen as in showCommentComit, and the bottom button white text on the
	 * theme background; empty text turns both grey.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() > 0) {
				if (theme2.themeGray == 1) {
					commentColor = getResources().getColor(R.color.one_key_grey);
				} else if (theme2.themeGray == 0) {
					commentColor = Color.parseColor(theme2.themeColor);
				} else {
					commentColor = getResources().getColor(R.color.theme_color);
				}
				viewHolder.commentBtnRight.setTextColor(commentColor);

				viewHolder.right_bottom_submit.setTextColor(Color.WHITE);
				viewHolder.right_bottom_submit.setBackgroundDrawable(activityContext.getResources().getDrawable(R.drawable.theme_color_radius_bg));
			} else if (s.length() == 0) {
				viewHolder.commentBtnRight.setTextColor(activityContext.getResources().getColor(R.color.text_color_666));

				viewHolder.right_bottom_submit.setTextColor(activityContext.getResources().getColor(R.color.gray_999999));
				viewHolder.right_bottom_submit.setBackgroundDrawable(activityContext.getResources().getDrawable(R.drawable.gray_radius_whit_bg));
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

}
