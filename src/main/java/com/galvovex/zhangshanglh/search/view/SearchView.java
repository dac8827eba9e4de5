/*
 * Callback through which search result pages arrive, with a flag for further pages.
 */
package com.galvovex.zhangshanglh.search.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface SearchView extends BaseView {

    void loadSearchData(ArrayList<HashMap<String, String>> newList, boolean mHasMore);
}
