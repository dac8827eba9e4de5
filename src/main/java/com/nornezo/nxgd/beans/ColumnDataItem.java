/*
 * Describes one column: name, id, type, its asset items, and a list of filter key/url entries.
 */
package com.nornezo.nxgd.beans;

import java.util.List;

public class ColumnDataItem extends BaseBean {
	
	public String column_name;
	public String column_id;
	public String column_type;
	public List<AssetItemBean> datas;
	public List<FilterItemBean> column_typestr ;
	
}
