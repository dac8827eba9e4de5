/*
 * Caches the views of a section header row in the service column list (a divider, a title view,
 * its text and a LinearLayout container), found once when the holder is created.
 */
package com.galvovex.zhangshanglh.home.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvovex.zhangshanglh.R

class ServiceColumnTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Divider and titleView are kept as plain View, so any view type is accepted for these two
     * ids.
     */
    val divider: View = itemView.findViewById<View>(R.id.service_column_title_v)
    val titleView: View  = itemView.findViewById<View>(R.id.service_column_title_view)
    val titleText: TextView = itemView.findViewById<View>(R.id.service_column_title_tv) as TextView
    val layout:LinearLayout = itemView.findViewById<View>(R.id.service_column_title_lay) as LinearLayout
}
