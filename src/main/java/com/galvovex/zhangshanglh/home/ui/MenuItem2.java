/*
 * Holds one menu entry's label, icon resource id, visibility flag, sort number and new-data
 * marker. The constructor sets every field, and only the new-data marker can change afterwards.
 */
package com.galvovex.zhangshanglh.home.ui;

public class MenuItem2 {

	private String leftName;// 菜单名称
	private int leftIcon;// 菜单图标
	private boolean isShow;
	private int sort;// 排序号
	private boolean showNewData;//是否显示新数据

	public MenuItem2(String leftName, int leftIcon, String leftIconName, boolean isShow, int sort,boolean isShowNewData) {
		super();
		this.leftName = leftName;
		this.leftIcon = leftIcon;
		this.isShow = isShow;
		this.sort = sort;
		this.showNewData = isShowNewData;
	}

	public int getLeftIcon() {
		return leftIcon;
	}


	public String getLeftName() {
		return leftName;
	}

	public boolean isShow() {
		return isShow;
	}

	public int getSort() {
		return sort;
	}

	public boolean isShowNewData() {
		return showNewData;
	}

	public void setShowNewData(boolean showNewData) {
		this.showNewData = showNewData;
	}
}
