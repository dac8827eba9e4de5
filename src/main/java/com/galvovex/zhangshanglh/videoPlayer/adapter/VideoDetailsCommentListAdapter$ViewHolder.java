/*
 * Holds the views of one comment row; the fields have package access so the binder in this package
 * can assign them directly. The id in each @Bind must match the id that binder looks up.
 */
package com.galvovex.zhangshanglh.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;

public class VideoDetailsCommentListAdapter$ViewHolder {
  /**
   * Each field's type must fit the view in the layout, because the binder casts to it; this field
   * is a plain TypefaceTextView, while most text fields are TypefaceTextViewInCircle.
   */
  @Bind(R.id.comment_type_tv)
  TypefaceTextView comment_type_tv;
  /**卡片的头像*/
  @Bind(R.id.comment_head_left_icon)
  CircleImageView commentHeadLeftIcon;
  //作者
  @Bind(R.id.text_newcomment_author)
  TypefaceTextViewInCircle textNewcommentAuthor;
  //时间
  @Bind(R.id.text_newcomment_time)
  TypefaceTextViewInCircle textNewcommentTime;
  //点赞
  @Bind(R.id.newcomment_great_count)
  TypefaceTextViewInCircle newcommentGreatCount;
  //DIANZAN
  @Bind(R.id.dianzan_tv)
  TypefaceTextViewInCircle dianzanTv;
  /**
   * Two separate ImageViews, each bound to its own id.
   */
  @Bind(R.id.newcomment_great_image)
  ImageView newcommentGreatImage;
  @Bind(R.id.newcomment_great_cancle_image)
  ImageView newcommentGreatCancleImage;
  @Bind(R.id.comment_prise_ll)
  LinearLayout commentPriseLl;
  //评论内容
  @Bind(R.id.text_newcomment_content)
  TypefaceTextViewInCircle textNewcommentContent;
  //父评论作者
  @Bind(R.id.text_newcomment_parentUserName)
  TypefaceTextViewInCircle textNewcommentParentUserName;
  //父评论内容
  @Bind(R.id.text_newcomment_parentContent)
  TypefaceTextViewInCircle textNewcommentParentContent;
  //父评论布局
  @Bind(R.id.ll_parent_comment)
  LinearLayout llParentComment;
  @Bind(R.id.ll_comment_content)
  LinearLayout llCommentContent;
  /**
   * Declared as a plain View, so a view of any type in the layout can carry this id.
   */
  @Bind(R.id.comment_bottom_divider)
  View commentBottomDivider;
}
