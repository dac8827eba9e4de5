/*
 * Plain holder for one item's id, name, picture, time, info and ym strings, filled from a JSON
 * object.
 */
package com.nornezo.nxgd.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtSubsetItem extends BaseBean
{
	public String id;
	public String name;
	public String pic;
	public String time;

	public String info;
	public String ym;
	
	public ArtSubsetItem(){}
	
	/**
	 * Each field is set only when its key exists and is not JSON null; otherwise it stays null.
	 * optString turns numbers and other non-string values into their text.
	 */
	public ArtSubsetItem(JSONObject object) throws JSONException {
	    if(!isNull(object,"id")) {
            id = object.optString("id");
	    }
		if(!isNull(object,"name")) {
            name = object.optString("name");
	    }
		
		if(!isNull(object,"pic")) {
            pic = object.optString("pic");
	    }
		if(!isNull(object,"time")) {
            time = object.optString("time");
	    }
		if(!isNull(object,"info")) {
            info = object.optString("info");
	    }
		if(!isNull(object,"ym")) {
            ym = object.optString("ym");
	    }
	}
}
