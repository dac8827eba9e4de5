/*
 * One playable source (url, cdn type, bitrate label and size), read from one JSON entry of
 * RDJJDO's "vods" array.
 */
package com.nornezo.nxgd.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayUrlInfoBean  extends BaseBean {

	public String url;
	/**
	 * cdntype and bitrate keep these defaults when the JSON omits their keys or sets them to null.
	 */
	public String cdntype = "P2p";
	public String bitrate = "普清";
	public String vod_size;

	public PlayUrlInfoBean(){}

	public PlayUrlInfoBean(JSONObject obj) throws JSONException {
		if(!isNull(obj,"cdntype")) {
			cdntype = obj.optString("cdntype");
		}

		if(!isNull(obj,"hd")) {
			// The bitrate label comes from the "hd" key.
			bitrate = obj.optString("hd");
		}

		if(!isNull(obj,"url")) {
			url = obj.optString("url");
		}

		if (obj.has("vod_size") && !obj.isNull("vod_size")) {
			vod_size = obj.optString("vod_size");
		}
	}

	/**
	 * Copies all four fields from bean; a null argument leaves this object unchanged.
	 */
	public void copy(PlayUrlInfoBean bean){
		if (null != bean){
			this.bitrate = bean.bitrate;
			this.url = bean.url;
			this.cdntype = bean.cdntype;
			this.vod_size = bean.vod_size;
		}
	}

}
