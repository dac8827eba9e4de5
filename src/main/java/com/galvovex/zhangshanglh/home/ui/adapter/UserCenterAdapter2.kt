/*
 * Feeds a list widget with the personal-center menu: each PageState becomes a row with its count
 * field as the left icon resource, its title as text and a fixed arrow icon. Row views are
 * inflated once and reused through a UserCenterHolder kept in the view's tag. A red dot appears
 * only on rows whose title contains the active-navigation string, and only after setInteraction
 * supplies data whose tipoff-reply flag is 1.
 */
package com.galvovex.zhangshanglh.home.ui.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.home.ui.PageState
import com.galvovex.zhangshanglh.memberCenter.beans.AccountBaseInfo

/**
 * 功能：个人中心选项适配器
 */

class UserCenterAdapter2(private val list: ArrayList<PageState>, private val context: Context) : BaseAdapter() {
    private val themeData: ThemeData
    private var interaction: AccountBaseInfo.InteractionEntity? = null

    init {
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: UserCenterHolder
        if (convertView == null) {
            view = View.inflate(context, R.layout.user_center_item, null)
            holder = UserCenterHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as UserCenterHolder
        }

        // When themeGray is 1 the left icon gets a zero-saturation filter, so it renders in
        // grayscale.
        if (themeData.themeGray == 1) {
            val matrixpic = ColorMatrix()
            matrixpic.setSaturation(0f)// 饱和度 0
            val filter = ColorMatrixColorFilter(matrixpic)
            holder.leftIcon?.colorFilter = filter
            // PageState.count is read as a drawable resource id here, not as a number of items.
            holder.leftIcon?.setImageDrawable(context.resources.getDrawable(list[position].count))
        } else {
            holder.leftIcon?.setImageDrawable(context.resources.getDrawable(list[position].count))
        }
        holder.middleText?.text = list[position].title
        holder.rightIcon?.setImageDrawable(context.resources.getDrawable(R.drawable.backback))

        // Each branch sets the dot's visibility, including GONE, because a recycled row may still
        // show VISIBLE from the position it held before.
        if (interaction != null && interaction!!.getTipoffReply() == 1) {
            if (list[position].title.contains(context.getString(R.string.navigation_left_active))) {
                holder.redDot.visibility = View.VISIBLE
            } else {
                holder.redDot.visibility = View.GONE
            }
        } else {
            holder.redDot.visibility = View.GONE
        }

        return view
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * notifyDataSetChanged makes getView run again for the visible rows, so passing null hides
     * every red dot.
     */
    fun setInteraction(data: AccountBaseInfo.InteractionEntity?) {
        this.interaction = data
        this.notifyDataSetChanged()
    }
}
