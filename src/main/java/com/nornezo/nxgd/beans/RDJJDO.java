/*
 * Detail record for one video asset, built from a JSON object. It holds scalar fields, a list of
 * play sources, a list of episodes, and a timestamp parsed from a separate date string. Nested
 * arrays are turned into PlayUrlInfoBean and AssetDramaItemBean lists. If a parse error occurs
 * inside either array, it is caught and printed, and the items read before it are kept.
 */
package com.nornezo.nxgd.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RDJJDO implements Serializable {

	public String name = "";
	public String pic = "";
	
	public int index;
	/**
	 * Set from the constructor argument; the no-argument constructor leaves it true.
	 */
	boolean isSort = true;

	public String director = "";
	public String actor = "";

	public String area = "";
	
	/**
	 * The numeric value of the JSON "updatetime" key. It is separate from the updatetime String
	 * parameter, which feeds timestamp instead.
	 */
	public long updatetime;
	
	public String year = "";
	@SerializedName("class")
	public String classtype = "";

	public String type = "";
	
	public String hits = "";

	@SerializedName("abstract")
	public String desc = "";

    public String related = "";

	public String vod_size = "";
	
	public String series;

	public String dramadata = "";
	
	/**
	 * Neither constructor fills this.
	 */
	public List<String> dramslist = null;
	public String playurl = "";

	public String bitrate = "";
	public String vod_assetid;
	public String vod_bitrate;
	public String intropic = "";
	public String wap_url;
    public long duration;
	/**
	 * Milliseconds returned by DateUtils.parseDate for the constructor's updatetime string. Stays
	 * 0 when that string is empty or cannot be parsed.
	 */
	public long timestamp;
	public String gchannel;

	public String copyright;
	public String vodfee;
	public String vod_cid;
	public String status;
	public String status2;
	
	public List<AssetDramaItemBean> dramadatas;
	public List<PlayUrlInfoBean> vods;  // 点播视频播放信息

	public RDJJDO()
	{
		index = 0;
	}
	
	/**
	 * itemObject may be null; then only isSort and timestamp are set and every other field keeps
	 * its default. Each key is copied only when it is present and not JSON null. optString
	 * converts other JSON types to text, and optLong yields 0 for text that is not a number.
	 */
	public RDJJDO(JSONObject itemObject, String updatetime,boolean isSort) throws JSONException 
	{
		index = 0;
		this.isSort = isSort;

		if (itemObject != null)
		{
			if (itemObject.has("status") && !itemObject.isNull("status")) {
				status = itemObject.optString("status");
			}

			if (itemObject.has("vod_size") && !itemObject.isNull("vod_size")) {
				vod_size = itemObject.optString("vod_size");
			}

			if (itemObject.has("duration") && !itemObject.isNull("duration")) {
				duration = itemObject.optLong("duration");
			}

			if (itemObject.has("gchannel") && !itemObject.isNull("gchannel")) {
				gchannel = itemObject.optString("gchannel");
			}

			if (itemObject.has("director") && !itemObject.isNull("director")) {
				director = itemObject.optString("director");
			}

			if (itemObject.has("name") && !itemObject.isNull("name")) {
				name = itemObject.optString("name");
			}

			if (itemObject.has("abstract") && !itemObject.isNull("abstract")) {
				desc = itemObject.optString("abstract");
			}

			if (itemObject.has("actor") && !itemObject.isNull("actor")) {
				actor = itemObject.optString("actor");
			}

			if (itemObject.has("area") && !itemObject.isNull("area")) {
				area = itemObject.optString("area");
			}

			if (itemObject.has("year") && !itemObject.isNull("year")) {
				year = itemObject.optString("year");
			}

			if (itemObject.has("class") && !itemObject.isNull("class")) {
				classtype = itemObject.optString("class");
			}

			if (itemObject.has("type") && !itemObject.isNull("type")) {
				type = itemObject.optString("type");
			}
			// When both "hit" and "hits" are present, "hits" is read second and wins.
			if (itemObject.has("hit") && !itemObject.isNull("hit")) {
				hits = itemObject.optString("hit");
			}

			if (itemObject.has("hits") && !itemObject.isNull("hits")) {
				hits = itemObject.optString("hits");
			}

			if (itemObject.has("series") && !itemObject.isNull("series")) {
				series = itemObject.optString("series");
			}

			if (itemObject.has("dramadata") && !itemObject.isNull("dramadata")) {
				dramadata = itemObject.optString("dramadata");
			}

			if (itemObject.has("playurl") && !itemObject.isNull("playurl")) {
				playurl = itemObject.optString("playurl");
			}

			if (itemObject.has("intropic") && !itemObject.isNull("intropic")) {
				intropic = itemObject.optString("intropic");
			}

			if (itemObject.has("related") && !itemObject.isNull("related")) {
                related = itemObject.optString("related");
			}

			if (itemObject.has("pic") && !itemObject.isNull("pic")) {
				pic = itemObject.optString("pic");
			}

			// this. is needed because the String parameter updatetime shadows the long field.
			if (itemObject.has("updatetime") && !itemObject.isNull("updatetime")) {
				 this.updatetime = itemObject.optLong("updatetime");
			}

			if (itemObject.has("wap_url") && !itemObject.isNull("wap_url")) {
				wap_url = itemObject.optString("wap_url");
			}
			if (itemObject.has("copyright") && !itemObject.isNull("copyright")) {
				copyright = itemObject.optString("copyright");
			}
			if (itemObject.has("vodfee") && !itemObject.isNull("vodfee")) {
				 vodfee = itemObject.optString("vodfee");
			}
			if (itemObject.has("status2") && !itemObject.isNull("status2")) {
                status2 = itemObject.optString("status2");
			}

			if (itemObject.has("vods") && !itemObject.isNull("vods")) {
				try {
					// The list is created before the loop, so if element i is not an object, the
					// catch below keeps elements 0 to i-1 and drops the rest. An empty array
					// leaves vods null.
					JSONArray array = itemObject.optJSONArray("vods");
					if (array != null && array.length() > 0) {
						vods = new ArrayList<>();
						for (int i = 0; i < array.length(); i++) {
							PlayUrlInfoBean item = new PlayUrlInfoBean(array.getJSONObject(i));
							vods.add(item);							
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			if (itemObject.has("dramadatas") && !itemObject.isNull("dramadatas")) {
				try {
					JSONArray array = itemObject.optJSONArray("dramadatas");
					if (array != null && array.length() > 0) {
						dramadatas = new ArrayList<>();
						for (int i = 0; i < array.length(); i++) {
							// AssetDramaItemBean throws here on a non-numeric vod_price, which
							// ends this loop the same way as for vods.
							AssetDramaItemBean item = new AssetDramaItemBean(array.getJSONObject(i));
							dramadatas.add(item);							
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		if (!TextUtils.isEmpty(updatetime)) {
			try {
				// DateUtils.parseDate accepts the common HTTP date formats by default; any other
				// text falls into the empty catch and leaves timestamp at 0.
				Date date = DateUtils.parseDate(updatetime);
				this.timestamp = date.getTime();
			} catch (DateParseException e) {
			}
		}
	}

}
