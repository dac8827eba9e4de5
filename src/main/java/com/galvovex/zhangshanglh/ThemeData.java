/*
 * Extends ReaderApplication with theme colors, placeholder images and playback and display flags;
 * BaoLiaoActivity casts getApplication() to this class to read them.
 */
package com.galvovex.zhangshanglh;

import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;

public class ThemeData extends ReaderApplication {
	public String themTopBg;
	public String themeColor;
	public int themeGray;
	public String placeholderImg;
	
	public String placeVideo;
	public String placeVoice;
	public boolean isWiFi;
	public boolean isAutoPlay;
	public boolean isHideAllPublishDate;
	public boolean isHideAllReadCount;

	public ConfigResponse configResponse;
}
