/*
 * Holds one page of asset items: paging counters, a main list, subjects, a stick item and fixed
 * items. getFixeds marks its items as fixed every time it is read.
 */
package com.nornezo.nxgd.beans;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetPageItemBean extends BaseBean {
	private int page_no;

	private int page_total;
	
	private int page_count;

	public List<AssetItemBean> subjects;
	
	/**
	 * datas, stick and fixeds are private and reachable only through the accessors below. subjects
	 * is public as well as having accessors.
	 */
	private List<AssetItemBean> datas;
	
	
	private AssetItemBean stick;
	private List<AssetItemBean> fixeds;

	public AssetPageItemBean(){}

	public AssetPageItemBean(JSONObject obj, boolean pageCount) throws JSONException{

	}


	public AssetPageItemBean(JSONObject obj) throws JSONException {
		

	}	
	
	
	public List<AssetItemBean> getDatas() {
		return datas;
	}


	public List<AssetItemBean> getFixeds() {
		// Sets isFixed to true on each item and returns the same list. Returns null when no list
		// has been set.
		if (null != fixeds) {
			for (int i = 0; i < fixeds.size(); i++) {
				fixeds.get(i).isFixed = true;
			}
		}
		return fixeds;
	}

	public int getPage_count() {
		return page_count;
	}


	public int getPage_no() {
		return page_no;
	}


	public int getPage_total() {
		return page_total;
	}


	public AssetItemBean getStick() {
		return stick;
	}


	public List<AssetItemBean> getSubjects() {
		return subjects;
	}


	public void setDatas(List<AssetItemBean> datas) {
		this.datas = datas;
	}


	public void setFixeds(List<AssetItemBean> fixeds) {
		this.fixeds = fixeds;
	}


	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}


	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}


	public void setPage_total(int page_total) {
		this.page_total = page_total;
	}


	public void setStick(AssetItemBean stick) {
		this.stick = stick;
	}


	public void setSubjects(List<AssetItemBean> subjects) {
		this.subjects = subjects;
	}


	@Override
	public String toString() {
		// Prints only the three counters and datas; subjects, stick and fixeds are left out.
		return "AssetPageItemBean{page_no=" + page_no + ", page_total=" + page_total + ", page_count="
				+ page_count + ", datas=" + datas + "}";
	}
	
}
