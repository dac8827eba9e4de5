/*
 * Splits a parent column's child columns into a selected list and an unselected list and shows
 * both on a ColumnPairView. start shows the loading indicator and requests every child column
 * through ColumnRepository. The success callback merges the server list with the selected and
 * unselected lists saved earlier in the repository's cache, writes the merged lists back to that
 * cache, and then filters them once more before handing them to the view. A server-change flag
 * kept in the same cache makes the split get rebuilt from each column's defaultShow and keyword
 * values instead of from the saved order. Both callbacks end with hideLoading.
 */
package com.galvovex.zhangshanglh.column.presenter;

import android.content.Context;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.view2.ColumnPairView;
import com.galvovex.zhangshanglh.column.sync.ColumnRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public class ColumnListPresenter implements BasePresenter {
    private ColumnPairView view;
    private Context context;
    /**
     * The child columns of this id are requested, and it is also the suffix of every cache key
     * read and written here, so each parent keeps its own saved selection and its own change flag.
     */
    private int parentColumnId;

    public ColumnListPresenter(Context context, ColumnPairView newsViewPageView, int theParentColumnId, ReaderApplication readApp) {
        this.context = context;
        this.view = newsViewPageView;
        this.parentColumnId = theParentColumnId;
    }

    @Override
    public void start() {
        // The loading indicator goes up before the request so that the hideLoading call in either
        // callback always has one to close.
        view.showLoading();
        loadColumns();
    }

    /**
     * Fetches the child columns of parentColumnId and hands both lists to the view. A failure
     * shows the data error and hides the loading indicator.
     */
    private void loadColumns() {
        ColumnRepository.getInstance().loadAllColumns(parentColumnId + "", new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Logger.info("getColumn", "-getColumn-result-:" + result);
                //请求结果
                ColumnsResponse newResponse = ColumnsResponse.objectFromData(result);
                //本地已选数据
                ColumnsResponse c_SelectedColumn = (ColumnsResponse) ColumnRepository.getInstance().cache.getObject("cache_selected_columns_" + parentColumnId);
                //本地未选数据
                ColumnsResponse c_UnSelectedColumn = (ColumnsResponse) ColumnRepository.getInstance().cache.getObject("cache_unselected_columns_" + parentColumnId);

                // An empty or unparsable response only shows the error, and the cached lists are
                // left unchanged; hideLoading still runs after the branch.
                if (newResponse == null || newResponse.columns == null || newResponse.columns.size() <= 0) {
                    view.showError(context.getResources().getString(R.string.data_error));
                } else {
                    //newResponse中剩余数据
                    ColumnsResponse newResponseTemp = new ColumnsResponse();
                    // This starts as a copy of every server column, and each column found in the
                    // cached lists is removed from it, so what remains are columns the cache has
                    // not seen yet.
                    newResponseTemp.columns = new ArrayList<>();
                    newResponseTemp.columns.addAll(newResponse.columns);
                    //本地生成的已选数据
                    ColumnsResponse newTempSelected = new ColumnsResponse();
                    newTempSelected.columns = new ArrayList<>();
                    //本地生成的未选数据
                    ColumnsResponse newTempUnSelected = new ColumnsResponse();
                    newTempUnSelected.columns = new ArrayList<>();
                    //表示服务器数据更新了
                    String isServerChange = ColumnRepository.getInstance().cache.getString("serverColumnChange_" + parentColumnId);
                    Logger.info("BBB", "BBB:----4----" + parentColumnId);
                    // The flag is reset to "0" first, so the rebuild happens once for each server
                    // change. Here defaultShow 0 goes to unselected and an empty keyword goes to
                    // selected. Otherwise the keyword is parsed as JSON, and showInMore 1 means
                    // unselected. A keyword that is not JSON or has no showInMore falls into the
                    // catch and ends up selected. For example, defaultShow 1 with keyword
                    // {"showInMore":1} ends up unselected.
                    if ("1".equals(isServerChange)) {
                        Logger.info("BBB", "BBB:----7----" + parentColumnId);
                        ColumnRepository.getInstance().cache.put("serverColumnChange_" + parentColumnId, "0");
                        newTempSelected.columns.clear();
                        newTempUnSelected.columns.clear();
                        ArrayList<NewColumn> newColumns = new ArrayList<NewColumn>();
                        newColumns.addAll(newResponse.columns);
                        for (int i = 0; i < newColumns.size(); i++) {
                            NewColumn newColumn = newColumns.get(i);
                            String keyword = newColumn.keyword;
                            if (newColumn.defaultShow == 0) {
                                newTempUnSelected.columns.add(newColumn);
                            } else if (StringUtils.isEmpty(keyword)) {
                                newTempSelected.columns.add(newColumn);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(keyword);
                                    int showInMore = jsonObject.getInt("showInMore");
                                    if (showInMore == 1) {
                                        newTempUnSelected.columns.add(newColumn);
                                    } else {
                                        newTempSelected.columns.add(newColumn);
                                    }
                                } catch (Exception e) {
                                    newTempSelected.columns.add(newColumn);
                                }
                            }
                        }
                    } else {
                        Logger.info("AAA", "AAAAAA------1");
                        // The outer loop walks the cached list, so the saved order is kept while
                        // the fresh server objects are used. For example, a cache of [7,3] against
                        // a server list of [3,5,7] gives selected [7,3] and leaves [5]. Cached ids
                        // that the server no longer returns find no match and drop out.
                        if (c_SelectedColumn != null && c_SelectedColumn.columns != null && c_SelectedColumn.columns.size() > 0) {
                            for (int i = 0; i < c_SelectedColumn.columns.size(); i++) {
                                for (int m = 0; m < newResponse.columns.size(); m++) {
                                    if (newResponse.columns.get(m).columnID == c_SelectedColumn.columns.get(i).columnID) {
                                        NewColumn newTempColumn = newResponse.columns.get(m);
                                        newResponseTemp.columns.remove(newTempColumn);
                                        newTempSelected.columns.add(newTempColumn);
                                    }
                                }
                            }
                        } else {
                            // With no saved selection, every server column becomes selected and
                            // the leftover list is emptied, so nothing is appended a second time
                            // below.
                            newResponseTemp.columns.clear();
                            newTempSelected.columns.addAll(newResponse.columns);
                        }
                        if (c_UnSelectedColumn != null && c_UnSelectedColumn.columns != null && c_UnSelectedColumn.columns.size() > 0) {
                            // Here the outer loop is the server list, so unselected columns follow
                            // the server order, unlike the selected ones.
                            for (int i = 0; i < newResponse.columns.size(); i++) {
                                for (int m = 0; m < c_UnSelectedColumn.columns.size(); m++) {
                                    if (newResponse.columns.get(i).columnID == c_UnSelectedColumn.columns.get(m).columnID) {
                                        NewColumn newTempColumn = newResponse.columns.get(i);
                                        newResponseTemp.columns.remove(newTempColumn);
                                        newTempUnSelected.columns.add(newTempColumn);
                                    }
                                }
                            }
                        }
                        // Columns the cache has not seen yet are appended after the saved
                        // selection; continuing the example, selected becomes [7,3,5].
                        if (newResponseTemp.columns.size() > 0) {
                            Logger.info("AAA", "AAA-columnsResponse-0：" + newTempSelected.columns.size());
                            newTempSelected.columns.addAll(newResponseTemp.columns);
                        }
                    }
                    // A missing saved selection throws away the result of either branch above and
                    // rebuilds both lists. Unlike the flag rebuild, defaultShow 1 goes straight to
                    // selected without reading the keyword. Only a JSON keyword with showInMore 1
                    // sends a column to unselected. So defaultShow 0 with an empty keyword is
                    // selected here, but unselected in the flag branch.
                    if (c_SelectedColumn == null) {
                        newTempSelected.columns.clear();
                        newTempUnSelected.columns.clear();
                        ArrayList<NewColumn> newColumns = new ArrayList<NewColumn>();
                        newColumns.addAll(newResponse.columns);
                        for (int i = 0; i < newColumns.size(); i++) {
                            NewColumn newColumn = newColumns.get(i);
                            String keyword = newColumn.keyword;
                            if (newColumn.defaultShow == 1) {
                                newTempSelected.columns.add(newColumn);
                            } else if (StringUtils.isEmpty(keyword)) {
                                newTempSelected.columns.add(newColumn);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(keyword);
                                    int showInMore = jsonObject.getInt("showInMore");
                                    if (showInMore == 1) {
                                        newTempUnSelected.columns.add(newColumn);
                                    } else {
                                        newTempSelected.columns.add(newColumn);
                                    }
                                } catch (Exception e) {
                                    newTempSelected.columns.add(newColumn);
                                }
                            }
                        }
                    }
                    // The lists are saved before hidden columns are filtered out. Hidden columns
                    // therefore keep their place, and on the next load they are matched against
                    // fresh server objects, whose isHide may have changed.
                    ColumnRepository.getInstance().cache.put("cache_selected_columns_" + parentColumnId, newTempSelected);
                    ColumnRepository.getInstance().cache.put("cache_unselected_columns_" + parentColumnId, newTempUnSelected);
                    Logger.info("AAA", "AAA-columnsResponse-1：" + newTempSelected.columns.size());
                    Logger.info("AAA", "AAA-columnsResponse-2：" + newTempUnSelected.columns.size());
                    ArrayList<NewColumn> selectedColumns = new ArrayList<>();
                    ArrayList<NewColumn> unselectedColumns = new ArrayList<>();
                    int selectedColumnSize = newTempSelected.columns.size();
                    int unselectedColumnSize = newTempUnSelected.columns.size();
                    // A selected column with defaultShow 0 is moved into unselected ahead of the
                    // saved unselected columns, so those moved items come first in that list.
                    for (int i = 0; i < selectedColumnSize; i++) {
                        NewColumn selectedItem = newTempSelected.columns.get(i);
                        // 隐藏的栏目跳过，未默认显示的栏目放入未选
                        if (selectedItem.isHide == 0) {
                            if (selectedItem.defaultShow == 0) {
                                unselectedColumns.add(selectedItem);
                            } else {
                                selectedColumns.add(selectedItem);
                            }
                        }
                    }
                    for (int i = 0; i < unselectedColumnSize; i++) {
                        NewColumn unselectedItem = newTempUnSelected.columns.get(i);
                        if (unselectedItem.isHide == 0) {
                            unselectedColumns.add(unselectedItem);
                        }
                    }
                    // The decision uses selectedColumnSize, which is counted before the isHide and
                    // defaultShow filtering. If every selected column is filtered out,
                    // showColumnPair is still called, with an empty selected list.
                    if (newTempSelected.columns != null && selectedColumnSize > 0) {
                        view.showColumnPair(selectedColumns, unselectedColumns);
                    } else {
                        view.showError(context.getResources().getString(R.string.data_error));
                    }
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String result) {
                Logger.warn("onFail", "onfail");
                // A failed request shows the same data_error message as an empty response and
                // leaves the cached lists untouched.
                view.showError(context.getResources().getString(R.string.data_error));
                view.hideLoading();
            }
        });
    }
}
