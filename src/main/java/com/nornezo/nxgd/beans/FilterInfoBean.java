/*
 * Groups filter options by type, area, year, classes and fee; each group is a list of key/url
 * items.
 */
package com.nornezo.nxgd.beans;

import java.util.List;

public class FilterInfoBean extends BaseBean {
	public List<FilterItemBean> type;
	public List<FilterItemBean> area;
	public List<FilterItemBean> year;
	public List<FilterItemBean> classes;
	public List<FilterItemBean> fee;
}
