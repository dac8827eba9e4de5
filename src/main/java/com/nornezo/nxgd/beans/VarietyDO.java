/*
 * Plain data holder for a variety show's detail fields, with no behaviour.
 */
package com.nornezo.nxgd.beans;

/**
 * 综艺详情。
 */
public class VarietyDO extends BaseBean {
	public String name;
	public String series;
	public String typestr;
	public String livename;
	public String director;
	public String desc;
}
