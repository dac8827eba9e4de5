/*
 * Loads paged article rows and picks one displayable child column for a ServiceColumnsView.
 * loadNewsList requests a page after lastFileID and collects the "list", "adv" and "notice" parts
 * of the JSON into a map. ColumnHelper.buildColumnArticleList turns that map into rows using the
 * column's top count, and the view is told whether another page follows and from which fileID.
 * loadServiceColumnIds asks for a parent's children and sends one of them. cancelRequests nulls
 * the view, which silences the callbacks of both requests, and cancels the first Call kept from
 * the latest loadNewsList.
 */
package com.galvovex.zhangshanglh.column.presenter;

import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.view2.ServiceColumnsView;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ServiceNewsListPresenter implements BasePresenter {
    /**
     * Only getTopCount is read from it, when rows are built.
     */
    private Column column;
    private ServiceColumnsView view;
    /**
     * Holds only the calls returned by loadNewsList; loadServiceColumnIds does not store its call.
     */
    private Call[] calls;

    public ServiceNewsListPresenter(ServiceColumnsView homeServiceNewListView, Column column) {
        this.view = homeServiceNewListView;
        this.column = column;
    }

    @Override
    public void start() {

    }

    public void loadNewsList(int cid, int lastFileID, int rowNumber) {
        calls = RequestManager.getInstance().getPagedList(String.valueOf(cid), lastFileID, rowNumber, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The map stays empty when the result is empty or names none of the three parts;
                // buildColumnArticleList then receives an empty map.
                HashMap<String, Object> map = new HashMap<>();
                try {
                    if (!StringUtils.isEmpty(result)) {
                        // contains is a plain substring test on the raw text. If the word appears
                        // but the top-level key is missing, getString throws. The single catch
                        // below then skips every later part, while the parts already put stay in
                        // the map.
                        if (result.contains("list")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String articles = jsonObj.getString("list");
                            if (!StringUtils.isEmpty(articles)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("articles", articles);
                                map.put("rownum", rowNumber);
                            }
                        }
                    }
                    if (!StringUtils.isEmpty(result)) {
                        if (result.contains("adv")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String articles = jsonObj.getString("adv");
                            if (!StringUtils.isEmpty(articles)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("adv", articles);
                            }
                        }
                    }
                    if (!StringUtils.isEmpty(result)) {
                        if (result.contains("notice")) {
                            JSONObject colNoticeJson = new JSONObject(result);
                            String colNotice = colNoticeJson.getString("notice");
                            if (!StringUtils.isEmpty(colNotice)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("notice", colNotice);
                                // rownum and lastID both carry the requested rowNumber.
                                map.put("lastID", rowNumber);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                int thisLastdocID = 0;
                ArrayList<HashMap<String, String>> dataLists = ColumnHelper.buildColumnArticleList(map, column.getTopCount());
                int dataSize = dataLists.size();

                if (view != null) {
                    if (dataSize > 0) {//还有数据
                        // 最后一条数据的fileID
                        for (int i = dataSize - 1; i >= 0; i--) {
                            HashMap<String, String> lastItem = dataLists.get(i);
                            if (lastItem != null && lastItem.containsKey("fileID")) {
                                thisLastdocID = Integer.parseInt(lastItem.get("fileID"));
                                break;
                            }
                        }
                        // Another page is reported only when more than 10 rows were built,
                        // counting whatever rows ColumnHelper produced rather than rowNumber. 11
                        // rows report true with the last fileID; 10 rows report false with 0.
                        if (dataSize > 10)
                            view.isHashNextPager(true,thisLastdocID);
                        else
                            view.isHashNextPager(false,0);
                    } else {
                        view.isHashNextPager(false,0);
                    }
                    // Rows are delivered even when the list is empty, after the pager state has
                    // been set.
                    view.getServiceNewListData(dataLists);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                if (view != null) {
                    view.showError(result);
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Sends the first column that has a style, is not hidden and is not "快讯公告". An empty NewColumn
     * is sent when none qualifies, when the response is empty, or when the request fails. Callbacks
     * that arrive after cancelRequests are ignored.
     */
    public void loadServiceColumnIds(int theParentColumnId) {
        RequestManager.getInstance().getByCidVersion(String.valueOf(theParentColumnId), "", new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                Logger.info("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);
                ColumnsResponse newResponse = ColumnsResponse.objectFromData(result);
                if (newResponse == null || newResponse.columns == null || newResponse.columns.size() <= 0) {
                    view.getServiceColumnsID(new NewColumn());
                } else {
                    boolean isNtchQuick = true;
                    // The loop runs in server order. isNtchQuick stays true only if no column was
                    // sent, so each success with a non-null view makes exactly one
                    // getServiceColumnsID call.
                    for (NewColumn columnTemp : newResponse.columns) {
                        String columnStyle = columnTemp.columnStyle;
                        if (columnStyle != null && columnTemp.isHide == 0 &&
                                !"快讯公告".equals(columnStyle)) {
                            view.getServiceColumnsID(columnTemp);
                            isNtchQuick = false;
                            break;
                        }
                    }
                    if (isNtchQuick) {
                        view.getServiceColumnsID(new NewColumn());
                    }
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String result) {
                if (view != null) {
                    view.getServiceColumnsID(new NewColumn());
                    view.hideLoading();
                }
            }
        });
    }

    public void cancelRequests() {
        if (view != null) {
            view = null;
        }
        // Only the first Call from the latest loadNewsList is cancelled. Nulling the view is what
        // stops a pending loadServiceColumnIds response from reaching it.
        if (calls != null && calls.length > 0) {
            if (calls[0] != null) {
                calls[0].cancel();
            }
        }
    }
}
