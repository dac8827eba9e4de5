/*
 * Loads one page of a column's news list and hands it to a HomeView. refresh and loadMore set the
 * paging flags and, like start, call loadNewsListData. For the first page of a 生活 or 推荐 column
 * that method fetches sub-columns before calling requestNewsList; other loads call requestNewsList
 * directly. The response is parsed in one of two layouts chosen by isRec, gathered into a map,
 * turned into item maps by ColumnHelper.buildColumnArticleList, and then passed to
 * expandRecArticles, which splices each type-10 item's recommended articles in after it. The
 * paging pointers lastDocId, rowNumber and adLastId live in fields and reach the view through
 * showPageResult, so the caller can pass them to the next loadMore.
 */
package com.galvovex.zhangshanglh.column.presenter;

import android.content.Context;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.bean.NoticeColumn;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.view2.HomeView;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.column.sync.ColumnRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.home.model.NewsListModel;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.provider.RecommendDao;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：获取新闻列表model
 */
public class NewsColumnListPresenter implements BasePresenter {


    /**
     * Used here only to create the RecommendDao on the isRec path.
     */
    private Context context;
    /**
     * Receives every result of a load: loading state, sub-columns, list items, page pointers,
     * errors and the close-app signal.
     */
    private HomeView view;

    private Column column;
    /**
     * Set to the caller's pointer at the start of each load, then replaced by the fileID of the
     * last item that has one in the parsed page. It goes to showPageResult so the view can hand it
     * back to loadMore.
     */
    public int lastDocId;
    /**
     * These three flags are changed only by refresh and loadMore. The callbacks read them when the
     * response arrives, not when the request was made, so a later call changes how an earlier
     * response is shown.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    private boolean isFirstPage;


    /**
     * Recreated on each isRec response; it stays null until the first such response.
     */
    private RecommendDao recHelper;
    /**
     * Comes from the response's rowNumber key, or is -1 when that key is absent or JSON null. If
     * parsing throws before the assignment, it keeps the previous response's value.
     */
    private int rowNumber = 0;
    /**
     * Comes from adLastID in the response. It is reset to the caller's value when the response has
     * no articles and no adLastID, so the ad pointer does not fall back to 0.
     */
    private int adLastId = 0;//广告更新指针id

    private static final String logTag = NewsColumnListPresenter.class.getSimpleName();
    /**
     * Read by getAccountInfo for the stored login text.
     */
    public CacheManager cache;
    /**
     * true selects the colList/bigList response layout in onSuccess; false selects the flat
     * list/adv/notice layout.
     */
    private boolean isRec;
    /**
     * Only logged in this class.
     */
    private String uid = "";

