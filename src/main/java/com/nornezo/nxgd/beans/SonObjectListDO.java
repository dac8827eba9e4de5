/*
 * Sub-episode groups: each inner list in datas is one group.
 */
package com.nornezo.nxgd.beans;

import java.util.List;

/**
 * 综艺子集分组，每组一个列表。
 */
public class SonObjectListDO extends BaseBean {
	public List<List<SonListDO>> datas;
}
