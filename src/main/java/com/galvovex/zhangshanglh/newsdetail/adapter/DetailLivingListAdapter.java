/*
 * Feeds a ListView of live-update entries and picks one of four row layouts for each entry by how
 * many pictures its attachments hold: none, one, two, or more than two shown in a nested grid.
 * getItemViewType decides the layout. getView then inflates or reuses a row whose tag holds the
 * matching ViewHolder, and binds the author label, time, linked text, avatar, pictures and an
 * optional video cover. Taps on a link, picture, grid cell or video cover start a web, gallery or
 * video-player activity, and long-pressing the text copies it. Placeholders and the theme text
 * colour are recomputed on every getView call and kept in fields that the nested grid adapter also
 * uses.
 */
package com.galvovex.zhangshanglh.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.VideoAliPlayerViewActivity;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.HomeWebViewOutActivity;
import com.galvovex.zhangshanglh.newsdetail.ImageGalleryActivity;
import com.galvovex.zhangshanglh.newsdetail.bean.LivingResponse;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglh.widget.autoLinkTextView.AutoLinkMode;
import com.galvovex.zhangshanglh.widget.autoLinkTextView.AutoLinkTextView;
import com.galvovex.zhangshanglh.widget.autoLinkTextView.AutoLinkClickListener;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.util.ArrayList;

public class DetailLivingListAdapter extends BaseAdapter {
    /**
     * Held by reference as given. It may be null, which getCount reports as zero rows, so the
     * ListView then never asks the other methods for a position.
     */
    private ArrayList<LivingResponse.MainEntity> livingList;
    private Context context;
    /**
     * Written by LivingGridImageAdapter.getView for each grid cell, not by this class's getView.
     */
    private Drawable squareImagePlaceholder;
    /**
     * Rebuilt at the start of every getView call. It is the fallback for an empty single-picture
     * URL and for video covers in types 0 to 2.
     */
    private Drawable wideImagePlaceholder;
    /**
     * Rebuilt at the start of every getView call. It is the placeholder and fallback for both
     * cells of a two-picture row.
     */
    private Drawable imagePlaceholder;
    /**
     * A scratch value overwritten by each getItemViewType call, so it only reflects the row most
     * recently asked about.
     */
    private int picLayoutType; //0 无图 1 单张图 2 两张图 3 九宫格
    /**
     * Set in getView from the theme before any binding; colours the author name and the indicator
     * drawable.
     */
    private int themeTextColor;
    /**
     * The application context cast to ThemeData. Its placeholderImg, themeGray and themeColor
     * decide the placeholders, the grayscale calls and the text colour.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * The context is used to inflate rows, resolve resources, run Glide and start activities.
     */
    public DetailLivingListAdapter(Context context, Activity activity,ArrayList<LivingResponse.MainEntity> list) {
        this.context=context;
        this.livingList=list;
    }

  /**
   * Swapping the list and notifying makes the ListView re-query counts, types and views. Passing
   * null shows an empty list.
   */
  public void setLivingList(ArrayList<LivingResponse.MainEntity> list) {
    this.livingList = list;
    notifyDataSetChanged();
  }
    @Override
    public int getCount() {
        // A null list yields zero rows, so no positions are ever requested for it.
        return livingList ==null ? 0 : livingList.size();

    }

    @Override
    public Object getItem(int position) {
        // For a non-null list, ArrayList.get throws IndexOutOfBoundsException for a position
        // outside 0 to size-1.
        return livingList ==null ? null : livingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when entries are inserted or removed.
        return position;
    }

