/*
 * One filter option: a key and its url.
 */
package com.nornezo.nxgd.beans;

public class FilterItemBean extends BaseBean {
	public String key;
	public String url;

}
