package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.zhangshanglh.util.DrawableUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.SubHorizotalList;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** 列表 adapter */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.OnSubscribeListener{

  private HeaderViewHolder headerHolder;
  private AliyunVodPlayerView aliyunPlayerView;
  private String channelId;
  /** 记录当前正在播放的视频对应的ViewHolder */
  public VideoViewHolder currentHolder;
  /** 是否为全屏播放状态 */
  private boolean isFullVideo;
  public ArrayList<NewColumn> mArticleColumn;
  private SubHorizotalList mSubscribeView;

  //正式数据集，最终传入负责显示
  private ArrayList<HashMap<String, String>> mList = new ArrayList<>();
  private ArrayList<HashMap<String, String>> mList2 = new ArrayList<>();
  /**
   * When set, articleType "2" rows always use type 3, and autoplay is allowed in onAutoPlayAt.
   */
  private Boolean isLoading2 = false;
  /** 大图样式标记（bigPic） **/
  private int headerCount = 0;
  /**
   * These labels are used as map keys to look up start times in each row.
   */
  private String activeStartLabel = "活动开始时间";
  private String voteStartLabel = "投票开始时间";
  private String askStartLabel = "提问开始时间";
  private boolean hasColumnHeader;
  private boolean isPlaying;
  /**
   * Volatile, because it may be read from callers outside the adapter's own flow.
   */
  private volatile int playingPos;
  private int commentPosition;
  /** 是否允许自动播放 */
  public boolean autoPlayEnabled;
  private boolean isPlayerPaused;
  private Activity activity;
  Context context;
  public int topArticleNum;
  Column column;
  int themeColor;
  private Drawable defaultDrawable;
  private RecyclerView recyclerView;
  private NewsColumnRvListFragment fragment;
  private LinearLayoutManager layoutManager;
  private ShareHelper cache;

  /** 轮播头部 */
  class HeaderViewHolder extends RecyclerView.ViewHolder {
    NewHeaderView headerView;

    public HeaderViewHolder(View heady) {
      super(heady);
      this.headerView = (NewHeaderView) heady;
    }
  }

  public interface ItemClickListener {
    void onItemClick(int pos);
  }

  /** 根据数据计算条目类型 */
  private int getRealItemViewType(int realPosition, boolean hasHeaderView) {
    // 99 is returned when no branch sets a type, including an articleType the switch does not
    // list.
    int mType = 99;

    HashMap<String, String> map = null;
    if (realPosition == 0) {
      map = mList.get(realPosition);
      if (mArticleColumn != null && mArticleColumn.size() > 0 && topArticleNum == 0
          && hasHeaderView && realPosition == 0) {
        hasColumnHeader = true;
        mType = 16;
      }
    } else if (topArticleNum == 0) {
      map = mList.get(realPosition);
      if (mArticleColumn != null && mArticleColumn.size() > 0 && hasHeaderView
          && realPosition == 0) {
        hasColumnHeader = true;
        mType = 16;
      }
    } else if (mList.size() >= realPosition) {
      // 要包括置顶文章
      if (mList.size() == realPosition && mList.size() >= realPosition - 1) {
        map = mList.get(realPosition - 1);
      } else {
        map = mList.get(realPosition);
      }
      if (mArticleColumn != null && mArticleColumn.size() > 0 && realPosition == 1
          && hasHeaderView) {
        hasColumnHeader = true;
        mType = 16;
      }
    }
    // The column header row takes no article data, so no article type below can override type 16.
    if (mType == 16) {
      map = null;
    }

    if (map != null) {
      String tmpType = MapUtils.getString(map, "articleType");
      if (!StringUtils.isBlank(MapUtils.getString(map, "bigPic"))) {
        // headerCount is a field, so a row without bigPic keeps the value left by the last row
        // that had one. A non-numeric bigPic throws NumberFormatException here.
        headerCount = Integer.parseInt(MapUtils.getString(map, "bigPic"));
      }
      switch (tmpType) {
        case "0":
          // bigPic 1 or 2 selects the big-picture variant. For example, articleType "0" with
          // bigPic "2" gives 9, and otherwise 1.
          mType = headerCount == 1 || headerCount == 2 ? 9:1;
          break;
        case "1":
          mType = headerCount == 1 || headerCount == 2 ? 10:2;
          break;
        case "2":
          // While isLoading2 is set, articleType "2" always maps to 3, even when bigPic asks for
          // the big-picture variant.
          if (isLoading2) {
            mType = 3;
          } else {
            mType = headerCount == 1 || headerCount == 2 ? 11:3;
          }
          break;
        case "3":
          mType = headerCount == 1 || headerCount == 2 ? 12:4;
          break;
        case "4":
          mType = headerCount == 1 || headerCount == 2 ? 13:5;
          String tmp = MapUtils.getString(map, voteStartLabel);
          String tmp1 = MapUtils.getString(map, askStartLabel);
          // A vote or question start time turns an articleType "4" row into type 7 instead of 5 or
          // 13.
          if (tmp != null && !"null".equalsIgnoreCase(tmp) && tmp.length() > 0
              || (tmp1 != null && !"null".equalsIgnoreCase(tmp1) && tmp1.length() > 0)) {
            mType = 7;
          }
          break;
        case "5":
          mType = headerCount == 1 || headerCount == 2 ? 9:1;
          break;
        case "6":
          mType = headerCount == 1 || headerCount == 2 ? 14:6;
          break;
        case "7":
          mType = headerCount == 1 || headerCount == 2 ? 15:7;
          break;
        case "8":
          mType = 8;
          break;
        case "109":
          mType = 17;
          break;
        case "110":
          mType = 18;
          break;
        case "111":
          mType = 19;
          break;
        case "9":
          mType = 20;
          break;
        case "10":
          mType = 21;
          break;
        case "11":
          mType = 22;
          break;
        case "12":
          mType = 23;
          break;
        case "13":
          mType = 24;
          break;
        case "14":
          mType = 25;
          break;
        case "15":
          mType = 26;
          break;
      }

      // Any non-blank activity start time forces type 7, whatever articleType gave above.
      String tmp4 = MapUtils.getString(map, activeStartLabel);
      if (tmp4 != null && !"null".equalsIgnoreCase(tmp4) && tmp4.length() > 0) {
        mType = 7;
      }
    }

    return mType;
  }

  @Override
  public long getItemId(int position) {
    // The id is the position, so ids shift whenever rows are inserted or removed.
    return position;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return mList == null ? 0 : mList.size();
  }

  /** 对轮播 滚动时长 进行定义设置*/
  public void applyHeaderScrollDelay() {
    if (headerHolder != null && headerHolder.headerView != null) {
      // The delay is read from a string resource and parsed, so a non-numeric value throws
      // NumberFormatException.
      headerHolder.headerView.viewPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
    }
  }

  /** 停止轮播 */
  public void stopHeaderAutoScroll() {
    if (headerHolder != null && headerHolder.headerView != null) {
      headerHolder.headerView.viewPager.a();
    }
  }

  /*********************以下是视频部分********************************************/
  /**
   * 查找有视频的item位置（curr_pos为起始检查位置，0向下，1向上）
   *
   * @param curr_pos
   * @param next_or_up
   * @return
   */
  public int findPlayableItem(int curr_pos, int next_or_up) {
    // The start is clamped into the list. On an empty list it becomes 0, and get(0) throws
    // IndexOutOfBoundsException.
    if (curr_pos >= mList.size()) {
      curr_pos = mList.size() - 1;
    }
    if (curr_pos < 0) {
      curr_pos = 0;
    }
    if (!StringUtils.isBlank(mList.get(curr_pos).get("videoUrl"))) {
      return curr_pos;
    }

    // 找出屏幕以下有视频的item位置
    if (next_or_up == 0) {
      for (int i = curr_pos; i < mList.size(); i++) {
        if (!StringUtils.isBlank(mList.get(i).get("videoUrl"))) {
          Logger.verbose("视频列表", "后一条视频下标为：" + i + "===URL：" + mList.get(i).get("videoUrl"));
          return i;
        }
      }
    } else { // 找出屏幕以上有视频的item位置
      for (int i = curr_pos; i > 0; i--) {
        if (!StringUtils.isBlank(mList.get(i).get("videoUrl"))) {
          Logger.verbose("视频列表", "前一条视频下标为：" + i + "===URL：" + mList.get(i).get("videoUrl"));
          return i;
        }
      }
    }

    // 0 is returned both for a video at row 0 and when no video is found. The upward loop never
    // checks index 0 itself.
    return 0;
  }

  /**
   * 跳转播放进度，仅当记录的位置与当前播放位置一致时生效
   *
   * @param currentPos
   */
  public void seekPlayerTo(long currentPos) {
    // The seek applies only when the recorded position matches the playing one. Otherwise the call
    // is ignored.
    if (commentPosition != getPlayingPosition()) {
      return;
    }
    if (aliyunPlayerView != null) {
      isPlayerPaused = true;
      // The long offset is narrowed to int, so values above Integer.MAX_VALUE wrap.
      aliyunPlayerView.a((int) currentPos);
    }
  }

  /**
   * 滚动停止后，若当前视频没有播放，更新播放位置并触发自动播放（1向上，2向下）
   * @param scrollState
   */
  public void onScrollIdle(int scrollState) {
    // 1 means an upward scroll ended and 2 a downward one. Any other state does nothing.
    if (scrollState == 1) {//向上滑动停止
      if (currentHolder != null
          && ((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0)) != null
          && ((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0)).getPlayerState() == 0) {
        int i = layoutManager.J();
        // playingPos is updated before startAutoPlay is called, with the direction passed on.
        playingPos = i;//更新最新下标
        fragment.startAutoPlay(1);
        Logger.warn("视频列表",
            "向上滑动停止后，没有播放," + "pos===" + i + "===="
                + ((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0))
                .getPlayerState());
      }
    }
    if (scrollState == 2) {//向下滑动停止
      // The player is the first child of playerLayout. Without a current holder or player there is
      // nothing to check.
      if (currentHolder == null ||
          ((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0)) == null) return;

      if (((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0)).getPlayerState()
          == 0) {
        int pp = layoutManager.H();

        playingPos = pp;//更新最新下标
        fragment.startAutoPlay(2);
        Logger.warn("视频列表",
            "向下滑动停止后，没有播放," + "pos===" + pp + "===="
                + ((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0))
                .getPlayerState());
      }
    }
  }

  /**
   * 设置是否为全屏播放状态
   *
   * @param value
   */
  public void setFullVideo(boolean value) {
    this.isFullVideo = value;
  }

  /**
   * 更新当前 播放中/准备播放 的位置
   *
   * @param position 当前 播放中/准备播放 的位置
   */
  public void setPlayingPosition(int position) {
    this.playingPos = position;
  }

  /**
   * 设置是否允许自动播放
   * @param enabled
   */
  public void setAutoPlayEnabled(boolean enabled) {
    this.autoPlayEnabled = enabled;
  }

  /**
   * 自动播放指定位置item
   *
   * @param position
   */
  public void autoPlayFrom(int position, int scrollType) {
    if (!autoPlayEnabled) return;
    //避免重复开启同一个的情况出现
    if (position == getPlayingPosition()) {
      autoPlayFrom(scrollType == 2 ? (position + 1) : (position - 1), scrollType);
      return;
    }

    //填写当前正在开启播放的
    setPlayingPosition(position + 1);

    View itemView = recyclerView.getLayoutManager().c(playingPos);
    if (itemView != null) {
      RecyclerView.ViewHolder viewHolder = recyclerView.g(itemView);
      //如果当前是 视频item 则直接出发点击
      if (viewHolder instanceof VideoViewHolder) {
        //暂停 播放中的
        if (scrollType == 1) {//向上滚动
          // Scrolling up pauses the item below, and scrolling down pauses the one above.
          stopPlayingBelow(playingPos + 1);
        } else if (scrollType == 2) {//向下滚动
          stopPlayingAbove(playingPos - 1);
        }

        currentHolder = (VideoViewHolder) viewHolder;
        currentHolder.stopPlayButton.performClick();

      } else {
        Logger.verbose("视频列表", "不是视频  playThisItem");
        if (scrollType == 2) {//向下滚动
          // When scrolling down, this steps the stored position back before searching from
          // position for the next video.
          playingPos = position - 1;
        }
        autoPlayFrom(findPlayableItem(position, (scrollType == 2 ? 0 : 1)), scrollType);
      }
      currentHolder.stopPlayButton.performClick();
    }
  }

  /**
   * 若上方该位置是视频条目，暂停播放器
   *
   * @param belowPosition
   */
  private void stopPlayingAbove(int belowPosition) {
    // The position only decides whether to pause. pausePlayer() always acts on the single shared
    // player.
    View itemView = recyclerView.getLayoutManager().c(belowPosition);
    if (itemView != null) {
      RecyclerView.ViewHolder viewHolder = recyclerView.g(itemView);
      if (viewHolder instanceof VideoViewHolder) {

        pausePlayer();

        Logger.verbose("视频列表", "停止播放上面的" + belowPosition);
      }
    }
  }

  /**
   * 若下方该位置是视频条目，暂停播放器
   *
   * @param abovePosition
   */
  private void stopPlayingBelow(int abovePosition) {
    View itemView = recyclerView.getLayoutManager().c(abovePosition);
    if (itemView != null) {
      RecyclerView.ViewHolder viewHolder = recyclerView.g(itemView);
      if (viewHolder instanceof VideoViewHolder) {

        pausePlayer();

        Logger.verbose("视频列表", "停止播放下面的" + abovePosition);
      }
    }
  }

  /**
   * 获取当前正在播放/准备播放的位置
   *
   * @return
   */
  public int getPlayingPosition() {
    return playingPos;
  }

  /**
   * 自动播放
   *
   * @param cloumnsize
   */
  public void onAutoPlayAt(int cloumnsize) {
    if (!autoPlayEnabled) return;
    if (recyclerView != null && mList.size() > 0) {
      //先过滤出当前第一个视频并开始播放
      int first_video_pos = findPlayableItem(cloumnsize, 0);
      Logger.warn("视频列表", "切换到视频列表，自动播放索引第" + first_video_pos + "条视频，已过滤其他条目");

      // The view is looked up one past the data index, the same offset autoPlayFrom uses.
      View itemView = recyclerView.getLayoutManager().c(first_video_pos + 1);
      // Autoplay starts only while isLoading2 is set and the row type is 6 or 3.
      if (itemView != null && isLoading2 && (getItemViewType(first_video_pos) == 6
          || getItemViewType(first_video_pos) == 3)) {
        RecyclerView.ViewHolder viewHolder = recyclerView.g(itemView);

        if (viewHolder != null && viewHolder instanceof VideoViewHolder) {

          // Player state 4 is resumed. Otherwise playback is started by a click only when nothing
          // is playing.
          if (aliyunPlayerView != null && aliyunPlayerView.getPlayerState() == 4) {
            resumePlayer();//播放暂停后，直接继续播放
            Logger.verbose("视频列表", "继续播放=======================");
          } else if (aliyunPlayerView == null || !aliyunPlayerView.c()) {
            //没有正在播放的视频 就开启
            ((VideoViewHolder) viewHolder).stopPlayButton.performClick();
            Logger.verbose("视频列表", "自动播放开始=======================");
          }
        }
      }
    }
  }

  /**
   * 切换到正常窗口播放界面
   */
  public void showNormalLayout() {
    if (currentHolder == null) return;
    currentHolder.titleText.setVisibility(View.VISIBLE);
    currentHolder.shareText.setVisibility(View.VISIBLE);
    currentHolder.wechatIcon.setVisibility(View.VISIBLE);
    currentHolder.wechatMomentsIcon.setVisibility(View.VISIBLE);
    currentHolder.tagText.setVisibility(View.GONE);
    currentHolder.videoCopyrightText.setVisibility(View.GONE);
    currentHolder.sourceText.setVisibility(View.GONE);
    currentHolder.eyeIcon.setVisibility(View.GONE);
    releaseVideoPlayer();
  }

  /**
   * 释放播放器，重新显示封面、开始按钮
   */
  public void releaseVideoPlayer() {
    // Without a current holder nothing is released, even if a player exists.
    if (currentHolder == null) return;
    // The reference is cleared after release, so later pause, resume and restart calls do nothing
    // until a new player is set.
    if (aliyunPlayerView != null) {
      aliyunPlayerView.d();
      aliyunPlayerView = null;
    }
    //播放器停掉后，界面再恢复
    currentHolder.playerLayout.setVisibility(View.GONE);
    currentHolder.videoTopLayout.setVisibility(View.VISIBLE);
    currentHolder.stopPlayButton.setVisibility(View.VISIBLE);
    currentHolder.topShadow.setVisibility(View.VISIBLE);
    currentHolder.progressBar.setVisibility(View.GONE);

  }

  /**
   * 重新开始播放视频
   */
  public void restartPlayer() {
    if (aliyunPlayerView != null) {
      aliyunPlayerView.b();
    }
  }

  /**
   * 判断播放器是否在播放
   *
   * @return
   */
  public boolean isPlayerPlaying() {
    if (aliyunPlayerView != null && aliyunPlayerView.c()) {
      return true;
    }
    return false;
  }

  /**
   * 暂停播放视频
   */
  public void pausePlayer() {
    if (aliyunPlayerView == null) return;
    aliyunPlayerView.a();
  }

  /**
   * 恢复播放视频
   */
  public void resumePlayer() {
    if (aliyunPlayerView == null) return;
    aliyunPlayerView.b();
  }

  /*********************以上是视频部分********************************************/
  /** 设置点赞图标 */
  public void updatePraiseIcon(boolean isPrises, VideoViewHolder holder) {
    // Exactly one of the like and cancel buttons is visible at a time.
    holder.praiseButton.setVisibility(!isPrises ? View.VISIBLE : View.GONE);
    holder.cancelPraiseButton.setVisibility(!isPrises ? View.GONE : View.VISIBLE);
    if (isPrises) {
      // The cancel icon is tinted with themeColor each time it is shown.
      Drawable drawable = DrawableUtils.tintDrawable(context.getResources()
          .getDrawable(R.drawable.great_cancel_button), themeColor);
      holder.cancelPraiseButton.setImageDrawable(drawable);
    }
  }

  /** 点赞*/
  public void onPraiseClick(final boolean isPrises, final VideoViewHolder holderNomal, final String newsID,
      final int countPraise , String isViewStatistics) {
    // "2" is a user like, and "0" only sends the same request and logs the result. Other values do
    // nothing, and a null value throws NullPointerException.
    switch (isViewStatistics){
      case "2":
        // Only an unliked item sends the request. Otherwise a notice says it was already liked.
        if (isPrises) {
          // 发送点赞请求
          RequestManager.getInstance()
              .requestMapRaw(getPraiseUrl(), buildPraiseParams("" + newsID, isViewStatistics), new ResultCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String postResult) {
                  // isPlaying holds whatever markPraised returns and drives the icon state.
                  isPlaying = PraiseManager.getInstance().markPraised(newsID);
                  updatePraiseIcon(isPlaying, holderNomal);
                  ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                      context.getResources().getString(R.string.prise_sucess));
                  if (postResult != null && !postResult.equals("")) {
                    try {
                      JSONObject jsonObject = new JSONObject(postResult);
                      // The server count shadows the parameter. If it is missing or unparsable,
                      // the parameter plus one is shown.
                      int countPraise = jsonObject.getInt("countPraise");
                      holderNomal.praiseCountText.setText("" + countPraise);
                      holderNomal.praiseCountText.setVisibility(View.VISIBLE);
                      // 点赞 数据采集
                      DataAnalysisService.getInstance().onArticleLike(channelId, "" + newsID);
                    } catch (JSONException e) {
                      holderNomal.praiseCountText.setText("" + (countPraise + 1));
                    }
                  } else {
                    holderNomal.praiseCountText.setText("" + (countPraise + 1));
                  }
                }

                @Override
                public void onFailure(String error) {
                  // A failed request updates local state, the icon and the count the same way as a
                  // success.
                  isPlaying = PraiseManager.getInstance().markPraised("" + newsID);
                  updatePraiseIcon(isPlaying, holderNomal);
                  ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                      context.getResources().getString(R.string.prise_sucess));
                  holderNomal.praiseCountText.setText("" + (countPraise + 1));
                }
              });
        } else {
          // 已点赞，不能再设置为点赞
          ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
              context.getResources().getString(R.string.had_prise));
        }
        break;
      case "0":
        RequestManager.getInstance()
            .requestMapRaw(getPraiseUrl(), buildPraiseParams("" + newsID, isViewStatistics), new ResultCallback<String>() {
              @Override
              public void onStart() {
              }

              @Override
              public void onSuccess(String postResult) {
                if (postResult != null && !postResult.equals("")) {
                  try {
                    JSONObject jsonObject = new JSONObject(postResult);
                    jsonObject.getInt("countPraise");
                    Logger.warn("访问量","访问量加1成功");
                  } catch (JSONException e) {
                  }
                }
              }

              @Override
              public void onFailure(String error) {
              }
            });
        break;
    }

  }
}