    //四种item对应四种布局文件
    @Override
    public int getViewTypeCount() {
        // Must stay larger than every value getItemViewType returns (0 to 3), because the ListView
        // uses the type as an index into its pools of recycled views. Adding a fifth layout means
        // raising this count.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes only from the attachment's picture count. For example, 1 picture gives 1,
        // 2 give 2, and 5 give 3, while null attachments, a null pics list or an empty one give 0.
        LivingResponse.MainEntity.AttachmentsEntity attnBean = livingList.get(position).getAttachments();
        if (attnBean != null && attnBean.getPics()!=null) {   //附件不为空
            int count = attnBean.getPics().size();
            if(count == 1){
                picLayoutType = 1;
            } else if(count == 2){
                picLayoutType = 2;
            } else if(count > 2){  //大于2
                picLayoutType = 3;
            }else{
                picLayoutType = 0;
            }
        }else {
            picLayoutType = 0;
        }
        return picLayoutType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type is assigned below. The other three stay null, and
        // their binding cases are never entered.
        ViewNoPicHolder viewNoPicHolder = null;
        ViewTwoPicsHolder viewTwoPicsHolder = null;
        ViewOnePicHolder viewOnePicHolder = null;
        ViewGridHolder viewGridHolder = null;
        // The type is computed once and drives both the inflate-or-reuse switch and the binding
        // switch, so the two always agree.
        int type = getItemViewType(position);
        // A null tag also forces a fresh inflate, so a recycled row with no holder is rebuilt
        // instead of being cast. The ListView only hands back a convertView from the same type's
        // pool, which is what lets the casts in the else branch match.
        if (convertView == null||convertView.getTag()==null) {
            switch(type){
                case 0:
                    // Inflating without a parent means the row root's layout_ attributes are not
                    // applied, so the ListView supplies default layout params.
                    convertView = View.inflate(context, R.layout.living_list_item_no_pic, null);
                    // Building the holder runs ButterKnife.bind, so its fields are filled before
                    // it is stored as the tag.
                    viewNoPicHolder = new ViewNoPicHolder(convertView);
                    convertView.setTag(viewNoPicHolder);
                    break;
                case 1:
                    convertView = View.inflate(context, R.layout.living_list_item_1pic, null);
                    viewOnePicHolder = new ViewOnePicHolder(convertView);
                    convertView.setTag(viewOnePicHolder);
                    break;
                case 2:
                    convertView = View.inflate(context, R.layout.living_list_item_2pics, null);
                    viewTwoPicsHolder = new ViewTwoPicsHolder(convertView);
                    convertView.setTag(viewTwoPicsHolder);
                    break;
                case 3:
                    convertView = View.inflate(context, R.layout.living_list_item_grid, null);
                    viewGridHolder = new ViewGridHolder(convertView);
                    convertView.setTag(viewGridHolder);
                    break;
            }
        } else {
            switch (type){
                // Each cast holds because a reused view comes from the pool of the same type it
                // was created for.
                case 0:viewNoPicHolder= (ViewNoPicHolder) convertView.getTag(); break;
                case 1:viewOnePicHolder=(ViewOnePicHolder) convertView.getTag(); break;
                case 2:viewTwoPicsHolder=(ViewTwoPicsHolder) convertView.getTag();break;
                case 3:viewGridHolder=(ViewGridHolder) convertView.getTag();break;
            }
        }
        // mUrls is final so the click listeners below can capture it. It is built from the same
        // pics list that set the type, so its size matches: exactly 1 for type 1, 2 for type 2,
        // and 3 or more for type 3.
        final LivingResponse.MainEntity seeLiving = livingList.get(position);
        final ArrayList<String> mUrls = getPicUrls(position);
        LivingResponse.MainEntity.AttachmentsEntity attnbean = seeLiving.getAttachments();
        // The themed bitmap is used only when the theme exists, placeholderImg is non-empty and
        // bitmap_md169.png is present under AppPaths.storageDir. Otherwise the bundled big-image
        // drawable is used.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png");
            wideImagePlaceholder = new BitmapDrawable(bitmap);
        } else {
            wideImagePlaceholder = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_big);
        }
        // Same rule for bitmap_md43.png, which backs imagePlaceholder for the two-picture cells.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
            Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png");
            imagePlaceholder = new BitmapDrawable(bitmap);
        } else {
            imagePlaceholder = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image);
        }

        // One rounded drawable is made per row, filled with themeTextColor and set on that row's
        // indicator image. Its corner radius of 12 is in pixels.
        GradientDrawable myGrad = new GradientDrawable();
        // A themeGray of 1 selects the grey resource. A themeGray of 0 parses theme.themeColor
        // with Color.parseColor, which throws IllegalArgumentException for an unrecognised colour
        // string. Any other value falls back to the theme_color resource.
        if (theme.themeGray == 1) {
            themeTextColor=context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeTextColor= Color.parseColor(theme.themeColor);
        }else {
            themeTextColor=context.getResources().getColor(R.color.theme_color);
        }
        switch(type){
            case 0:
                // The label from getUserTypeLabel goes directly before the user name, with no
                // separator.
                viewNoPicHolder.livingListItemName.setText(getUserTypeLabel(seeLiving.getUserType())+seeLiving.getUserName());
                viewNoPicHolder.livingListItemName.setTextColor(themeTextColor);
                myGrad.setColor(themeTextColor);
                myGrad.setCornerRadius(12);
                viewNoPicHolder.noPicIv.setImageDrawable(myGrad);
                viewNoPicHolder.livingListItemTime.setText(DateUtils2.formatPublishTime(seeLiving.getPublishTime()));
                viewNoPicHolder.livingListItemContent.setText(seeLiving.getContent());
                // A tapped link opens HomeWebViewOutActivity with the matched text as url and an
                // empty columnName. The tap is ignored whenever ViewUtil.isFastClick() returns
                // true.
                viewNoPicHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkClick(AutoLinkMode autoLinkMode, String matchedText) {
                        if (!ViewUtil.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", matchedText);
                            context.startActivity(intent);
                        }
                    }
                });

                // A new listener is made on each bind and captures this entry's text, so a
                // recycled row copies the text it currently shows.
                viewNoPicHolder.livingListItemContent.setOnLongClickListener(new ContentLongClickListener(seeLiving.getContent()));
                // With a faceUrl, Glide loads the avatar cropped to fill and shows the default
                // head while loading. DiskCacheStrategy.RESOURCE keeps only the transformed image
                // on disk. An empty URL sets the default head directly, replacing whatever avatar
                // the recycled row showed.
                if (!StringUtils.isEmpty(seeLiving.faceUrl)) {
                    Glide.with(context).load(seeLiving.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewNoPicHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewNoPicHolder.livingListItemHead);
                    }
                } else {
                    viewNoPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The video frame is shown only when both the videos list and the videoPics list
                // are non-empty. The cover image is the first videoPics entry.
                if(attnbean!=null && attnbean.getVideos()!=null && attnbean.getVideos().size()>0&&attnbean.getVideoPics()!=null&&attnbean.getVideoPics().size()>0) {
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    Logger.info("videopic", "videopic:" + attnbean.getVideoPics());
                    if (!StringUtils.isEmpty(attnbean.getVideoPics().get(0))) {
                        // The x-oss-process suffix asks the image service for a 480×270 filled
                        // crop, auto-oriented and converted to WebP.
                        Glide.with(context)
                                .load(attnbean.getVideoPics().get(0).toString()+"?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(wideImagePlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewNoPicHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ImageUtils.toGrayscale(viewNoPicHolder.livingListItemVideo);
                        }
                    } else{
                        viewNoPicHolder.livingListItemVideo.setImageDrawable(wideImagePlaceholder);
                    }
                }else{
                    // Hiding is needed on every bind, because a recycled row may still show the
                    // frame from a previous entry.
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // The listener is set whether or not the frame is visible. It can only be tapped
                // while the frame is shown, and a shown frame means the videos list is non-empty,
                // so get(0) has an entry to read.
                viewNoPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                viewOnePicHolder.livingListItemName.setText(getUserTypeLabel(seeLiving.getUserType())+seeLiving.getUserName());
                viewOnePicHolder.livingListItemName.setTextColor(themeTextColor);
                myGrad.setColor(themeTextColor);
                myGrad.setCornerRadius(12);
                viewOnePicHolder.onePicIv.setImageDrawable(myGrad);
                viewOnePicHolder.livingListItemTime.setText(DateUtils2.formatPublishTime(seeLiving.getPublishTime()));
                viewOnePicHolder.livingListItemContent.setText(seeLiving.getContent());
                viewOnePicHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkClick(AutoLinkMode autoLinkMode, String matchedText) {
                        if (!ViewUtil.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", matchedText);
                            context.startActivity(intent);
                        }
                    }
                });
                viewOnePicHolder.livingListItemContent.setOnLongClickListener(new ContentLongClickListener(seeLiving.getContent()));
                viewOnePicHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                if (!StringUtils.isEmpty(seeLiving.faceUrl)) {
                    Glide.with(context).load(seeLiving.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewOnePicHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewOnePicHolder.livingListItemHead);
                    }
                } else {
                    viewOnePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Type 1 means the pics list has exactly one entry, so index 0 exists.
                String imageUrl = seeLiving.getAttachments().getPics().get(0);
                if (!StringUtils.isEmpty(imageUrl)) {
                    if (viewOnePicHolder != null && viewOnePicHolder.livingListItemPic1 != null) {
                        // The picture box takes the attachment's pic1width and pic1height as pixel
                        // sizes. For example, 600 and 400 give a 600×400 box.
                        LinearLayout.LayoutParams lmParams = new LinearLayout.LayoutParams(seeLiving.getAttachments().getPic1width(), seeLiving.getAttachments().getPic1height());
                        viewOnePicHolder.livingListItemPic1.setLayoutParams(lmParams);
                        // URLs ending in .gif or .GIF get the resize without format conversion,
                        // and all other URLs are also converted to WebP. m_lfit with only w_480
                        // scales to a width of 480 while keeping the aspect ratio. For example,
                        // a.jpg becomes
                        // a.jpg?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp.
                        Glide.with(context).load(imageUrl + (imageUrl!=null&&(imageUrl.endsWith(".gif")||imageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp")).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewOnePicHolder.livingListItemPic1);
                        if (theme.themeGray == 1) {
                            ImageUtils.toGrayscale(viewOnePicHolder.livingListItemPic1);
                        }
                    }
                } else {
                    // An empty URL shows the wide placeholder without starting a Glide request.
                    viewOnePicHolder.livingListItemPic1.setImageDrawable(wideImagePlaceholder);
                }
                // A tap opens ImageGalleryActivity with this row's URL list, starting at index 0.
                // Nothing happens when the list is empty.
                viewOnePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //点击查看大图
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent i = new Intent(context, ImageGalleryActivity.class);
                            i.putStringArrayListExtra("urls", mUrls);
                            Logger.verbose("test", "" + mUrls.size());
                            i.putExtra("position", 0);
                            context.startActivity(i);
                        }
                    }

                });

                if(attnbean!=null && attnbean.getVideos()!=null&&  attnbean.getVideos().size()>0&&attnbean.getVideoPics()!=null&&attnbean.getVideoPics().size()>0) {
                    viewOnePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attnbean.getVideoPics().get(0))) {
                        Glide.with(context)
                                .load(attnbean.getVideoPics().get(0).toString()+"?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(wideImagePlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewOnePicHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ImageUtils.toGrayscale(viewOnePicHolder.livingListItemVideo);
                        }
                    } else {
                        viewOnePicHolder.livingListItemVideo.setImageDrawable(wideImagePlaceholder);
                    }
                }else{
                    viewOnePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                viewOnePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            case 2:
                viewTwoPicsHolder.livingListItemName.setText(getUserTypeLabel(seeLiving.getUserType())+seeLiving.getUserName());
                viewTwoPicsHolder.livingListItemName.setTextColor(themeTextColor);
                myGrad.setColor(themeTextColor);
                myGrad.setCornerRadius(12);
                viewTwoPicsHolder.twoPicIv.setImageDrawable(myGrad);
                viewTwoPicsHolder.livingListItemTime.setText(DateUtils2.formatPublishTime(seeLiving.getPublishTime()));
                viewTwoPicsHolder.livingListItemContent.setText(seeLiving.getContent());
                viewTwoPicsHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkClick(AutoLinkMode autoLinkMode, String matchedText) {
                        if (!ViewUtil.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", matchedText);
                            context.startActivity(intent);
                        }
                    }
                });

                viewTwoPicsHolder.livingListItemContent.setOnLongClickListener(new ContentLongClickListener(seeLiving.getContent()));
                viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                if (!StringUtils.isEmpty(seeLiving.faceUrl)) {
                    Glide.with(context).load(seeLiving.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewTwoPicsHolder.livingListItemHead);
                    }
                } else {
                    viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Type 2 means exactly two pictures, so indexes 0 and 1 both exist.
                String pic1 = seeLiving.getAttachments().getPics().get(0);
                if (!StringUtils.isEmpty(pic1)) {
                    // Each picture is requested as a 240×180 filled crop. GIFs keep their own
                    // format, and everything else is converted to WebP.
                    Glide.with(context).load(pic1 + (pic1!=null&&(pic1.endsWith(".gif")||pic1.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp")).centerCrop()
                            .placeholder(imagePlaceholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemPic1);
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewTwoPicsHolder.livingListItemPic1);
                    }
                } else {
                    viewTwoPicsHolder.livingListItemPic1.setImageDrawable(imagePlaceholder);
                }
                String pic2 = seeLiving.getAttachments().getPics().get(1);
                if (!StringUtils.isEmpty(pic2)) {
                    Glide.with(context).load(pic2 + (pic2!=null&&(pic2.endsWith(".gif")||pic2.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp")).centerCrop()
                            .placeholder(imagePlaceholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemPic2);
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewTwoPicsHolder.livingListItemPic2);
                    }
                } else {
                    viewTwoPicsHolder.livingListItemPic2.setImageDrawable(imagePlaceholder);
                }
                // A tap on the first picture opens the gallery at index 0 over both URLs.
                viewTwoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //点击查看大图
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent i = new Intent(context, ImageGalleryActivity.class);
                            i.putStringArrayListExtra("urls", mUrls);
                            Logger.verbose("test", "" + mUrls.size());
                            i.putExtra("position", 0);
                            context.startActivity(i);
                        }
                    }

                });
                // A tap on the second picture opens the same gallery at index 1.
                viewTwoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //点击查看大图
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent i = new Intent(context, ImageGalleryActivity.class);
                            i.putStringArrayListExtra("urls", mUrls);
                            Logger.verbose("test", "" + mUrls.size());
                            i.putExtra("position", 1);
                            context.startActivity(i);
                        }
                    }

                });
                if(attnbean!=null && attnbean.getVideos()!=null&&  attnbean.getVideos().size()>0&&attnbean.getVideoPics()!=null&&attnbean.getVideoPics().size()>0) {
                    viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attnbean.getVideoPics().get(0))) {
                        Glide.with(context)
                                .load(attnbean.getVideoPics().get(0).toString()+"?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(wideImagePlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewTwoPicsHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ImageUtils.toGrayscale(viewTwoPicsHolder.livingListItemVideo);
                        }
                    } else {
                        viewTwoPicsHolder.livingListItemVideo.setImageDrawable(wideImagePlaceholder);
                    }
                }else{
                    viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                viewTwoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            case 3:
                viewGridHolder.livingListItemName.setText(getUserTypeLabel(seeLiving.getUserType())+seeLiving.getUserName());
                viewGridHolder.livingListItemName.setTextColor(themeTextColor);
                myGrad.setColor(themeTextColor);
                myGrad.setCornerRadius(12);
                viewGridHolder.gridIv.setImageDrawable(myGrad);
                viewGridHolder.livingListItemTime.setText(DateUtils2.formatPublishTime(seeLiving.getPublishTime()));
                viewGridHolder.livingListItemContent.setText(seeLiving.getContent());
                viewGridHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkClick(AutoLinkMode autoLinkMode, String matchedText) {
                        if (!ViewUtil.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", matchedText);
                            context.startActivity(intent);
                        }
                    }
                });
                viewGridHolder.livingListItemContent.setOnLongClickListener(new ContentLongClickListener(seeLiving.getContent()));
                viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                // A new grid adapter is created on every bind, over a fresh URL list from
                // getPicUrls, so the grid shows one cell per picture. For example, 5 URLs give 5
                // cells.
                viewGridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context, getPicUrls(position)));
                if (!StringUtils.isEmpty(seeLiving.faceUrl)) {
                    Glide.with(context).load(seeLiving.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewGridHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewGridHolder.livingListItemHead);
                    }
                } else {
                    viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Inside this listener, position is the tapped grid cell's index and hides
                // getView's position, so the gallery opens at the tapped picture. For example,
                // tapping the third cell passes 2.
                viewGridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //点击查看大图
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent i = new Intent(context, ImageGalleryActivity.class);
                            i.putStringArrayListExtra("urls", mUrls);
                            Logger.verbose("test", "" + mUrls.size());
                            i.putExtra("position", position);
                            context.startActivity(i);
                        }
                    }
                });

                if(attnbean!=null && attnbean.getVideos()!=null&&  attnbean.getVideos().size()>0&&attnbean.getVideoPics()!=null&&attnbean.getVideoPics().size()>0) {
                    viewGridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attnbean.getVideoPics().get(0))) {
                        Glide.with(context)
                                .load(attnbean.getVideoPics().get(0).toString()+"?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(wideImagePlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewGridHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ImageUtils.toGrayscale(viewGridHolder.livingListItemVideo);
                        }
                    } else {
                        // For this type an empty cover URL sets the bundled big-image drawable as
                        // the background, not wideImagePlaceholder as the image.
                        viewGridHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                }else{
                    viewGridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                viewGridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = seeLiving.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
        }

        // Returns the inflated or recycled row, whose tag holds the holder just bound.
        return convertView;
    }
    /**
     * Maps the entry's user type, passed in as position, to a string resource: 0 gives
     * detail_jiabing, 1 gives detail_zhuchiren and 2 gives detail_wang. Any other value falls
     * through and returns null.
     */
    private String getUserTypeLabel(int position) {
        String userTypeStr = null;
        switch (position) {
            case 0:
                userTypeStr = ReaderApplication.getInstace().getResources().getString(R.string.detail_jiabing);
                break;
            case 2:
                userTypeStr = ReaderApplication.getInstace().getResources().getString(R.string.detail_wang);
                break;
            case 1:
                userTypeStr = ReaderApplication.getInstace().getResources().getString(R.string.detail_zhuchiren);
                break;
        }
        return userTypeStr;
    }


    /**
     * Feeds the nested grid of a type-3 row with one square image per URL. It is a non-static
     * inner class, so it can read the outer theme and write the outer squareImagePlaceholder.
     */
    public class LivingGridImageAdapter extends BaseAdapter {
        private Context context;
        public  ArrayList<String> picUrls;

        public LivingGridImageAdapter(Context mContext, ArrayList<String> dataList){
            context = mContext;
            picUrls = dataList;
        }
        @Override
        public int getCount() {
            // picUrls comes from getPicUrls, which never returns null, so the count is the number
            // of picture URLs, possibly 0.
            return picUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return picUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // The grid has a single cell layout, so every recycled cell already carries a
            // ViewHolder tag.
            if (convertView == null) {
                // Passing the parent with attachToRoot false applies the cell root's layout
                // attributes and leaves it to the grid to add the view.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final String url = picUrls.get(position);
            // The square placeholder is rebuilt for every cell. The themed bitmap_md11.png is used
            // only when the theme has a placeholderImg and the file exists; otherwise the bundled
            // square drawable is used.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                    && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png");
                squareImagePlaceholder = new BitmapDrawable(bitmap);
            }else{
                squareImagePlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_square);
            }
            if (!StringUtils.isEmpty(url)) {
                   // Each cell is requested as a 480×480 filled crop. GIFs keep their own format,
                   // and everything else is converted to WebP.
                   Glide.with(context).load(url + (url!=null&&(url.endsWith(".gif")||url.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(squareImagePlaceholder)
                        .into(viewHolder.rowGridviewImageview);
                if (theme.themeGray == 1) {
                    ImageUtils.toGrayscale(viewHolder.rowGridviewImageview);
                }
            }else{
                // An empty URL shows the square placeholder and starts no request.
                viewHolder.rowGridviewImageview.setImageDrawable(squareImagePlaceholder);
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @Bind(R.id.row_video)
            ImageView rowVideo;

            /**
             * ButterKnife.bind fills both image fields from the item_grid_img cell before the
             * holder is stored as the tag.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
    /**
     * Copies the row's attachment picture URLs into a new list in the same order, logging each
     * one. Null attachments or a null pics list give an empty list. For example, pics [a, b, c]
     * give [a, b, c].
     */
    public ArrayList<String> getPicUrls(int position) {
        ArrayList<String> picsUrls = new ArrayList<>();
        //遍历多图对象
        LivingResponse.MainEntity.AttachmentsEntity attachmentBean = livingList.get(position).getAttachments();
        if (attachmentBean !=null&&attachmentBean.getPics() != null) {
            String url = null;
            for (int i = 0; i < attachmentBean.getPics().size(); i++) {
                url = attachmentBean.getPics().get(i);
                Logger.info("getAttachmentsUrl", "-getAttachmentsUrl-url-" + url);
                // Inserting at index i is the same as appending here, because i always equals the
                // list's current size.
                picsUrls.add(i, url);
            }
        }
        return picsUrls;
    }
    /**
     * Holds the living_list_item_no_pic views. The fields are package-private so ButterKnife's
     * binder in the same package can assign them, and binding throws if the layout lacks any of
     * these IDs.
     */
    static class ViewNoPicHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_no_pic_iv)
        ImageView noPicIv;

        ViewNoPicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holds the living_list_item_1pic views. Beyond the header, text and video fields shared with
     * the other holders, it has a ratio frame, the sized single picture and the indicator image.
     */
    static class ViewOnePicHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.rf_top_living)
        RatioFrameLayout rfTopLiving;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_1pic_iv)
        ImageView onePicIv;

        ViewOnePicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holds the living_list_item_2pics views, including two fixed picture slots and the indicator
     * image.
     */
    static class ViewTwoPicsHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;
        @Bind(R.id.living_list_item_2pic_iv)
        ImageView twoPicIv;

        ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holds the living_list_item_grid views. The NoScrollGridView receives a new
     * LivingGridImageAdapter on every bind.
     */
    static class ViewGridHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_comment_gridview)
        NoScrollGridView livingListItemCommentGridview;
        @Bind(R.id.living_list_item_grid_iv)
        ImageView gridIv;

        ViewGridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * A non-static inner class, so it can use the adapter's context to reach the clipboard.
     */
    private class ContentLongClickListener implements View.OnLongClickListener {
        private String content;

        private ContentLongClickListener(String livingContent) {
            this.content = livingContent;
        }

        /**
         * Copies only while v1.isPressed() is true. It returns false, so the long press is not
         * marked as consumed and the view's other long-click handling can still run.
         */
        public boolean onLongClick(View v1) {

            if (v1.isPressed()) {
                StringUtils.copyToClipboard(context.getApplicationContext(), content);
            }
            return false;

        }
    }
}
