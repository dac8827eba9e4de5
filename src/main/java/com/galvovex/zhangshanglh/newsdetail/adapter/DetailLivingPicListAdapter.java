/*
 * Feeds a ListView with live-feed posts and draws each post with one of four row layouts, chosen
 * by its picture count: none, one, two, or three and more shown in a nested grid. getItemViewType
 * turns the count into a type. getView then inflates or reuses the matching holder and fills in
 * author label, time, text, avatar, pictures and an optional video cover, with taps opening the
 * image gallery or video player. Theme settings decide name colour, greyscale, placeholders and
 * Wi‑Fi-only loading. The placeholders and the loading flag are recomputed on every getView, and
 * the nested grid adapter writes the same fields.
 */
package com.galvovex.zhangshanglh.newsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.VideoAliPlayerViewActivity;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.newsdetail.ImageGalleryActivity;
import com.galvovex.zhangshanglh.newsdetail.bean.LivingResponse;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglh.widget.autoLinkTextView.AutoLinkTextView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * 直播TAB列表Adapter
 */
public class DetailLivingPicListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read resources, start Glide requests and launch the gallery and player
     * activities from click handlers.
     */
    private Context context;
    private ArrayList<LivingResponse.MainEntity> items;// 数据
    /**
     * Taken from the application object; getView reads its placeholderImg, isWiFi, themeGray and
     * themeColor fields.
     */
    private ThemeData theme;
    /**
     * Rebuilt on every getView, either from a file in AppPaths.storageDir or from a bundled
     * drawable. The small one serves two-picture cells and a blank single picture.
     */
    private Drawable placeholderSmallDrawable;
    /**
     * Used for video covers and for single pictures while images are suppressed, and rebuilt on
     * every getView like the small one.
     */
    private Drawable placeholderBigDrawable;
    /**
     * Written only by the nested grid adapter, once per grid cell it draws.
     */
    private Drawable placeholderSquareDrawable;
    /**
     * False only when the theme asks for Wi‑Fi-only images and Wi‑Fi is not connected; while
     * false, pictures and covers get placeholders instead of Glide loads. Avatars are loaded
     * either way.
     */
    private boolean loadImages;
    /**
     * Written as a side effect of getItemViewType; getView works from its own local of the same
     * name.
     */
    private int viewType;

    /**
     * Keeps the given list as the data source and turns image loading on until the first getView
     * rechecks the network.
     */
    public DetailLivingPicListAdapter(Context context, ArrayList<LivingResponse.MainEntity> items) {
        CacheManager.init(ReaderApplication.applicationContext);
        loadImages = true;
        // The cast requires the application context object to implement ThemeData; otherwise
        // construction fails with a ClassCastException.
        theme = ((ThemeData) ReaderApplication.applicationContext);
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and notifies the ListView, so it asks again for the count, types
     * and views.
     */
    public void setItems(ArrayList<LivingResponse.MainEntity> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Only a null list is guarded; a position outside the list still throws
        // IndexOutOfBoundsException.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift whenever setItems swaps the list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay one more than the largest value getItemViewType returns (3), because the
        // ListView keeps a separate recycle pool per type. Changing the mapping below means
        // changing this count.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The ListView only asks for positions below getCount, so items is non-null and the index
        // is in range here.
        LivingResponse.MainEntity.AttachmentsEntity attInfo = items.get(position).getAttachments();
        // A post with no attachments or no picture list falls to type 0.
        if (attInfo != null && attInfo.getPics() != null) {
            // Examples: 1 picture gives type 1, 2 give type 2, 5 give type 3 (grid), and an empty
            // list gives type 0 through the final else.
            int picNum = attInfo.getPics().size();
            if (picNum == 1) {
                viewType = 1;
            } else if (picNum == 2) {
                viewType = 2;
            } else if (picNum > 2) {
                viewType = 3;
            } else {
                viewType = 0;
            }
        } else {
            viewType = 0;
        }

        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // After the branch below, only the holder matching viewType is non-null, and the later
        // switch reads only that one.
        ViewNoPicHolder viewNoPicHolder = null;
        ViewOnePicHolder viewOnePicHolder = null;
        ViewTwoPicsHolder viewTwoPicsHolder = null;
        ViewGridHolder viewGridHolder = null;

        int viewType = getItemViewType(position);

        // A view without a holder tag is treated like a missing one, and a fresh row of the right
        // layout is inflated and tagged.
        if (convertView == null || convertView.getTag() == null) {
            switch (viewType) {
                case 0:
                    convertView = View.inflate(context, R.layout.living_list_item_no_picpic, null);
                    viewNoPicHolder = new ViewNoPicHolder(convertView);
                    convertView.setTag(viewNoPicHolder);
                    break;
                case 1:
                    convertView = View.inflate(context, R.layout.living_list_item_pic1pic, null);
                    viewOnePicHolder = new ViewOnePicHolder(convertView);
                    convertView.setTag(viewOnePicHolder);

                    break;
                case 2:
                    convertView = View.inflate(context, R.layout.living_list_item_pic2pics, null);
                    viewTwoPicsHolder = new ViewTwoPicsHolder(convertView);
                    convertView.setTag(viewTwoPicsHolder);
                    break;
                case 3:
                    convertView = View.inflate(context, R.layout.living_list_item_picgrid, null);
                    viewGridHolder = new ViewGridHolder(convertView);
                    convertView.setTag(viewGridHolder);
                    break;
            }

        } else {
            // The casts rely on the ListView handing back a recycled view only for a position of
            // the same view type. That holds because getViewTypeCount and getItemViewType agree.
            switch (viewType) {
                case 0:
                    viewNoPicHolder = (ViewNoPicHolder) convertView.getTag();
                    break;
                case 1:
                    viewOnePicHolder = (ViewOnePicHolder) convertView.getTag();
                    break;
                case 2:
                    viewTwoPicsHolder = (ViewTwoPicsHolder) convertView.getTag();
                    break;
                case 3:
                    viewGridHolder = (ViewGridHolder) convertView.getTag();
                    break;
            }

        }

        // Declared final so the click listeners capture this row's item and URL list. Every bind
        // installs new listeners, so a recycled row opens the current item's media, not the
        // previous one's.
        final LivingResponse.MainEntity seeLiving = items.get(position);
        // A fresh copy of the picture URLs for the gallery intents; it is empty for type 0 rows.
        final ArrayList<String> mUrls = getPicUrls(position);
        final LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = seeLiving.getAttachments();

        //获取默认缺图
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
                && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            // The custom 16:9 placeholder is used only when the theme names a placeholder image
            // and the file exists in storage; the file is decoded again on every call.
            placeholderBigDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));

        } else {
            placeholderBigDrawable = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_big);
        }
        // Same rule for the small placeholder, read from bitmap_md43.png.
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
                && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
            placeholderSmallDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));

        } else {
            placeholderSmallDrawable = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image);
        }

        // Example: with isWiFi set and the phone on mobile data, loadImages becomes false and
        // every picture and cover shows a placeholder. With isWiFi unset it is always true.
        if (theme != null && theme.isWiFi) {
            loadImages = NetworkUtil.isWifiConnected(context);
        } else {
            loadImages = true;
        }

        // All four cases fill the header the same way (name colour, label plus user name, time,
        // text, avatar) and differ in how pictures are shown.
        switch (viewType) {
            case 0:
                // In gray theme (themeGray == 1) the name is grey. With themeGray 0 themeColor must
                // be a string Color.parseColor accepts, or it throws IllegalArgumentException.
                if (theme.themeGray == 1) {
                    viewNoPicHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewNoPicHolder.livingListItemName.setTextColor(themeColorValue());
                }
                // getUserTypeLabel supplies the role prefix placed before the user name.
                viewNoPicHolder.livingListItemName.setText(getUserTypeLabel(seeLiving.getUserType())+seeLiving.getUserName());
                viewNoPicHolder.livingListItemTime.setText(DateUtils2.formatPublishTime(seeLiving.getPublishTime()));
                viewNoPicHolder.livingListItemContent.setText(seeLiving.getContent());
                // A blank face URL gets the default head drawable directly. Otherwise Glide loads
                // it with that drawable as placeholder, whether or not loadImages is set.
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(context).load(seeLiving.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewNoPicHolder.livingListItemHead);
                    // Greyscale is applied to the ImageView right after the load is started, only
                    // in the grey theme.
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewNoPicHolder.livingListItemHead);
                    }
                } else {
                    viewNoPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The video frame is shown only when there is at least one video and at least one
                // cover image. Otherwise it is set to GONE, so a recycled row from a video post
                // does not keep showing the frame.
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 &&
                        attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    Logger.info("videopic","videopic:"+attachmentsEntity.getVideoPics());
                    // A blank first cover URL gets the big placeholder even when images are
                    // allowed.
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        if (!loadImages) {
                            viewNoPicHolder.livingListItemVideo.setImageDrawable(placeholderBigDrawable);
                        } else {
                            // The cover URL gets a query string asking the image server to
                            // fill-resize it to 480×270 and return WebP. With
                            // DiskCacheStrategy.RESOURCE, Glide caches the decoded, transformed
                            // result on disk.
                            Glide.with(context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize," +
                                    "m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop().placeholder(placeholderBigDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewNoPicHolder.livingListItemVideo);
                            if (theme.themeGray == 1) {
                                ImageUtils.toGrayscale(viewNoPicHolder.livingListItemVideo);
                            }
                        }
                    } else {
                        viewNoPicHolder.livingListItemVideo.setImageDrawable(placeholderBigDrawable);
                    }
                } else {
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // The listener reads the first video URL from the item at tap time, not at bind
                // time, and passes it under the "url" extra.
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
                // The single-picture row repeats the header steps of case 0.
                if (theme.themeGray == 1) {
                    viewOnePicHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewOnePicHolder.livingListItemName.setTextColor(themeColorValue());
                }
                viewOnePicHolder.livingListItemName.setText(getUserTypeLabel(seeLiving.getUserType())+seeLiving.getUserName());
                viewOnePicHolder.livingListItemTime.setText(DateUtils2.formatPublishTime(seeLiving.getPublishTime()));
                viewOnePicHolder.livingListItemContent.setText(seeLiving.getContent());
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(context).load(seeLiving.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewOnePicHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewOnePicHolder.livingListItemHead);
                    }
                } else {
                    viewOnePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                // Type 1 means attachments exist and hold exactly one picture, so index 0 is in
                // range.
                String  picUrl = seeLiving.getAttachments().getPics().get(0);
                if (!StringUtils.isBlank(picUrl)) {
                    if (!loadImages) {
                        viewOnePicHolder.livingListItemPic1.setImageDrawable(placeholderBigDrawable);
                    } else {
                        // Requests the same 480×270 fill and WebP output as video covers. Unlike
                        // the two-picture and grid cells, no .gif check is made.
                        Glide.with(context).load(picUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop()
                                .placeholder(placeholderBigDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewOnePicHolder.livingListItemPic1);
                        if (theme.themeGray == 1) {
                            ImageUtils.toGrayscale(viewOnePicHolder.livingListItemPic1);
                        }
                    }
                } else {
                    // A blank URL gets the small placeholder, while the images-off branch above
                    // uses the big one.
                    viewOnePicHolder.livingListItemPic1.setImageDrawable(placeholderSmallDrawable);
                }
                // Opens the gallery on the whole URL list at index 0; the size check skips the tap
                // when the list is empty.
                viewOnePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent i = new Intent(context, ImageGalleryActivity.class);
                            i.putStringArrayListExtra("urls", mUrls);
                            Logger.verbose("test", mUrls.size() + "");
                            i.putExtra("position", 0);
                            context.startActivity(i);
                        }
                    }
                });
                // Same video rule as case 0: the frame is shown only with both a video and a
                // cover, otherwise hidden.
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 &&
                        attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {

                    viewOnePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        if (!loadImages) {
                            viewOnePicHolder.livingListItemVideo.setImageDrawable(placeholderBigDrawable);
                        } else {
                            Glide.with(context).load(attachmentsEntity.getVideoPics().get(0).toString()  + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop().placeholder(placeholderBigDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewOnePicHolder.livingListItemVideo);
                            if (theme.themeGray == 1) {
                                ImageUtils.toGrayscale(viewOnePicHolder.livingListItemVideo);
                            }
                        }
                    } else {
                        viewOnePicHolder.livingListItemVideo.setImageDrawable(placeholderBigDrawable);
                    }
                } else {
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
                // The two-picture row repeats the header steps of case 0.
                if (theme.themeGray == 1) {
                    viewTwoPicsHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewTwoPicsHolder.livingListItemName.setTextColor(themeColorValue());
                }
                viewTwoPicsHolder.livingListItemName.setText(getUserTypeLabel(seeLiving.getUserType())+seeLiving.getUserName());
                viewTwoPicsHolder.livingListItemTime.setText(DateUtils2.formatPublishTime(seeLiving.getPublishTime()));
                viewTwoPicsHolder.livingListItemContent.setText(seeLiving.getContent());
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(context).load(seeLiving.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewTwoPicsHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewTwoPicsHolder.livingListItemHead);
                    }
                } else {
                    viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
               // Type 2 means exactly two pictures, so indices 0 and 1 are both valid.
               String picUrl1 = seeLiving.getAttachments().getPics().get(0);
                if (!StringUtils.isBlank(picUrl1)) {
                    if (!loadImages) {
                        viewTwoPicsHolder.livingListItemPic1.setImageDrawable(placeholderBigDrawable);
                    } else {
                        // Each cell asks for a 240×180 fill. Example: "a.gif" or "a.GIF" gets the
                        // query without the WebP conversion, while "a.jpg" gets the WebP
                        // conversion. The test is case-sensitive beyond those two spellings, so
                        // "a.Gif" is converted.
                        Glide.with(context).load(picUrl1 + (picUrl1 != null && (picUrl1.endsWith(".gif") || picUrl1.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp")).centerCrop()
                                .placeholder(placeholderSmallDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewTwoPicsHolder.livingListItemPic1);
                        if (theme.themeGray == 1) {
                            ImageUtils.toGrayscale(viewTwoPicsHolder.livingListItemPic1);
                        }
                    }
                } else {
                    // A blank URL shows the content_view_bg_h resource instead of a placeholder.
                    viewTwoPicsHolder.livingListItemPic1.setImageResource(R.drawable.content_view_bg_h);
                }
                String picUrl2 = seeLiving.getAttachments().getPics().get(1);
                if (!StringUtils.isBlank(picUrl2)) {
                    if (!loadImages) {
                        viewTwoPicsHolder.livingListItemPic2.setImageDrawable(placeholderSmallDrawable);
                    } else {
                        Glide.with(context).load(picUrl2 + (picUrl2 != null && (picUrl2.endsWith(".gif") || picUrl2.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp")).centerCrop()
                                .placeholder(placeholderSmallDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewTwoPicsHolder.livingListItemPic2);
                        if (theme.themeGray == 1) {
                            ImageUtils.toGrayscale(viewTwoPicsHolder.livingListItemPic2);
                        }
                    }
                } else {
                    viewTwoPicsHolder.livingListItemPic2.setImageResource(R.drawable.content_view_bg_h);
                }
                // Both cells pass the full list; the first opens the gallery at index 0 and the
                // second at index 1, so it starts on the tapped picture.
                viewTwoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent i = new Intent(context, ImageGalleryActivity.class);
                            i.putStringArrayListExtra("urls", mUrls);
                            Logger.verbose("test", mUrls.size() + "");
                            i.putExtra("position", 0);
                            context.startActivity(i);
                        }
                    }
                });
                viewTwoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent i = new Intent(context, ImageGalleryActivity.class);
                            i.putStringArrayListExtra("urls", mUrls);
                            Logger.verbose("test", mUrls.size() + "");
                            i.putExtra("position", 1);
                            context.startActivity(i);
                        }
                    }
                });
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 &&
                        attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        if (!loadImages) {
                            // In this row a suppressed cover shows the small placeholder; the
                            // Glide branch uses the big one.
                            viewTwoPicsHolder.livingListItemVideo.setImageDrawable(placeholderSmallDrawable);
                        } else {
                            Glide.with(context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop().placeholder(placeholderBigDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewTwoPicsHolder.livingListItemVideo);
                            if (theme.themeGray == 1) {
                                ImageUtils.toGrayscale(viewTwoPicsHolder.livingListItemVideo);
                            }
                        }
                    } else {
                        viewTwoPicsHolder.livingListItemVideo.setImageDrawable(placeholderBigDrawable);
                    }
                } else {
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
                // The grid row repeats the header steps of case 0.
                if (theme.themeGray == 1) {
                    viewGridHolder.livingListItemName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewGridHolder.livingListItemName.setTextColor(themeColorValue());
                }
                viewGridHolder.livingListItemName.setText(getUserTypeLabel(seeLiving.getUserType())+seeLiving.getUserName());
                viewGridHolder.livingListItemTime.setText(DateUtils2.formatPublishTime(seeLiving.getPublishTime()));
                viewGridHolder.livingListItemContent.setText(seeLiving.getContent());
                if (!StringUtils.isBlank(seeLiving.faceUrl)) {
                    Glide.with(context).load(seeLiving.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewGridHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewGridHolder.livingListItemHead);
                    }
                } else {
                    viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Each bind creates a new grid adapter over a fresh URL list from getPicUrls, with
                // the same content as mUrls.
                viewGridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context, getPicUrls(position)));
                viewGridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mUrls != null && mUrls.size() > 0) {
                            Intent i = new Intent(context, ImageGalleryActivity.class);
                            i.putStringArrayListExtra("urls", mUrls);
                            Logger.verbose("test", mUrls.size() + "");
                            i.putExtra("position", position);
                            context.startActivity(i);
                        }
                    }
                });
                // Same video rule as the other cases: the frame is shown only with both a video
                // and a cover.
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 &&
                        attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    viewGridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(attachmentsEntity.getVideoPics().get(0))) {
                        if (!loadImages) {
                            viewGridHolder.livingListItemVideo.setImageDrawable(placeholderBigDrawable);
                        } else {
                            Glide.with(context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop().placeholder(placeholderBigDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(viewGridHolder.livingListItemVideo);
                            if (theme.themeGray == 1) {
                                ImageUtils.toGrayscale(viewGridHolder.livingListItemVideo);
                            }
                        }
                    } else {
                        viewGridHolder.livingListItemVideo.setImageDrawable(placeholderBigDrawable);
                    }
                } else {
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


        // Returns the inflated or reused row, now filled for this position.
        return convertView;
    }

    /**
     * Copies the item's picture URLs in order and logs each one. It returns an empty list, never
     * null, when there are no attachments or pictures; LivingGridImageAdapter.getCount relies on
     * that.
     */
    public ArrayList<String> getPicUrls(int position) {
        ArrayList<String> pics = new ArrayList<>();
        LivingResponse.MainEntity.AttachmentsEntity attachments = items.get(position).getAttachments();
        if (attachments != null && attachments.getPics() != null) {
            for (int j = 0; j < attachments.getPics().size(); j++) {
                String photoUrl = attachments.getPics().get(j);
                Logger.info("getAttachmentsUrl", "-getAttachmentsUrl-url-" + photoUrl);
                // Adding at index j is the same as appending, because the list holds exactly j
                // entries at this point. Null or blank entries are copied as they are.
                pics.add(j, photoUrl);
            }
        }
        return pics;
    }

    /**
     * Maps the user type to a fixed colon-ended label for values 0, 1 and 2, and returns null for
     * any other value.
     */
    private String getUserTypeLabel(int status){
        switch (status){
            case 0:
                return "嘉宾:";
            case 1:
                return "主持人:";
            case 2:
                return "网友:";
            default:
                return null;

        }
    }

    /**
     * With themeGray 0 it parses themeColor, so "#FF0000" gives opaque red; any other value uses
     * the theme_color resource. Callers only reach this when themeGray is not 1, so a value such
     * as 2 takes the resource branch.
     */
    private int themeColorValue() {
        return theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.theme_color);
    }
    /**
     * Holder for type 0 rows. ButterKnife fills its fields through the matching ViewBinder, which
     * assigns them directly, so they cannot be private.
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

        /**
         * Binding happens once per inflated row; later getView calls reuse the holder from the
         * view tag.
         */
        ViewNoPicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 1 rows: the shared six views plus the single picture slot.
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
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;

        ViewOnePicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 2 rows: the shared six views plus two picture slots.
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

        ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 3 rows: the picture slots are replaced by a non-scrolling grid that gets its
     * own adapter on every bind.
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

        ViewGridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner, non-static class, so it reads the outer theme and writes the outer loadImages and
     * placeholderSquareDrawable fields. getView creates one instance per grid-row bind.
     */
    public class LivingGridImageAdapter extends BaseAdapter {
        /**
         * Stored as given; getView always passes the non-null list from getPicUrls.
         */
        public ArrayList<String> urls;
        /**
         * Shadows the outer context; getView passes in the same context.
         */
        private Context context;

        public LivingGridImageAdapter(Context mContext, ArrayList<String> dataList) {
            this.context = mContext;
            this.urls = dataList;
        }

        @Override
        public int getCount() {
            // Dereferences urls without a check, relying on the non-null list supplied by getView.
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Draws one square grid cell, reusing cells by tag. Like the outer getView, it rechecks
         * Wi‑Fi and rebuilds the square placeholder on every call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // The grid has one view type, so a non-null convertView is assumed to carry a
            // ViewHolder tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Same Wi‑Fi-only rule as the outer getView, written into the shared outer field.
            if (theme != null && theme.isWiFi) {
                loadImages = NetworkUtil.isWifiConnected(context);
            } else {
                loadImages = true;
            }
            String url = urls.get(position);
            // The custom square placeholder comes from bitmap_md11.png under the same theme and
            // file-exists test as the row placeholders.
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
                placeholderSquareDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));

            } else {
                placeholderSquareDrawable = context.getResources().getDrawable(
                        R.drawable.new_list_nomal_item_image_square);
            }
            if (!StringUtils.isBlank(url)) {
                if (!loadImages) {
                    viewHolder.rowGridviewImageview.setImageDrawable(placeholderSquareDrawable);
                } else {
                    // Example: "x.GIF" is fetched at 480×480 without WebP conversion, while
                    // "x.png" is converted to WebP. No centerCrop is requested here, so the
                    // ImageView's own scale type decides the framing.
                    Glide.with(context).load(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(placeholderSquareDrawable).into(viewHolder.rowGridviewImageview);
                    // Greyscale applies only in the grey theme and only to cells whose image was
                    // actually requested.
                    if (theme.themeGray == 1) {
                        ImageUtils.toGrayscale(viewHolder.rowGridviewImageview);
                    }
                }
            } else {
                viewHolder.rowGridviewImageview.setImageDrawable(placeholderSquareDrawable);
            }

            return convertView;
        }

        /**
         * Holder for one grid cell, bound by ButterKnife in its constructor; its fields stay
         * package-visible so the binder can assign them.
         */
        class ViewHolder {
            @Bind(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @Bind(R.id.row_video)
            ImageView rowVideo;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
