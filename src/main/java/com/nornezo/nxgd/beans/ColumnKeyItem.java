/*
 * Name and url pair. The JSON constructor sets each one only when it is present and not null,
 * leaving null otherwise.
 */
package com.nornezo.nxgd.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnKeyItem extends BaseBean {

	public String name;
	public String url;
	
	public ColumnKeyItem(){}
	
	public ColumnKeyItem(JSONObject obj) throws JSONException {
	    if(!isNull(obj,"name")) {
            name = obj.optString("name");
	    }
		if(!isNull(obj,"url")) {
            url = obj.optString("url");
	    }
	}
}
