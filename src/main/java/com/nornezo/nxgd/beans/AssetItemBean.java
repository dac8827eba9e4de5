/*
 * Generic list item whose fields are bound from JSON, including Gson-named keys. It is also a
 * multi-type adapter entity whose view type comes from itemTypes. It adds a field-by-field
 * comparison and a helper that sorts episode lists by number.
 */
package com.nornezo.nxgd.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.nornezo.adapter.base.entity.MultiItemEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetItemBean extends BaseBean implements MultiItemEntity{

	public int spanSize;

	/**
	 * Returned by getItemType; it is 3 unless a caller assigns another value.
	 */
	public int itemTypes = 3;
	
	public String id;
	public String name;
    public int rec_mark;
	/**
	 * Gson maps the JSON key "abstract" to this field because abstract is a Java keyword; "class"
	 * below is handled the same way.
	 */
	@SerializedName("abstract")
	public String desc = "";
	
	@SerializedName("class")
	public String classname;
	
	public String type;
	
	public String pic;

    public String url;
	
	public int duration;

	public String series;
	
	public String updatetime;

	public String column_type;

	public String change_type;

	public String column_url;
	
	public String stytle_type = "";
	public String mark_img;

	public String title;
	public String info;
	public String pop;
	public String change_url;
	public int change_count = 0;



	public int fee;
	
	public boolean isNeedDivider;
	/**
	 * AssetPageItemBean.getFixeds sets this to true.
	 */
	public boolean isFixed = false;

	public String intropic;
	public String small_vod;
	
	public String episode_select;
		
	public AssetItemBean(){}
	
	public AssetItemBean(JSONObject obj) throws JSONException {
		
	}

	/**
	 * This overloads equals(Object) rather than overriding it, so code that calls equals(Object)
	 * still compares by identity. When the argument's title is empty it compares name, otherwise
	 * title. It then requires pic, url, info, type, updatetime and desc to match as well.
	 */
	public boolean equals(AssetItemBean bean){
		if (bean == null)
			return false;
		if (TextUtils.isEmpty(bean.title)){
			if (bean.name.equals(this.name) &&
					bean.pic.equals(this.pic)&&
					bean.url.equals(this.url)&&
					bean.info.equals(this.info)&&
					bean.type.equals(this.type)&&
					bean.updatetime.equals(this.updatetime)&&
					bean.desc.equals(this.desc)
					){
				return true;
			}
		}else {
			if (bean.title.equals(this.title) &&
					bean.pic.equals(this.pic)&&
					bean.url.equals(this.url)&&
					bean.info.equals(this.info)&&
					bean.type.equals(this.type)&&
					bean.updatetime.equals(this.updatetime)&&
					bean.desc.equals(this.desc)
					){
				return true;
			}
		}
		return  false;
	}
	@Override
	public int getItemType() {
		return itemTypes;
	}

	/**
	 * Sorts in place by episode_no parsed as an int: ascending when mSort is true, otherwise
	 * descending. For example, "10","2","7" becomes 2,7,10 or 10,7,2. A non-numeric or null
	 * episode_no stops the sort and the exception is swallowed. The same list reference is
	 * returned either way.
	 */
	protected List<AssetDramaItemBean> sortDramadatas(List<AssetDramaItemBean> list, final boolean mSort)
	{	  
	    try {
	    	Collections.sort(list, new Comparator<AssetDramaItemBean>() {  
	            @Override  
	            public int compare(AssetDramaItemBean lhs, AssetDramaItemBean rhs) {
	            	Integer id1 = Integer.parseInt(lhs.episode_no);
	            	Integer id2 = Integer.parseInt(rhs.episode_no);
	            	if (mSort) {
	                  return( id1.compareTo(id2) );
	            	} else {
	                  return( id2.compareTo(id1) );
	           		}
	            }
	        });
		} catch (java.lang.NumberFormatException e) {
		}catch (java.lang.NullPointerException e) {
		} 	catch (Exception e) {
		}
	    
	    return (list); 
	}


}
