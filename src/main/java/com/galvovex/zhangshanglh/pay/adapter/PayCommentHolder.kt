/*
 * Holds the views of one item_my_pay_comment row, so the adapter finds them once per inflated view
 * instead of on every bind.
 */
package com.galvovex.zhangshanglh.pay.adapter

import android.view.View
import android.widget.TextView
import com.galvovex.zhangshanglh.R

class PayCommentHolder(private val viewItem: View) {

    var titleTv: TextView

    val amountTv: TextView

    var cancelTv: TextView

    var topView: View

    var centerView: View

    var bottomView: View

    val timeTv: TextView

    private var itemView: View


    init {
        itemView = viewItem
        // Each lookup uses !!, so a layout that lacks any of these ids fails here with a
        // NullPointerException rather than later, when the row is filled.
        timeTv = itemView.findViewById(R.id.pay_comment_time_tv)!!
        titleTv = itemView.findViewById(R.id.pay_comment_title_tv)!!
        amountTv = itemView.findViewById(R.id.pay_comment_amount_tv)!!
        cancelTv = itemView.findViewById(R.id.pay_comment_cannel_tv)!!
        topView = itemView.findViewById(R.id.pay_comment_top_v)!!
        centerView = itemView.findViewById(R.id.pay_comment_center_v)!!
        bottomView = itemView.findViewById(R.id.pay_comment_bottom_v)!!
    }

}
