/*
 * Holds a static catalogue of categories. A class initializer fills a shared list with two
 * CategoryDO entries. Three factory methods build further categories on demand. findCategory
 * searches the shared list and returns a copy. The URL constants are built by appending path
 * segments that end in "/id/" to RetrofitManager.apiUrl.
 */
package com.nornezo.nxgd;

import com.nornezo.nxgd.beans.CategoryDO;
import com.nornezo.nxgd.network.RetrofitManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryConfig {

    public static final String vodInfoUrl = RetrofitManager.apiUrl + "vodinfo/id/";
    public static final String relatedVodUrl = RetrofitManager.apiUrl + "relatedVod/id/";
    /**
     * This list is public, mutable and static. Its order is insertion order, which does not follow
     * the index field: the first entry has index 1 and the second has index 0.
     */
    public static List<CategoryDO> categories = new ArrayList<>();
    static {
        String columnInfoUrl = RetrofitManager.apiUrl + "columninfo/id/";

        CategoryDO dianying_dy = new CategoryDO();
        dianying_dy.name = "电影";
        dianying_dy.cid = "1";
        dianying_dy.type_name = "dy";
        dianying_dy.statisticName = "dianying";
        dianying_dy.show_type = 1;
        dianying_dy.show_list_type = 1;
        dianying_dy.index = 1;
        categories.add(dianying_dy);

        CategoryDO dianshiju_dsj = new CategoryDO();
        dianshiju_dsj.name = "电视剧";
        dianshiju_dsj.cid = "11";
        dianshiju_dsj.type_name = "dsj";
        dianshiju_dsj.statisticName = "dianshiju";
        dianshiju_dsj.show_type = 1;
        dianshiju_dsj.show_list_type = 1;
        dianshiju_dsj.index = 0;
        categories.add(dianshiju_dsj);

    }

    /**
     * @return 资讯
     */
    public static CategoryDO newsCategory(){
        // Each call returns a new instance that is not added to categories, so findCategory in
        // this class does not return it.
        CategoryDO newsDO =new CategoryDO();
        newsDO.name = "资讯";
        newsDO.cid = "22";
        newsDO.type_name = "zx";
        newsDO.statisticName = "zixun";
        newsDO.show_type = 0;
        newsDO.show_list_type = 0;
        newsDO.index = 8;
        return newsDO;
    }

    /**
     * @return 综艺
     */
    public static CategoryDO getVarietyCategory(){
        // Also a fresh instance on every call, outside categories; show_list_type is 0 while
        // show_type is 1.
        CategoryDO varietyDO =new CategoryDO();
        varietyDO.name = "综艺";
        varietyDO.cid = "37";
        varietyDO.type_name = "zy";
        varietyDO.statisticName = "zongyi";
        varietyDO.show_type = 1;
        varietyDO.show_list_type = 0;
        varietyDO.index = 2;
        return varietyDO;
    }

    /**
     * This is the only category here with show_type and show_list_type set to 2; the others use 0
     * or 1.
     */
    public static CategoryDO liveCategory(){
        CategoryDO newsDO =new CategoryDO();
        newsDO.name = "直播";
        newsDO.cid = "2018";
        newsDO.type_name = "zb";
        newsDO.statisticName = "zhibo";
        newsDO.show_type = 2;
        newsDO.show_list_type = 2;
        newsDO.index = 14;
        return newsDO;
    }

    /**
     * Returns a clone of the first list entry that matches any one non-null argument, so the test
     * is OR rather than AND. Null arguments are ignored, so passing all nulls returns null.
     * Example: findCategory(null, "11", null) skips the first entry (cid "1") and returns a copy
     * of the second. Passing the first entry's name together with "11" returns the first entry,
     * because it is checked first.
     */
    public static CategoryDO findCategory(String name,String cid,String type_name){
        try {
            for (CategoryDO categoryDO : categories){
                if ((name!=null && name.equals(categoryDO.name))
                        ||(cid!=null &&cid.equals(categoryDO.cid))
                        ||(type_name!=null && type_name.equals(categoryDO.type_name))
                        ){
                    // Returning a copy lets callers change fields without altering the shared
                    // entry. The clone is shallow, so the Date reference is still shared.
                    return categoryDO.clone();
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
