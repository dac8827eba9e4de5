/*
 * Shows a list of location columns as large title rows and small selectable chips, with each row
 * read from a map by key. getItemViewType decides the row kind from the "type" entry, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills in the text, colors a
 * chip by its "state" and the app theme, and wires clicks to the listener. The listener must be
 * set before binding for chips to respond.
 */
package com.galvovex.zhangshanglh.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData

/**
 * Each map is expected to carry "type" and "columnName", and chips also carry "state" and
 * "columnID". A missing columnName shows as the text "null" because of toString.
 */
class LocationAdapter(val list: ArrayList<HashMap<String, String>>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val titleType = 0
    private val smallType = 1
    var listener: LocationAdapter.OnLocationItemClickListener? = null
        private set
    /**
     * Scratch value that is recomputed on every selected bind; it holds no state between rows.
     */
    private var selectedColor = 0
    private val theme: ThemeData

    init {
        // The application context must implement ThemeData; otherwise the cast throws when the
        // adapter is created.
        theme = ReaderApplication.applicationContext as ThemeData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (titleType == viewType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
            viewHolder = LargeViewHolder(view)
        } else if (smallType == viewType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_location_small, parent, false)
            viewHolder = SmallViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
            viewHolder = LargeViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType === titleType) {
            val viewLarge = holder as LargeViewHolder
            viewLarge.textView.setText(list[position]["columnName"].toString())
        } else if (itemViewType === smallType) {
            val viewSmall = holder as SmallViewHolder
            viewSmall.textView.setText(list[position]["columnName"].toString())
            // Only state "1" counts as selected; any other value, or a missing key, falls through
            // to the unselected styling.
            if (list[position]["state"].equals("1")) {
                viewSmall.textView.setTextColor(context.resources.getColor(R.color.white))
                val theme = theme.themeGray
                // A themeGray of 1 selects grey, 0 uses the theme's hex color string through
                // Color.parseColor, and any other value uses the default theme_color resource.
                if (theme == 1) {
                    selectedColor = context.resources.getColor(R.color.one_key_grey)
                } else if (theme == 0) {
                    selectedColor = Color.parseColor(this.theme.themeColor)
                } else {
                    selectedColor = context.resources.getColor(R.color.theme_color)
                }
                val gd = GradientDrawable()
                gd.setColor(selectedColor)
                gd.setCornerRadius(4f)
                // The fill and the 1-pixel stroke share the same color, so the border blends into
                // the chip.
                gd.setStroke(1, selectedColor)
                viewSmall.textView.setBackgroundDrawable(gd)
            } else {
                viewSmall.textView.setTextColor(context.resources.getColor(R.color.text_color_666))
                viewSmall.textView.setBackgroundDrawable(context.resources.getDrawable(R.drawable.location_unselect_bg))
            }
            // The click lambda captures position, and the map values are read by that position at
            // click time.
            if (listener != null) {
                viewSmall.textView.setOnClickListener(View.OnClickListener {
                    listener?.OnLocationItemClick(viewSmall.textView, position, list[position]["columnID"], list[position]["columnName"])
                })
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        var type = titleType
        // Rows with type "1" become small chips. A type of "0", any other value or no type key
        // renders as a title row; for example, type "2" gives titleType.
        if ((list[position].containsKey("type") && list[position]["type"] == "0")) {
            type = titleType
        }
        if ((list[position].containsKey("type") && list[position]["type"] == "1")) {
            type = smallType
        }
        return type
    }

    class LargeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView

        init {
            textView = itemView.findViewById<TextView>(R.id.location_large_tv)!!
        }
    }

    class SmallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView

        init {
            textView = itemView.findViewById<TextView>(R.id.location_small_tv)!!
        }
    }

    interface OnLocationItemClickListener {
        fun OnLocationItemClick(view: View?, position: Int, columnId: String?, columnName: String?)
    }

    fun setOnLocationItemClickListener(listener: LocationAdapter.OnLocationItemClickListener) {
        this.listener = listener
    }
}
