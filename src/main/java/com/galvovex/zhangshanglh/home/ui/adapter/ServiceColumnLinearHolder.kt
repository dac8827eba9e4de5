/*
 * Caches the title, icon and container of a list-style service column row. It reuses the grid
 * tile's view ids, so the row layout must define them with a LinearLayout as the container.
 */
package com.galvovex.zhangshanglh.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvovex.zhangshanglh.R

class ServiceColumnLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById<View>(R.id.service_column_item_tv) as TextView
    val icon: ImageView = itemView.findViewById<View>(R.id.service_column_item_iv) as ImageView
    val layout: LinearLayout = itemView.findViewById<View>(R.id.service_column_item_lay) as LinearLayout
}
