/*
 * Shows the sub-columns of one column as a subscription list, taking its data from a
 * MoreSubscribeBean and a column id that parseArguments reads from the argument Bundle. initViews
 * hides the title and search bars, and finds the sort group whose column id matches columnId. It
 * turns each of that group's sub-columns into a string map and hands the list to
 * SubExpListAdapter. When nothing matches, it shows the error layout with a "no data" message
 * instead. loadData, onVisible and onInvisible do nothing here.
 */
package com.galvovex.zhangshanglh.subscribe.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.BaseAccountFragment
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpListAdapter
import com.galvovex.zhangshanglh.subscribe.bean.MoreSubscribeBean
import com.galvovex.zhangshanglh.widget.ListViewOfNews
import com.galvovex.zhangshanglh.widget.TypefaceTextView

class MoreSubscribeFragment : BaseAccountFragment() {//更多订阅

    /**
     * Id of the column whose sub-columns are listed; it stays 0 unless parseArguments reads
     * "col_id".
     */
    private var columnId = 0
    private var moreBean: MoreSubscribeBean? = null
    /**
     * One map per sub-column, with keys id, url, name, context and state, in the form
     * SubExpListAdapter receives.
     */
    private val subItems = ArrayList<HashMap<String, String>>()
    private lateinit var adapter: SubExpListAdapter
    private var themeData: ThemeData? = null

    /**
     * moreBean starts as an empty bean, so without arguments initViews builds an empty list and
     * shows the error view.
     */
    init {
        themeData = ReaderApplication.applicationContext as ThemeData
        moreBean = MoreSubscribeBean()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun initViews() {
        requireView().findViewById<View>(R.id.sub_more_title_lay).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sub_more_search_par_lay).visibility=
            View.GONE
        requireView().findViewById<ListViewOfNews>(R.id.sub_more_lv).setPadding(10, 0, 10, 0)

        if (moreBean != null) {
            for (sortSubCols in moreBean!!.sortSubCols) {
                // Only the group whose own column id equals columnId contributes rows.
                if (sortSubCols!!.sortSubColum.columnID == columnId) {
                    if (subItems != null) {
                        // Clearing before each matching group means that if several groups match,
                        // only the last one's sub-columns remain.
                        subItems.clear()
                    }
                    for (NewsColumn in sortSubCols.subCols) {
                        val item = HashMap<String, String>()
                        // Concatenating with "" turns every field into text; a null field becomes
                        // the literal "null".
                        item["id"] = "" + NewsColumn!!.columnID
                        item["url"] = "" + NewsColumn.imgUrl
                        item["name"] = "" + NewsColumn.columnName
                        item["context"] = "" + NewsColumn.description
                        // Subscription state is kept as the text form of the flag, for the adapter
                        // to read back.
                        item["state"] = "" + NewsColumn.isIsSubscribed
                        subItems.add(item)
                    }
                }
            }
        }
        adapter = SubExpListAdapter(subItems, activity, activity)
        requireView().findViewById<ListViewOfNews>(R.id.sub_more_lv).adapter = adapter
        // An empty list switches to the error layout rather than showing a blank list.
        if (subItems == null || subItems.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
            if (themeData!!.themeGray == 1) {
                val matrixpic = ColorMatrix()
                // Saturation 0 renders the error image in grayscale when the gray theme flag
                // equals 1.
                matrixpic.setSaturation(0F)
                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter = ColorMatrixColorFilter(matrixpic)
            }
            val contentWidth = requireView().findViewById<ImageView>(R.id.view_error_iv).width
            val contentHeight = requireView().findViewById<ImageView>(R.id.view_error_iv).height
            // The image's maximum size becomes 70% of its current size; a width of 200 px gives a
            // maxWidth of 140.
            requireView().findViewById<ImageView>(R.id.view_error_iv).maxWidth = (contentWidth * 0.7).toInt()
            requireView().findViewById<ImageView>(R.id.view_error_iv).maxHeight = (contentHeight * 0.7).toInt()
            requireView().findViewById<TypefaceTextView>(R.id.view_error_tv).textSize = 14f
            requireView().findViewById<TypefaceTextView>(R.id.view_error_tv).text =
                    resources.getString(R.string.sub_no_data)
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
        }
    }

    override fun loadData() {

    }

    override fun parseArguments(extras: Bundle?) {
        // Replaces the default bean with the one passed under "submorebean".
        moreBean = extras?.getSerializable("submorebean") as MoreSubscribeBean
        extras?.getString("cid").toString()
        columnId = extras!!.getInt("col_id")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onVisible() {

    }

    override fun onInvisible() {

    }

}
