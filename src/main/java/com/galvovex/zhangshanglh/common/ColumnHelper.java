/*
 * Keeps a news app's column data and builds a column's feed. Per-site chosen and unchosen column
 * lists are read from JSON files. A parent column's list is fetched into a cache file, then
 * parsed, and its version is recorded through the DAO. An article list is assembled from articles,
 * sub items, ads, a notice and a special. downloadColumns and loadColumns must use the same folder
 * and buildCacheKey name, since one writes the file the other reads. buildColumnArticleList splits
 * items into a top region and a content region, places ads by adOrder, and stores the top item
 * count in the static topItemCount.
 */
package com.galvovex.zhangshanglh.common;

import android.content.Context;

import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewsColumnAttBean;
import com.galvovex.zhangshanglh.bean.NoticeColumn;
import com.galvovex.zhangshanglh.provider.NewsColumnAttDao;
import com.galvovex.zhangshanglh.util.JsonUtil;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnHelper {

    /**
     * One downloader instance is shared by every downloadColumns call.
     */
    private static ArticleDownloader downloader = new ArticleDownloader();
    /**
     * Set only by buildColumnArticleList. It is reset to 0 at the start of each call and then set
     * to the number of merged top items, so it always reflects the most recent call.
     */
    public static int topItemCount;

    /**
     * Builds the cache file name shared by loadColumns and downloadColumns, e.g. ("getColumnsDy",
     * 3, 12) gives "getColumnsDy_siteId_3_parentColumnId_12".
     */
    public static String buildCacheKey(String uriName,
                                       int siteid, int parentColumnId) {

        StringBuffer nameBuffer = new StringBuffer();

        nameBuffer.append(uriName);
        nameBuffer.append("_siteId_");
        nameBuffer.append(siteid);
        nameBuffer.append("_parentColumnId_");
        nameBuffer.append(parentColumnId);

        return nameBuffer.toString();
    }

    /**
     * 读取已选栏目列表
     */
    public static ArrayList<Column> loadChosenColumns(Context mContext, int siteId) {
        // Starts empty, so a missing or unreadable file yields an empty list. Otherwise whatever
        // JsonUtil.jsonToColumns returns is passed back unchanged, including null if it yields
        // null.
        ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
        // The file is siteId/CustomColumn/chosenColumn under AppPaths.dataRoot, so each site keeps
        // its own selection.
        File customFile = AppPaths.getFile(mContext, siteId + File.separator + "CustomColumn", "chosenColumn", AppPaths.dataRoot);
        Logger.info("ReaderHelper", "自定义栏目文件是否存在==" + customFile.exists());
        if (customFile.exists()) {
            // 从文件中读取自定义栏目
            String customColumn = AppPaths.readFile(customFile);
            Logger.info("ReaderHelper", "读取自定义栏目文件中的数据==" + customColumn);
            if (customColumn != null) {
                Column mColumn;
                tempCustomColumn = JsonUtil.jsonToColumns(customColumn);
                if (tempCustomColumn != null && tempCustomColumn.size() > 0) {
                    // The loop only logs each parsed column; it does not filter or change the
                    // list.
                    for (int i = 0; i < tempCustomColumn.size(); i++) {
                        mColumn = tempCustomColumn.get(i);
                        Logger.info("ReaderHelper", "读取自定义栏目文件,"+ i +"==" + mColumn.toString());
                    }
                }
            }
        }
        return tempCustomColumn;
    }

    /**
     * 读取未选择栏目列表
     */
    public static ArrayList<Column> loadUnchosenColumns(Context mContext, int siteId) {
        ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
        // Same layout as the chosen list, but reads the sibling file unChosenColumn in the same
        // per-site folder.
        File customFile = AppPaths.getFile(mContext, siteId + File.separator + "CustomColumn", "unChosenColumn", AppPaths.dataRoot);
        Logger.info("ReaderHelper", "自定义栏目文件是否存在==" + customFile.exists());
        if (customFile.exists()) {
            // 从文件中读取自定义栏目
            String customColumn = AppPaths.readFile(customFile);
            Logger.info("ReaderHelper", "读取自定义栏目中没有选择的数据==" + customColumn);
            if (customColumn != null) {
                Column mColumn;
                tempCustomColumn = JsonUtil.jsonToColumns(customColumn);
                if (tempCustomColumn != null && tempCustomColumn.size() > 0) {
                    for (int i = 0; i < tempCustomColumn.size(); i++) {
                        mColumn = tempCustomColumn.get(i);
                        Logger.info("ReaderHelper", "读取自定义栏目中没有选择的数据,"+ i +"==" + mColumn.toString());
                    }
                }
            }
        }
        return tempCustomColumn;
    }

    //从缓存文件读取栏目列表，并保存该栏目的版本信息
    public static ArrayList<Column> loadColumns(Context mContext,int siteid, int parentColumnId) {
        // Stays empty when the cache file is missing, has no columns, or fails before the first
        // column is added.
        ArrayList<Column> serviceColumn = new ArrayList<Column>();
        JSONArray columnArray = new JSONArray();
        JSONObject jsonObj ;
        InputStream in = null; // 读取
        long attIdVersion = 0L;
        int listSize = 0;
        // Folder NewsClient/parentColumnId plus the buildCacheKey name must match downloadColumns
        // exactly, or the downloaded file is never found.
        String fileName = ColumnHelper.buildCacheKey("getColumnsDy"
                , siteid, parentColumnId);
        String folderName = "NewsClient" + File.separator + parentColumnId;
        File file = AppPaths.getFile(mContext, folderName
                , fileName, AppPaths.storageRoot());
        try {
            if (file.exists()) {
                in = new FileInputStream(file);
                String strColumns = AppPaths.readStream(in);
                System.out.println("getColumnsByAttId："
                        + "strColumns===" + strColumns);
                Logger.info("ReaderHelper", "getColumnsByAttId："
                        + "strColumns===" + strColumns);
                if (strColumns != null) {
                    jsonObj = new JSONObject(strColumns);
                    // getLong throws when "version" is absent, so the catch below returns an empty
                    // list and saves no version.
                    attIdVersion = jsonObj.getLong("version"); //被观察对象的版本号

                    columnArray = (JSONArray) jsonObj.get("columns");//被观察对象下的所有子栏目
                    Logger.info("ReaderHelper", "getColumnsByAttId===columnArray==="+columnArray);
                }
                if (columnArray != null) {
                    listSize = columnArray.length();
                }
                // The version is saved only after every column parsed, so an empty "columns" array
                // leaves the stored record untouched.
                if(listSize != 0){
                    serviceColumn = new ArrayList<Column>();
                    for (int i = 0; i < listSize; i++) {
                        JSONObject js = (JSONObject) columnArray.get(i);
                        Column column = new Column();
                        // columnId, columnName and topCount are read with getInt/getString and
                        // throw when missing. That stops the loop: columns already added are still
                        // returned, but the version is not saved. The other fields fall back to
                        // the defaults given to opt*.
                        column.setColumnId(js.getInt("columnId"));
                        column.setColumnName(js.getString("columnName"));
                        column.setColumnImgUrl(js.optString("phoneIcon", ""));
                        column.setHighColumnImgUrl(js.optString("padIcon", ""));
                        column.setLinkUrl(js.optString("linkUrl",""));
                        column.setColumnTopNum(js.getInt("topCount"));
                        column.setColumnType(js.optString("columnType","0"));
                        column.setColumnStyle(js.optString("columnStyle","0"));
                        column.setColumnValue(js.optString("columnvalue",""));
                        column.setShowcolumn(js.optBoolean("noShowcolumn",false));
                        column.setForbidden(js.optBoolean("isForbidden",false));
                        column.setDescription(js.optString("description",""));
                        column.setFullNodeName(js.optString("fullNodeName",""));
                        serviceColumn.add(column);//添加栏目类别对象
                    }
                    NewsColumnAttBean mObjs = new NewsColumnAttBean();
                    mObjs.setNewsColumnAttType(parentColumnId);//被观察对象类型
                    mObjs.setNewsColumnAttVersion(attIdVersion);//被观察对象的版本号
                    mObjs.setNewsSiteId(siteid);
                    // parentColumnId is stored as the record's type, so each parent column keeps
                    // its own version per site.
                    ColumnHelper.saveColumnAtt(mContext,mObjs,attIdVersion);//添加被观察对象数据
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        } finally {
            // Closing in finally releases the stream even when JSON parsing throws.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return serviceColumn;
    }

    /**
     * map carries JSON strings under "articles", "sub", "adv", "notice" and "special", plus
     * "rownum", "lastID", "subname", "suburl", "cid" and "specialsub". The result is the merged
     * top items, then the notice, then the special, then the merged content items. Every value in
     * each item map is a string.
     */
    public static ArrayList<HashMap<String, String>> buildColumnArticleList(HashMap map, int topCount) {

        ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> tempList = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> advList = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> noticeList = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> specialList = new ArrayList<HashMap<String, String>>();

        JSONArray docsList;
        JSONObject jsonObj;
        // Reset first so a call that fails early leaves 0 rather than the previous call's count.
        topItemCount = 0;
        int noticeLastID = 0;
        int rowNum = 0;
        int listSize;

        try {
            if (map != null && map.containsKey("articles")) {
                docsList = new JSONArray((String) map.get("articles"));
                if (docsList.length() > 0) {
                    listSize = docsList.length();
                    Logger.warn("==articles===listSize=" + listSize, "");
                    for (int i = 0; i < listSize; i++) {
                        jsonObj = new JSONObject(docsList.get(i).toString());
                        // optInt yields 0 when "isHide" is absent, so only articles with a nonzero
                        // isHide are skipped.
                        if (jsonObj.optInt("isHide") == 0) {
                            Iterator it = jsonObj.keys();
                            HashMap<String, String> columnsMap = new HashMap<String, String>();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                // Values are stringified, so nested objects or arrays arrive as
                                // JSON text in the map.
                                String value = jsonObj.get(key).toString();
                                columnsMap.put(key, value);
                            }
                            if (columnsMap.size() > 0) {
                                columnList.add(columnsMap);
                            }
                        }
                    }
                }
            }

            if (map != null && map.containsKey("rownum")) {
                // Any nonzero rownum sends every item to the content region in the split below,
                // leaving no top columns.
                rowNum = Integer.parseInt(map.get("rownum").toString());
                Logger.warn("========rowNum===", "" + rowNum);
            }
            if (map != null && map.containsKey("sub")) {
                docsList = new JSONArray((String) map.get("sub"));
                // All "sub" entries go into one map, so a key repeated in a later entry overwrites
                // the earlier value. The whole sub block becomes a single item placed after the
                // articles.
                HashMap<String, String> columnsMap = new HashMap<String, String>();
                if (docsList.length() > 0) {
                    listSize = docsList.length();
                    for (int i = 0; i < listSize; i++) {
                        jsonObj = new JSONObject(docsList.get(i).toString());
                        Iterator it = jsonObj.keys();
                        while (it.hasNext()) {
                            String key = it.next().toString();
                            String value = jsonObj.get(key).toString();
                            columnsMap.put(key, value);
                        }
                    }
                }
                if (map != null && map.containsKey("subname")) {
                    columnsMap.put("subname", (String) map.get("subname"));
                }
                if (map != null && map.containsKey("suburl")) {
                    columnsMap.put("suburl", (String) map.get("suburl"));
                }
                if (map != null && map.containsKey("cid")) {
                    columnsMap.put("cid", (String) map.get("cid"));
                }
                if (columnsMap.size() > 0) {
                    columnList.add(columnsMap);
                }
            }
            if (map != null && map.containsKey("adv")) {
                docsList = null;
                try {
                    // A malformed "adv" string is ignored here and leaves docsList null, so the ad
                    // step is skipped without aborting the build.
                    docsList = new JSONArray((String) map.get("adv"));
                } catch (Exception e) {
                }
                if (docsList != null) {
                    if (docsList.length() > 0) {
                        listSize = docsList.length();
                        // Consecutive entries are compared before sorting. An ad is dropped only
                        // when both its adOrder and type equal the previous entry's; e.g.
                        // (2,1),(2,1),(2,2) keeps the first and third.
                        int tmpOrder = 8;
                        int tmpType = 8;
                        for (int i = 0; i < listSize; i++) {
                            jsonObj = new JSONObject(docsList.get(i).toString());
                            HashMap<String, String> columnsMap = new HashMap<String, String>();
                            Iterator it = jsonObj.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                String value = jsonObj.get(key).toString();
                                columnsMap.put(key, value);
                            }
                            if (columnsMap.size() > 0) {
                                // articleType "8" marks the map as an ad; the notice uses "110"
                                // and the special uses "111".
                                columnsMap.put("articleType", "8");
                                if(!(tmpOrder == jsonObj.getInt("adOrder"))){
                                    advList.add(columnsMap);
                                }else if(tmpOrder == jsonObj.getInt("adOrder") && !(tmpType == jsonObj.getInt("type"))){
                                    advList.add(columnsMap);
                                }
                                tmpOrder = jsonObj.getInt("adOrder");
                                tmpType = jsonObj.getInt("type");
                            }
                        }
                    }
                }
            }

            if (map != null && map.containsKey("notice")) {
                NoticeColumn noticeColumn = NoticeColumn.objectFromData((String) map.get("notice"));
                // When "notice" is present, "lastID" must also be present as an Integer. Otherwise
                // the cast or unboxing throws and the catch ends the build.
                noticeLastID = (Integer) map.get("lastID");
                Logger.warn("========noticeLastID=", "" + noticeLastID);
                HashMap<String, String> noticeMap = new HashMap<String, String>();
                // The notice is added only when visible, holding at least one article, and when
                // articles or sub items exist.
                if (noticeColumn != null && noticeColumn.getColumn().getIsHide() == 0
                        && noticeColumn.getColumn().getArticleSize() > 0) {
                    if (columnList.size() > 0) {
                        noticeMap.put("articleType", "110");
                        noticeMap.put("noticeName", noticeColumn.getColumn().getColumnName());
                        noticeMap.put("noticeJson", (String) map.get("notice"));
                        noticeList.add(noticeMap);
                    }
                }
            }
            // "specialsub" is copied even if absent, in which case the map holds null under
            // specialSub.
            if (map != null && map.containsKey("special")) {
                if (columnList.size() > 0) {
                    HashMap<String, String> specialMap = new HashMap<String, String>();
                    specialMap.put("articleType", "111");
                    specialMap.put("specialJson", (String) map.get("special"));
                    specialMap.put("specialSub", (String) map.get("specialsub"));
                    specialList.add(specialMap);
                }
            }

            // Sorts ads ascending by numeric adOrder; Collections.sort is stable, so equal orders
            // keep their input order. A non-numeric adOrder throws and ends the build.
            Collections.sort(advList, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> o1, Map<String, String> o2) {
                    int map1value = Integer.parseInt(o1.get("adOrder"));
                    int map2value = Integer.parseInt(o2.get("adOrder"));
                    return map1value - map2value;
                }
            });

            ArrayList<HashMap<String, String>> topAdvList = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> topColumnList = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> contentAdvList = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> contentColumnList = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> tempAllTopColumnList;
            ArrayList<HashMap<String, String>> tempAllContentColumnList;

            tempAllTopColumnList = new ArrayList<HashMap<String, String>>();
            tempAllContentColumnList = new ArrayList<HashMap<String, String>>();

            ArrayList<HashMap<String, String>> mergedTopList = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> mergedContentList = new ArrayList<HashMap<String, String>>();

            //按置顶数把栏目分到顶部列表和正文列表
            for (int i = 0; i < columnList.size(); i++) {
                // With topCount 3, rowNum 0 and five items, items 0 to 2 go to the top region and
                // items 3 and 4 to the content region.
                HashMap<String, String> tempMap = columnList.get(i);
                //如果小于置顶数topCount，把对应position小的栏目先放入顶部列表中
                if (i < topCount && rowNum == 0) {

                    topColumnList.add(tempMap);
                } else {
                    contentColumnList.add(tempMap);
                }
            }
            //把未过期的广告按类型分到顶部广告列表和正文广告列表中
            if (advList.size() > 0) {
                // Ads with type "1" are top ads and all others are content ads. Either kind is
                // dropped when isAdvValid says its endTime has passed.
                for (int i = 0; i < advList.size(); i++) {
                    HashMap<String, String> advTempMap = advList.get(i);
                    boolean containsKey = advTempMap.containsKey("type");
                    if (containsKey && "1".equalsIgnoreCase(advTempMap.get("type"))) {
                        String endTime = advTempMap.get("endTime");
                        boolean mAdvValid = isAdvValid(endTime);

                        if (mAdvValid) {
                            topAdvList.add(advTempMap);
                        }
                    } else {
                        String endTime = advTempMap.get("endTime");
                        boolean mAdvValid = isAdvValid(endTime);
                        if (mAdvValid) {
                            contentAdvList.add(advTempMap);
                        }
                    }
                }
            }

            int[] advOrder = null;
            if (topAdvList.size() > 0) {
                advOrder = new int[topAdvList.size()];
                for (int i = 0; i < topAdvList.size(); i++) {
                    advOrder[i] = Integer.parseInt(topAdvList.get(i).get("adOrder"));
                }
            }
            int[] advOrder2 = null;
            if (contentAdvList.size() > 0) {
                advOrder2 = new int[contentAdvList.size()];
                for (int i = 0; i < contentAdvList.size(); i++) {
                    advOrder2[i] = Integer.parseInt(contentAdvList.get(i).get("adOrder"));
                }
            }

            //设置置顶的操作
            int ad_index = 0;
            int ad_sum = 0;
            int topColSum = 0;
            int topAdSum = 0;
            
            if(topColumnList.size() > 0){
            topColSum = topColumnList.size();
            }
            if(topAdvList.size() > 0){
            // Top ads are sorted, so the last adOrder is the highest one, and the loop gets enough
            // slots to reach every ad position.
            topAdSum = Integer.parseInt(topAdvList.get(topAdvList.size()-1).get("adOrder"));
            }
            // adOrder is a 1-based position in the merged list. ad_sum counts positions filled,
            // and ad_index counts iterations taken by ads, so i - ad_index indexes the next
            // column. E.g. columns A, B, C and one ad with order 2 give five passes: A; ad (ad_sum
            // 2, ad_index 1); B at index 1; C at index 2; and an empty pass. The result is A, ad,
            // B, C.
            for(int i=0; i < topColSum + topAdSum; i++){
            	boolean containsAdOrder=false;
            	if (topAdvList.size() > 0) {
	                for (int j = 0; j < topAdvList.size(); j++) {
	                    if (Integer.parseInt(topAdvList.get(j).get("adOrder")) == ad_sum + 1) {
	                        mergedTopList.add(topAdvList.get(j));
	                        // ad_index rises once per pass even when ads with consecutive orders,
	                        // such as 2 and 3, are both placed in it, because ad_sum+1 moves up
	                        // after each match. A second ad with an equal adOrder never matches
	                        // and is left out.
	                        if(!containsAdOrder){
	                            ad_index++;
	                        }
	                        ad_sum++;
	                        containsAdOrder=true;
	                    }
	                }
            	}
                if (!containsAdOrder) {
                	if (topColumnList.size() > 0) {
	                    if(topColumnList.size() > (i - ad_index)){
	                    	mergedTopList.add(topColumnList.get(i-ad_index));
	                    	ad_sum++;
	                    }
                	}
                }
                // When a pass places nothing, e.g. after the columns run out, ad_sum is advanced
                // so later adOrders still line up with their positions.
                if(ad_sum == i){
                    ad_sum++;
                }
            }
            tempAllTopColumnList.addAll(mergedTopList);
            
            // Counts only merged columns and top ads; the notice and special appended below are
            // excluded.
            topItemCount = tempAllTopColumnList.size();
            //noticeList和根据数组栏目Json生成的栏目合并
            if (noticeList.size() > 0 && noticeLastID == 0) {
                // The notice is added only when lastID is 0; otherwise it is left out of the list.
                tempAllTopColumnList.addAll(noticeList);
            }
            //specialList和根据数组栏目Json生成的栏目合并
            if (specialList.size() > 0 && columnList.size() > 0) {
                tempAllTopColumnList.addAll(specialList);
            }
            tempList.addAll(tempAllTopColumnList);
            //设置正文的操作
            ad_sum = 0;
            // Counters restart so content-region ad positions are counted from the first content
            // item.
            ad_index = 0;
            
            int conColSum = 0;
            int conAdSum = 0;
            
            if(contentColumnList.size() > 0){
            	conColSum = contentColumnList.size();
            }
            if(contentAdvList.size() > 0){
            	// The highest content adOrder sets extra passes, so an order of 45 adds 45 passes
            	// even if most place nothing.
            	conAdSum = Integer.parseInt(contentAdvList.get(contentAdvList.size()-1).get("adOrder"));
            }
            
            for(int i=0; i < conColSum + conAdSum; i++){
            	boolean containsAdOrder=false;
            	if (contentAdvList.size() > 0) {
	                for (int j = 0; j < contentAdvList.size(); j++) {
	                	// adOrder is taken modulo 20, with multiples of 20 mapped to 20, so 25
	                	// targets position 5 just like 5. ad_sum is not reset in this loop, so
	                	// only the first 20 content positions can receive ads.
	                	if(Integer.parseInt(contentAdvList.get(j).get("adOrder")) % 20 == 0){
	                		if(20 == ad_sum + 1){
	                			mergedContentList.add(contentAdvList.get(j));
	                			if(!containsAdOrder){
	                				ad_index++;
	                			}
	                			ad_sum++;
	                            containsAdOrder=true;
	                		}
	                	}else{
			                if (Integer.parseInt(contentAdvList.get(j).get("adOrder")) % 20 == ad_sum + 1) {
			                	mergedContentList.add(contentAdvList.get(j));
			                    if(!containsAdOrder){
			                        ad_index++;
			                    }
			                    ad_sum++;
			                    containsAdOrder=true;
			                }
	                	}
	                }
            	}
                if (!containsAdOrder) {
                	if (contentColumnList.size() > 0) {
	                    if(contentColumnList.size() > (i - ad_index)){
	                    	// Columns are indexed past the ad passes the same way as in the top
	                    	// region.
	                    	mergedContentList.add(contentColumnList.get(i-ad_index));
	                    	ad_sum++;
	                    }
                	}
                }
                if(ad_sum == i){
                	ad_sum++;
                }
            }
            tempAllContentColumnList.addAll(mergedContentList);
            // Content items always follow the top items, notice and special.
            tempList.addAll(tempAllContentColumnList);
        } catch (Exception e) {
            // On any exception, tempList holds only what was added before the failure. That is
            // nothing if parsing failed, and the top part if the content merge failed.
            e.getStackTrace();
            e.getMessage();
            Logger.warn("====ReaderHelper.getColumnArticalsList.e.getMessage====", e.getMessage());
        }
        return tempList;
    }

    /**
     * Valid only when the current time, at second precision, is strictly before endTime in
     * "yyyy-MM-dd HH:mm:ss" form. An equal second, a null value or an unparseable value returns
     * false.
     */
    public static boolean isAdvValid(String advEndTime) {
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // Formatting then parsing drops milliseconds, so both dates compare at whole-second
        // precision.
        String curTime = df.format(new Date());
        try {
            Date curDate = df.parse(curTime);
            Date advData = df.parse(advEndTime);
            if (curDate.getTime() > advData.getTime()) {
                return false;
            } else if (curDate.getTime() < advData.getTime()) {
                return true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    public static int downloadColumns(Context context,String pubServer,int siteid, int parentColumnId
    		, long version) {
        // pubServer is used as a prefix, so it must already end with the path separator the server
        // expects.
        String columnsUrl = pubServer + "getColumnsDy";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnsUrl);
        urlSB.append("?siteId=");
        urlSB.append(siteid);
        urlSB.append("&parentColumnId=");
        urlSB.append(parentColumnId);
        urlSB.append("&version=");
        urlSB.append(version);
        urlSB.append("&columnType=");
        urlSB.append("-1");

        String fileName = ColumnHelper.buildCacheKey("getColumnsDy"
                , siteid, parentColumnId);
        String folderName = "NewsClient" + File.separator + parentColumnId;

        // The response is written to the same folder and buildCacheKey name that loadColumns
        // reads. The downloader's result code is returned unchanged.
        int result = downloader.downloadFile(context, urlSB.toString()
                , folderName, fileName, AppPaths.storageRoot(), null, null, true);
        Logger.info("dev", "AAA----url-1-result= " + result);
        return result;
    }

    public static void saveColumnAtt(Context mContext,NewsColumnAttBean columnBean,long version) {
        // A new DAO is opened for each save and closed right after, so no connection is held
        // between calls.
        NewsColumnAttDao newsColumnAttObj = new NewsColumnAttDao(mContext);
        newsColumnAttObj.open();
        newsColumnAttObj.saveOrUpdate(columnBean,version);
        newsColumnAttObj.close();
    }
}
