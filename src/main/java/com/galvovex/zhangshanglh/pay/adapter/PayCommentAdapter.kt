/*
 * Binds a nullable list of PayCommentBean.ListBean records to item_my_pay_comment rows, one record
 * per position. Each row's views are looked up once into a PayCommentHolder, which is stored in
 * the view's tag and reused when the list recycles that view. getView fills in the amount, pay
 * state, time and title. It then colours the amount text and the centre view's rounded background
 * from the app-wide ThemeData read at construction. A null list shows as zero rows.
 */
package com.galvovex.zhangshanglh.pay.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.pay.PayCommentBean
import java.text.DecimalFormat

class PayCommentAdapter(private val list: ArrayList<PayCommentBean.ListBean>?, private val context: Context) : BaseAdapter() {

    /**
     * Theme settings come from the application context, which this cast requires to implement
     * ThemeData; otherwise construction throws a ClassCastException.
     */
    private var theme: ThemeData
    private var textColor: Int = 0

    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View
        val holder: PayCommentHolder

        if (convertView == null) {
            view = View.inflate(context, R.layout.item_my_pay_comment, null)
            holder = PayCommentHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as PayCommentHolder
        }
        if (list != null) {

            // The font size follows the character count of the raw amount: 12345 has five
            // characters and gets 16sp, while 999 gets 18sp.
            if (("" + list[position].payAmount).length > 4) {
                holder.amountTv.setTextSize(16f)
            } else {
                holder.amountTv.setTextSize(18f)
            }
            // payAmount is read as hundredths, so 12345 shows as ￥123.45 and 5 shows as ￥0.05.
            holder.amountTv.setText("￥" + DecimalFormat("0.00").format(list[position].payAmount / 100.0))
            // Only statuses 0 and 1 set this label; any other value leaves the text the reused row
            // already had.
            when (list[position].payStatus) {
                0 -> holder.cancelTv.setText("未支付")
                1 -> holder.cancelTv.setText("已支付")
            }
            if (list[position].payTime == null) {
                holder.timeTv.setText("")
            } else {
                holder.timeTv.setText("" + list[position].payTime)
            }
            if (list[position].articalTitle == null) {
                holder.titleTv.setText("")
            } else {
                holder.titleTv.setText("" + list[position].articalTitle)
            }

            val gd = GradientDrawable()
            // themeGray 1 picks the grey resource. 0 parses themeColor as a colour string, and
            // parseColor throws on one it cannot read. Any other value falls back to the
            // theme_color resource.
            if (theme.themeGray == 1) {
                textColor = context.resources.getColor(R.color.one_key_grey)
            } else if (theme.themeGray == 0) {
                textColor = Color.parseColor(theme.themeColor)
            } else {
                textColor = context.resources.getColor(R.color.theme_color)
            }
            holder.amountTv.setTextColor(textColor)
            // The fill and the one-pixel stroke use the same colour as the amount text, so the
            // border blends into the 30px rounded shape.
            gd.setColor(textColor)               //设置背景颜色
            gd.setCornerRadius(30f)               //设置圆角
            gd.setStroke(1, textColor)             //设置边框
            holder.centerView.setBackgroundDrawable(gd) //添加到相应的控件

        }
        return view
    }

    override fun getItem(position: Int): Any {
        return if (list == null) 0 else list.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return if (list == null) 0 else list.size
    }

}