    /**
     * This constructor leaves isRec false, so responses are parsed in the flat layout.
     */
    public NewsColumnListPresenter(Context context, HomeView newsColumnListView, Column column, ReaderApplication readApp) {
        this.context = context;
        this.view = newsColumnListView;
        this.column = column;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Same as the first constructor, but also sets isRec and uid.
     */
    public NewsColumnListPresenter(Context context, HomeView newsColumnListView, Column column, boolean isRec, String devID, String uid, ReaderApplication readApp) {
        this.context = context;
        this.view = newsColumnListView;
        this.column = column;
        this.isRec = isRec;
        this.uid = uid;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {
        view.showLoading();
        loadNewsListData(0, 0, 0);
    }

    /**
     * The caller's row number for the current load. The callbacks read it when the response
     * arrives and store it under rownum and lastID.
     */
    int rowIndex = 0;

    /**
     * All three pointers are 0 for a first page. Otherwise they are the lastDocId, rowNumber and
     * adLastId values the view got from showPageResult.
     */
    public void loadNewsListData(final int lastdocID, final int thisRowNumber, final int adLastID) {
        final int cid = column.getColumnId();
        Logger.info(logTag, logTag + "loadNewsListData--time");
        this.lastDocId = lastdocID;
        // This array stays "" throughout; it only appears in log lines.
        final String[] fUrlParams = new String[1];
        fUrlParams[0] = "";
        rowIndex = thisRowNumber;
        if (getAccountInfo() != null) {
            Logger.warn("====getAccountInfo().getUid()=", "" + getAccountInfo().getUid());
        }
        Logger.warn("=====urlParams===uid==" + uid, fUrlParams[0]);
        // On the first page of a 生活 or 推荐 column, the sub-column list is fetched first. The news
        // list is requested from its callback, so the sub-columns reach the view before the
        // articles do; a failed fetch still requests the list.
        if (thisRowNumber == 0 && ("生活".equalsIgnoreCase(column.columnStyle) || "推荐".equalsIgnoreCase(column.columnStyle))) {
            ColumnRepository.getInstance().loadAllColumns("" + column.columnId, new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    final ColumnsResponse newResponse = ColumnsResponse.objectFromData(result);
                    if (newResponse != null) {
                        ArrayList<NewColumn> columns = newResponse.columns;
                        // An empty or missing columns list shows nothing, but the news request
                        // below still goes out.
                        if (columns != null && columns.size() > 0) {
                            view.showNewColumns(newResponse.columns);
                        }
                    }
                    requestNewsList(cid, lastdocID, thisRowNumber, adLastID, isRec);
                    Logger.warn("====onSuccess.urlParams====", fUrlParams[0]);
                }

                @Override
                public void onFailure(String result) {
                    requestNewsList(cid, lastdocID, thisRowNumber, adLastID, isRec);
                }
            });
        } else {
            requestNewsList(cid, lastdocID, thisRowNumber, adLastID, isRec);

            Logger.warn("====else.urlParams====", fUrlParams[0]);
        }

    }

