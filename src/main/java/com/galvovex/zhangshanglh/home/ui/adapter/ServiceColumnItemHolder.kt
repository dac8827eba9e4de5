/*
 * Holds the views of one service-column grid tile so a RecyclerView adapter can bind its title,
 * icon, container and two separator views without looking them up again on each rebind.
 */
package com.galvovex.zhangshanglh.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvovex.zhangshanglh.R

class ServiceColumnItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById<View>(R.id.service_column_item_tv) as TextView
    val icon: ImageView = itemView.findViewById<View>(R.id.service_column_item_iv) as ImageView
    val layout: RelativeLayout = itemView.findViewById<View>(R.id.service_column_item_lay) as RelativeLayout
    /**
     * The separators use !!, and the casts above fail if a view has another type, so a layout that
     * lacks an id or uses a different view type fails when the holder is built.
     */
    val divider1: View = itemView.findViewById<View>(R.id.service_column_item_v1)!!
    val divider2: View = itemView.findViewById<View>(R.id.service_column_item_v2)!!
}
