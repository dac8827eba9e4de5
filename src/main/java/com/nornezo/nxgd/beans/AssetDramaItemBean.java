/*
 * Holds one episode entry parsed from JSON. RDJJDO builds a list of these from its "dramadatas"
 * array, and AssetItemBean.sortDramadatas orders them by episode_no.
 */
package com.nornezo.nxgd.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetDramaItemBean extends BaseBean {
	public String episode_no;
	
	public String episodeid;
	
	public String episode_name;
	
	public String episode_pic;
	/**
	 * Stays -1 when "vod_price" is absent or JSON null.
	 */
	public int vod_price = -1;
	public String episode_sign;
	/**
	 * Not read from JSON; it stays false until something sets it.
	 */
	public boolean isDownloaded = false;
	
	public AssetDramaItemBean(){}
	
	public AssetDramaItemBean(JSONObject object) throws JSONException {
		if(!isNull(object,"episode_no")) {
            episode_no = object.optString("episode_no");
	    }
		
		if(!isNull(object,"episodeid")) {
            episodeid = object.optString("episodeid");
	    }
		
		if(!isNull(object,"episode_name")) {
            episode_name = object.optString("episode_name");
	    }
		
		if(!isNull(object,"episode_pic")) {
            episode_pic = object.optString("episode_pic");
	    }
		
		if(!isNull(object,"vod_price")) {
			// getInt throws JSONException when the value cannot be read as a number. RDJJDO
			// catches it, which stops reading any further episodes.
			vod_price = object.getInt("vod_price");
	    }
		if(!isNull(object,"episode_sign")) {
			episode_sign = object.optString("episode_sign");
		}
		
	}

	
	@Override
	public String toString() {
		// The output leaves out episode_sign and isDownloaded.
		return "AssetDramaItemBean{episode_no='" + episode_no + "', episodeid='" + episodeid + "', episode_name='"
				+ episode_name + "', episode_pic='" + episode_pic 
				+ "', vod_price='" + vod_price + "'}";
	}
	

}
