/*
 * View callback that receives two column lists, top columns and hidden columns, for display.
 */
package com.galvovex.zhangshanglh.view2;

import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.view.base.BaseView;

import java.util.ArrayList;

public interface ColumnPairView extends BaseView{

    void showColumnPair(ArrayList<NewColumn> topColumns, ArrayList<NewColumn> hideColumns);

}
