/*
 * Lists the users who paid, one item_pay_user_list row per PayCommentBean.ListBean, from a list
 * that may be null. Views are cached in a PayUserListHolder kept in the row's tag and reused on
 * recycling. Each bind sets the nickname and payment date and starts a Glide load of the avatar.
 * When the shared theme is in grey mode, it also passes the avatar view to ImageUtils.toGrayscale.
 */
package com.galvovex.zhangshanglh.pay.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.pay.PayCommentBean
import com.galvovex.zhangshanglhCommon.log.ImageUtils

class PayUserListAdapter(private val list: ArrayList<PayCommentBean.ListBean>?, private val context: Context) : BaseAdapter() {

    private var theme: ThemeData

    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View
        val holder: PayUserListHolder

        if (convertView == null) {
            view = View.inflate(context, R.layout.item_pay_user_list, null)
            holder = PayUserListHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as PayUserListHolder
        }
        if (list != null) {
            holder.nameTv.setText("" + list[position].nickName)
            // Only the first 10 characters of payTime are shown; a null payTime is shown as empty
            // and a shorter one is shown whole.
            holder.timeTv.setText("" + (list[position].payTime?.take(10) ?: ""))
            // Glide shows me_icon_head until faceUrl loads, crops the image to fill the view, and
            // caches both the source and the resized images on disk.
            Glide.with(context).load(list[position].faceUrl).centerCrop().placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.avatarIv)
            if (theme.themeGray == 1) {//灰色模式
                ImageUtils.toGrayscale(holder.avatarIv)
            }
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
        // A null list reports zero rows, so list views do not request items or views for it.
        return if (list == null) 0 else list.size
    }

}
