/*
 * Caches the name, time and avatar views of one item_pay_user_list row; each lookup uses !! and
 * throws if the layout lacks the id.
 */
package com.galvovex.zhangshanglh.pay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvovex.zhangshanglh.R

class PayUserListHolder(private val viewItem: View) {

    var nameTv: TextView

    val avatarIv: ImageView

    val timeTv: TextView

    private var itemView: View


    init {
        itemView = viewItem
        timeTv = itemView.findViewById(R.id.pay_user_list_time_tv)!!
        nameTv = itemView.findViewById(R.id.pay_user_list_name_tv)!!
        avatarIv = itemView.findViewById(R.id.pay_user_list_url_iv)!!
    }

}
