/*
 * Page number and asset list; unlike most beans here, it does not extend BaseBean.
 */
package com.nornezo.nxgd.beans;

import java.util.List;

public class ChangeBean {
    public int page;
    public List<AssetItemBean> data;

}