    /**
     * Sends the request with the current isFirstPage flag. The callback reports progress flags on
     * start, shows a blank error on failure, and on success parses by isRec.
     */
    private void requestNewsList(final int cid, final int lastFileID, final int thisRowNumber, final int thisAdLastID, final boolean isRec) {
        NewsListModel.getInstance().loadNewsList(cid, lastFileID, thisRowNumber, thisAdLastID, isRec, isFirstPage, new ResultCallback<String>() {
            @Override
            public void onStart() {
                // The view learns which kind of load is running before any data arrives.
                view.showLoadFlags(isRefresh, isLoadMore);
            }

            @Override
            public void onSuccess(String result) {

                // Rec layout: colList and bigList each hold a list text. They are spliced into one
                // articles string, and bigList is also saved to the local table.
                if (isRec) {
                    Logger.warn("====isRec.New==result====", result);
                    final HashMap<String, Object> map = new HashMap<String, Object>();
                    String colart = null;
                    String bigart = null;
                    String mergedArticles = null;
                    /**数数据库**/
                    recHelper = new RecommendDao(context);
                    int recTotal = 0;
                    try {
                        // These contains checks only test the raw text. If the key is not a
                        // top-level field, getString throws JSONException, and the catch below
                        // ends parsing.
                        if (!StringUtils.isEmpty(result) && result.contains("colList")) {
                            String colJson = new JSONObject(result).getString("colList");
                            Logger.warn("====colJson===", colJson);
                            if (!StringUtils.isEmpty(colJson) && colJson.contains("list")) {
                                JSONObject colListJson = new JSONObject(colJson);
                                // colart is kept as raw JSON array text so it can be spliced with
                                // bigart further down.
                                colart = colListJson.getString("list");
                                if (!StringUtils.isEmpty(colart)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("articles", colart);
                                    map.put("rownum", rowIndex);
                                }
                            }
                            if (!StringUtils.isEmpty(colJson) && colJson.contains("adv")) {
                                JSONObject colAdvJson = new JSONObject(colJson);
                                String coladv = colAdvJson.getString("adv");
                                if (!StringUtils.isEmpty(coladv)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("adv", coladv);
                                }
                            }
                            if (!StringUtils.isEmpty(colJson) && colJson.contains("notice")) {
                                JSONObject colNoticeJson = new JSONObject(colJson);
                                String colNotice = colNoticeJson.getString("notice");
                                if (!StringUtils.isEmpty(colNotice)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("notice", colNotice);
                                    // The notice entry records the caller's row number under
                                    // lastID.
                                    map.put("lastID", rowIndex);
                                }
                            }
                            if (!StringUtils.isEmpty(colJson) && colJson.contains("success")) {
                                boolean coltype = new JSONObject(colJson).getBoolean("success");
                                // A false success drops colart from the merge, but the articles
                                // entry already put above stays in the map unless something
                                // replaces it later.
                                if (!coltype) {
                                    colart = null;
                                }

                            }
                        }

                        if (!StringUtils.isEmpty(result) && result.contains("bigList")) {
                            String bigJson = new JSONObject(result).getString("bigList");
                            Logger.warn("====bigList===", bigJson);
                            if (!StringUtils.isEmpty(bigJson) && bigJson.contains("list")) {
                                JSONObject bigListJson = new JSONObject(bigJson);
                                bigart = bigListJson.getString("list");
                                if (!StringUtils.isEmpty(bigart)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    // A length above 2 means more than an empty "[]" array.
                                    if (bigart != null && bigart.length() > 2) {
                                        map.put("articles", bigart);
                                    }
                                    Long currentTime = System.currentTimeMillis();
                                    // Each non-empty bigList is stored with the column id and the
                                    // current time in milliseconds.
                                    recHelper.insert(column.columnId, currentTime, bigart);
                                    Logger.warn("====recHelper.queryTotal()====", recHelper.count() + "");
                                    // Once the stored count passes ten, deleteOldest is called
                                    // once for this response.
                                    if (recHelper.count() > 10) {
                                        recHelper.deleteOldest();
                                    }
                                    Logger.warn("====recHelper.queryTotal()2====", recHelper.count() + "");
                                    // recTotal stays 0 unless this block ran, and that gates the
                                    // top-up below.
                                    recTotal = recHelper.count();
                                }
                            }
                        }

                        // Splices two array texts by dropping colart's closing bracket and
                        // bigart's opening one. For example, "[{a},{b}]" and "[{c}]" become
                        // "[{a},{b}" + "," + "{c}]" = "[{a},{b},{c}]". This relies on both strings
                        // starting and ending with a bracket.
                        if (null != colart && null != bigart && bigart.length() > 2 && colart.length() > 2) {
                            String colartHead = colart.substring(0, colart.length() - 1);
                            String bigartTail = bigart.substring(1, bigart.length());
                            mergedArticles = colartHead + "," + bigartTail;
                        } else if (null != colart && colart.length() > 2 && (null == bigart || bigart.length() <= 2)) {
                            mergedArticles = colart;
                        } else if ((null == colart || colart.length() <= 2) && (null != bigart && bigart.length() > 2)) {
                            mergedArticles = bigart;
                        }
                        // The merged text overrides any articles entry put while parsing the two
                        // parts.
                        if (mergedArticles != null && mergedArticles.length() > 2) {
                            map.put("articles", mergedArticles);
                        }
                    } catch (Exception e) {
                        // After an exception the map keeps whatever entries were added before it,
                        // and the list is still built from them.
                        e.printStackTrace();
                    }
                    final ArrayList<HashMap<String, String>> dataLists = ColumnHelper.buildColumnArticleList(map, column.getColumnTopNum());
                    for (int i = 0; i < dataLists.size(); i++) {
                        // Every built item is marked with videoState "1" before display.
                        dataLists.get(i).put("videoState", "1");
                    }
                    expandRecArticles(dataLists);// 修改稿件数组 ,增加 显示的一组推荐稿
                    // The top-up runs only for a page under ten items, and only when this response
                    // stored a bigList.
                    if (dataLists.size() < 10 && recTotal >= 1) {
                        recTotal -= 1;
                        // recTotal was just read from count() and nothing here changes the table
                        // since, so the index is count - (count - 1) = 1. For example, with five
                        // rows recTotal becomes 4 and getRecord(1) is read.
                        String storedRecord = recHelper.getRecord(recHelper.count() - recTotal);
                        if (null != mergedArticles && mergedArticles.length() > 2 && null != storedRecord && storedRecord.length() > 1) {
                            // This uses the same text splice as the merge above, appending the
                            // stored record's items after mergedArticles. storedRecord only needs more than one
                            // character here.
                            String toppedUpArticles = mergedArticles.substring(0, mergedArticles.length() - 1) + "," + storedRecord.substring(1, storedRecord.length());
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", toppedUpArticles);
                            map.put("rownum", rowIndex);
                        }
                        // The page is rebuilt from the map whether or not the top-up text was
                        // added. When it was not, this repeats the first build.
                        final ArrayList<HashMap<String, String>> dataLists1 = ColumnHelper.buildColumnArticleList(map, column.getColumnTopNum());
                        for (int i = 0; i < dataLists1.size(); i++) {
                            dataLists1.get(i).put("videoState", "1");
                        }
                        expandRecArticles(dataLists1);
                        int dataSize = dataLists1.size();
                        if (dataSize > 0) {
                            // Scans back from the end to the last item with a fileID, skipping
                            // trailing items without one. parseInt is outside the try block, so a
                            // non-numeric fileID propagates out of onSuccess.
                            for (int i = dataSize - 1; i >= 0; i--) {
                                HashMap<String, String> lastItem = dataLists1.get(i);
                                if (lastItem != null && lastItem.containsKey("fileID")) {
                                    lastDocId = Integer.parseInt(lastItem.get("fileID"));
                                    break;
                                }
                            }
                            Logger.warn("========thisLastdocID==", lastDocId + "");
                        } else {
                            // On this path showPageResult is called only for an empty page, and
                            // with rowNumber and adLastId passed as 0.
                            view.showPageResult(false, lastDocId, 0, 0);
                        }
                        // This path always replaces the list and hides loading, whatever
                        // isLoadMore is.
                        view.showNewsList(dataLists1);
                        view.hideLoading();
                    } else {
                        int dataSize = dataLists.size();
                        if (dataSize > 0) {
                            // Unlike the other branches, only the very last item is checked for a
                            // fileID here.
                            HashMap<String, String> lastItem = dataLists.get(dataSize - 1);
                            if (lastItem != null && lastItem.containsKey("fileID")) {
                                lastDocId = Integer.parseInt(lastItem.get("fileID"));
                            }
                            if (!isLoadMore) {
                                // The first argument follows isLoadMore, but a non-empty page
                                // alone passes true. The rec layout sends 0 for both rowNumber and
                                // adLastId.
                                view.showPageResult(false, lastDocId, 0, 0);
                            } else {
                                view.showPageResult(true, lastDocId, 0, 0);
                            }
                        } else {
                            view.showPageResult(false, lastDocId, 0, 0);
                        }
                        if (isLoadMore) {
                            view.showMoreNewsList(dataLists);
                        } else {
                            view.showNewsList(dataLists);
                            view.hideLoading();
                        }
                    }

                } else {
                    // Flat layout: list, adv and notice sit at the top level beside the rowNumber,
                    // adLastID and closeApp paging fields.
                    Logger.warn("====New==result====", result);
                    final HashMap<String, Object> map = new HashMap<String, Object>();
                    try {
                        if (!StringUtils.isEmpty(result) && result.contains("list")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String articles = jsonObj.optString("list", "");
                            // An empty "[]" array adds no articles entry, so the map can end up
                            // without one.
                            if (!StringUtils.isEmpty(articles) && !"[]".equalsIgnoreCase(articles)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("articles", articles);
                                map.put("rownum", rowIndex);
                            }
                        }
                        if (!StringUtils.isEmpty(result) && result.contains("adv")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String articles = jsonObj.optString("adv", "");
                            if (!StringUtils.isEmpty(articles)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("adv", articles);
                            }
                        }
                        if (!StringUtils.isEmpty(result) && result.contains("notice")) {
                            JSONObject colNoticeJson = new JSONObject(result);
                            String colNotice = colNoticeJson.optString("notice", "");
                            // A notice is kept only when its column holds articles. If getColumn
                            // returns null, the exception goes to the catch below.
                            NoticeColumn noticeColumn = NoticeColumn.objectFromData(colNotice);
                            if (noticeColumn != null && noticeColumn.getColumn().getArticleSize() > 0) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("notice", colNotice);
                                map.put("lastID", rowIndex);
                            }
                        }

                        // If result is not valid JSON, it throws here at the latest. rowNumber and
                        // adLastId then keep the previous response's values, and closeApp is not
                        // checked.
                        JSONObject jsonObjAds = new JSONObject(result);
                        // isNull is true both for a missing key and for JSON null, so either case
                        // gives rowNumber -1.
                        if (!jsonObjAds.isNull("rowNumber")) {
                            rowNumber = jsonObjAds.optInt("rowNumber", 0);
                        } else {
                            rowNumber = -1;
                        }
                        adLastId = jsonObjAds.optInt("adLastID", 0);
                        // When the page has no articles and the server sent no adLastID, the
                        // caller's pointer is kept. For example, a request sent with 57 that gets
                        // "list":"[]" back still reports 57.
                        if (adLastId == 0 && !StringUtils.isEmpty(result) && result.contains("list")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String articles = jsonObj.optString("list", "");
                            if (StringUtils.isEmpty(articles) || "[]".equalsIgnoreCase(articles)) {
                                adLastId = thisAdLastID;
                            }
                        }
                        Logger.info(logTag, logTag + "-loadNewsListData-rowNumber:" + rowNumber);
                        Logger.info(logTag, logTag + "-loadNewsListData-adLastID:" + adLastId);
                        String closeApp = jsonObjAds.optString("closeApp", "0");
                        if (!StringUtils.isEmpty(closeApp) && closeApp.equalsIgnoreCase("1")) {
                            view.showCloseApp();
                            // Returning here skips building and showing the list and the page
                            // result, and the loading indicator is not hidden.
                            return;
                        }
                    } catch (Exception e) {
                        Logger.info(logTag, logTag + "-loadNewsListData-e-" + e.toString());

                    }
                    Logger.info(logTag, logTag + "-loadNewsListData-map-" + map.toString());
                    // The map may be empty if every section was absent or failed to parse. The
                    // list is still built from it and then shown.
                    final ArrayList<HashMap<String, String>> dataLists = ColumnHelper.buildColumnArticleList(map, column.getColumnTopNum());
                    for (int i = 0; i < dataLists.size(); i++) {
                        dataLists.get(i).put("videoState", "1");
                    }
                    expandRecArticles(dataLists);// 修改稿件数组 ,增加 显示的一组推荐稿
                    int dataSize = dataLists.size();
                    Logger.info(logTag, logTag + "-loadNewsListData-dataLists-" + dataLists.size());
                    if (dataSize > 0) {
                        for (int i = dataSize - 1; i >= 0; i--) {
                            HashMap<String, String> lastItem = dataLists.get(i);
                            if (lastItem != null && lastItem.containsKey("fileID")) {
                                lastDocId = Integer.parseInt(lastItem.get("fileID"));
                                break;
                            }
                        }
                        Logger.warn("====2222====thisLastdocID==", lastDocId + "");
                        if (!isLoadMore) {
                            // rowNumber and adLastId go to the view with lastDocId as the pointers
                            // for the next loadMore.
                            view.showPageResult(false, lastDocId, rowNumber, adLastId);
                        } else {
                            view.showPageResult(true, lastDocId, rowNumber, adLastId);
                        }
                    } else {
                        // An empty page passes false, even during load-more.
                        view.showPageResult(false, lastDocId, rowNumber, adLastId);
                    }
                    Logger.info(logTag, logTag + "-loadNewsListData-thisLastdocID:" + lastDocId);
                    Logger.info(logTag, logTag + "-loadNewsListData-isLoadMore:" + isLoadMore);
                    // On a load-more the new items are appended and hideLoading is not called. A
                    // fresh load replaces the list and hides the indicator.
                    if (isLoadMore) {
                        view.showMoreNewsList(dataLists);
                    } else {
                        view.showNewsList(dataLists);
                        view.hideLoading();
                    }
                }


            }

            @Override
            public void onFailure(String result) {
                // On failure the indicator is hidden and an error with an empty message is shown.
                // The paging fields are not changed.
                view.hideLoading();
                view.showError("");
            }
        });
    }


    /**
     * Resets every pointer to 0 and marks the request as a first page.
     */
    public void refresh() {
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        loadNewsListData(0, 0, 0);
    }

    /**
     * Expects the pointers the view last got from showPageResult.
     */
    public void loadMore(int thisLastdocID, int thisRowNumber, int adLastID) {
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;
        loadNewsListData(thisLastdocID, thisRowNumber, adLastID);
    }

    /**
     * Returns null when no login text is cached or it is blank. Otherwise it returns whatever
     * Account.objectFromData makes of it.
     */
    public com.galvovex.zhangshanglh.memberCenter.beans.Account getAccountInfo() {
        String account_str = cache.getString("login");
        Account account = null;
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }


    //处理数组 ，增加推荐稿
    private void expandRecArticles(ArrayList<HashMap<String, String>> dataLists) {
        // The linked copy and dataLists hold the same items after each insertion, so index i means
        // the same position in both.
        LinkedList<HashMap<String, String >> dataLinkedLists = new LinkedList<>(dataLists);
        for (int i = 0; i < dataLists.size(); i++) {
            // Each item must carry an articleType, because a missing one makes equals throw a
            // NullPointerException.
            if (dataLists.get(i).get("articleType").equals("10")) {

                String recArticles = dataLists.get(i).get("recArticles");
                // recArticles is the JSON text of the item's recommended articles. A null result
                // inserts nothing but still restyles the previous item.
                List<RecSubColumn.RecArticlesBean> list = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(recArticles);
                LinkedList<HashMap<String, String>> recArticlesHashMapList = new LinkedList<>();
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        // Only beans with isTop 0 become rows. They use the same keys as normal
                        // list items, so the view can render them the same way.
                        if (list.get(j).getIsTop() == 0) {
                            HashMap<String, String> recArticlesStringHashMap = new HashMap<>();

                            recArticlesStringHashMap.put("fileID", "" + list.get(j).getFileID());
                            recArticlesStringHashMap.put("title", list.get(j).getTitle());
                            recArticlesStringHashMap.put("version", "" + list.get(j).getVersion());
                            recArticlesStringHashMap.put("abstract", list.get(j).getAbstractX());
                            recArticlesStringHashMap.put("publishTime", list.get(j).getPublishTime());
                            recArticlesStringHashMap.put("realPublishTime", list.get(j).getRealPublishTime());
                            recArticlesStringHashMap.put("articleType", "" + list.get(j).getArticleType());
                            recArticlesStringHashMap.put("linkID", "" + list.get(j).getLinkID());
                            recArticlesStringHashMap.put("discussClosed", "" + list.get(j).getDiscussClosed());
                            recArticlesStringHashMap.put("countClickInit", "" + list.get(j).getCountClick());//阅读数
                            recArticlesStringHashMap.put("countClick", "" + list.get(j).getCountClick());
                            recArticlesStringHashMap.put("countWxLiteClick", "" + list.get(j).getCountWxLiteClick());
                            recArticlesStringHashMap.put("countRatio", "" + list.get(j).getCountRatio());
                            recArticlesStringHashMap.put("countDiscuss", "" + list.get(j).getCountDiscuss());
                            recArticlesStringHashMap.put("countPraise", "" + list.get(j).getCountPraise());
                            recArticlesStringHashMap.put("countShare", "" + list.get(j).getCountShare());
                            recArticlesStringHashMap.put("countShareClick", "" + list.get(j).getCountShareClick());
                            recArticlesStringHashMap.put("pic1", list.get(j).getPic1());
                            recArticlesStringHashMap.put("pic2", list.get(j).getPic2());
                            recArticlesStringHashMap.put("pic3", list.get(j).getPic3());
                            recArticlesStringHashMap.put("bigPic", "" + list.get(j).getBigPic());
                            recArticlesStringHashMap.put("tag", list.get(j).getTag());
                            recArticlesStringHashMap.put("contentUrl", list.get(j).getContentUrl());
                            recArticlesStringHashMap.put("position", "" + list.get(j).getPosition());
                            recArticlesStringHashMap.put("extGroupID", "" + list.get(j).getExtGroupID());
                            recArticlesStringHashMap.put("columnID", "" + list.get(j).getColumnID());
                            recArticlesStringHashMap.put("isTop", "" + list.get(j).getIsTop());
                            recArticlesStringHashMap.put("直播开始时间", list.get(j).getStartTime());
                            recArticlesStringHashMap.put("直播结束时间", list.get(j).getEndTime());
                            recArticlesStringHashMap.put("活动开始时间", list.get(j).活动开始时间);
                            recArticlesStringHashMap.put("活动结束时间", list.get(j).活动结束时间);
                            recArticlesStringHashMap.put("投票开始时间", list.get(j).投票开始时间);
                            recArticlesStringHashMap.put("投票结束时间", list.get(j).投票结束时间);
                            recArticlesStringHashMap.put("提问开始时间", list.get(j).提问开始时间);
                            recArticlesStringHashMap.put("提问结束时间", list.get(j).提问结束时间);

                            // isflag "0" marks a middle row and "2" the last bean's row. If the
                            // last bean is topped, no inserted row gets "2".
                            if (j != list.size() - 1) {
                                //中间样式
                                recArticlesStringHashMap.put("isflag", "0");
                            } else if (j == list.size() - 1) {
                                //尾部样式
                                recArticlesStringHashMap.put("isflag", "2");
                            }
                            recArticlesHashMapList.add(recArticlesStringHashMap);
                        }


                    }
                }
                //修改dataLists
                dataLinkedLists.addAll(i + 1, recArticlesHashMapList);
                // dataLists grows by the inserted rows, and the loop goes on through them. For
                // example, [A, B(type 10, recs r1, r2)] becomes [A, B, r1, r2], and r1 is visited
                // next.
                dataLists.clear();
                dataLists.addAll(dataLinkedLists);
                //修改上一条样式
                if (i - 1 > -1) {
                    // The item before a type-10 item gets the tail style "2".
                    dataLists.get(i - 1).put("isflag", "2");
                }

            } else {
                String type = dataLists.get(i).get("articleType");
                // A non-numeric articleType is skipped without restyling.
                if (!StringUtils.isNumeric(type)) {
                    continue;
                }
                int intType = Integer.parseInt(type);
                // Types 9 to 14 also give the previous item the tail style, and this applies to
                // inserted rows too.
                if (intType >= 9 && intType <= 14) {
                    if (i - 1 > -1) {
                        dataLists.get(i - 1).put("isflag", "2");
                    }
                }

            }
        }
    }

}
