/*
 * One page of asset items with a total, a count, and a page number held as a string.
 */
package com.nornezo.nxgd.beans;

import java.util.List;

public class ChanelListBean extends BaseBean{
    public int page_total;
    public String page_no;
    public int page_count;
    public List<AssetItemBean> datas;
}
