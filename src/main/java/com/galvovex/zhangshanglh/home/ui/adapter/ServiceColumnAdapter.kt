/*
 * Builds a sectioned service-column grid from a list of string maps, made of title rows,
 * full-width items and two-column items. getItemViewType picks the kind from the "type" and
 * "showclo" entries, and onCreateViewHolder inflates the matching layout. onBindViewHolder sets
 * the text, loads icons with Glide, applies theme coloring or grayscale, and forwards clicks to
 * the listener with the position and a type code. The listener is read at bind time, so it should
 * be set before data is shown.
 */
package com.galvovex.zhangshanglh.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.common.AppPaths
import com.galvovex.zhangshanglh.util.BitmapUtils
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglhCommon.log.ImageUtils
import java.io.File

class ServiceColumnAdapter(list: ArrayList<HashMap<String, String>>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val titleType = 0
    val itemType = 1
    private val itemType2 = 2
    private val inflater: LayoutInflater
    /**
     * Holds the caller's list reference, so later changes to that list appear after a notify call.
     */
    private val columns: ArrayList<HashMap<String, String>> = list
    var listener: OnColumnClickListener? = null
        private set
    /**
     * The application context must implement ThemeData, or this cast throws on construction.
     */
    private val theme: ThemeData = ReaderApplication.applicationContext as ThemeData

    init {
        inflater = LayoutInflater.from(context)
    }

    fun setOnColumnClickListener(listener: OnColumnClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return columns.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (titleType == viewType) {
            val view = inflater.inflate(R.layout.service_column_title, parent, false)
            viewHolder = ServiceColumnTitleHolder(view)
        } else if (itemType == viewType) {
            val view = inflater.inflate(R.layout.service_column_item, parent, false)
            viewHolder = ServiceColumnLinearHolder(view)
        } else if (itemType2 == viewType) {
            val view = inflater.inflate(R.layout.service_column_item2, parent, false)
            viewHolder = ServiceColumnItemHolder(view)
        } else {
            val view = inflater.inflate(R.layout.service_column_title, parent, false)
            viewHolder = ServiceColumnTitleHolder(view)
        }
        var previewDrawable: Drawable? = null
        var previewRoundDrawable: Drawable? = null

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && File(AppPaths.storageDir + "/" + "bitmap_md169.png").exists()) {
            previewDrawable = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/" + "bitmap_md169.png"))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            previewRoundDrawable = context.resources.getDrawable(R.drawable.new_list_nomal_item_image_big)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        // noinspection ResourceType
        if (itemViewType === titleType) {
            val viewHolderTitle = holder as ServiceColumnTitleHolder
            // The first row's divider is hidden so the list does not start with a separator line.
            if (position === 0) {
                viewHolderTitle.divider.setVisibility(View.GONE)
            } else {
                viewHolderTitle.divider.setVisibility(View.VISIBLE)
            }
            viewHolderTitle.titleText.setText(columns[position]["column"])
            // For the title background, a themeGray of 1 gives grey, 0 parses themeColor as a
            // color string, and any other value uses theme_color.
            if (theme.themeGray === 1) {
                viewHolderTitle.titleView.setBackgroundColor(context.resources.getColor(R.color.one_key_grey))
            } else if (theme.themeGray === 0) {
                viewHolderTitle.titleView.setBackgroundColor(Color.parseColor(theme.themeColor))
            } else {
                viewHolderTitle.titleView.setBackgroundColor(context.resources.getColor(R.color.theme_color))
            }
            // Title clicks report titleType so the listener can tell headers from items.
            if (listener != null) {
                viewHolderTitle.layout!!.setOnClickListener(View.OnClickListener {
                    listener!!.onItemClick(
                            viewHolderTitle.itemView, position,
                            titleType)
                })
            }
        } else if (itemViewType === itemType) {
            val viewHolderLinear = holder as ServiceColumnLinearHolder
            viewHolderLinear.titleText.setText(columns[position]["column"])
            // Glide shows the placeholder while the "url" entry loads, then crops the image to
            // fill the icon.
            Glide.with(context).load(columns[position]["url"]).placeholder(context.resources.getDrawable(
                    R.drawable.ic_topic_discuss_image11))
                    .centerCrop().into(viewHolderLinear.icon)
            if (theme.themeGray === 1) {
                // Grayscale is applied to the icon view only in the grey theme.
                ImageUtils.toGrayscale(viewHolderLinear.icon)
            }
            if (listener != null) {
                viewHolderLinear.layout!!.setOnClickListener(View.OnClickListener {
                    listener!!.onItemClick(
                            viewHolderLinear.itemView, position,
                            itemType)
                })
            }
        } else if (itemViewType === itemType2) {
            val viewHolderItem = holder as ServiceColumnItemHolder
            viewHolderItem.titleText.setText(columns[position]["column"])
            Glide.with(context).load(columns[position]["url"]).placeholder(context.resources.getDrawable(
                    R.drawable.ic_topic_discuss_image11))
                    .centerCrop().into(viewHolderItem.icon)
            if (theme.themeGray === 1) {
                ImageUtils.toGrayscale(viewHolderItem.icon)
            }
            if (listener != null) {
                viewHolderItem.layout!!.setOnClickListener(View.OnClickListener {
                    // Two-column items also report itemType rather than itemType2, so the listener
                    // treats both item layouts the same way.
                    listener!!.onItemClick(
                            viewHolderItem.itemView, position,
                            itemType)
                })
            }
            // The parity count includes every row, titles too. With a title at 0 and items at 1
            // and 2, row 1 shows divider1 and row 2 shows divider2.
            if (position % 2 == 0) {
                viewHolderItem.divider2.setVisibility(View.VISIBLE)
                viewHolderItem.divider1.setVisibility(View.GONE)
            } else {
                viewHolderItem.divider1.setVisibility(View.VISIBLE)
                viewHolderItem.divider2.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Decides the row kind. Type "1" with showclo "2" is itemType2, type "1" with any other
     * showclo is itemType, and every other case is a title. A type "1" row without showclo throws
     * on the !!. For example, {type:"1", showclo:"3"} gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        var type = titleType
        if (columns[position].containsKey("type")) {
            if (columns[position]["type"].equals("0")) {
                type = titleType
            }
        }
        if (columns[position].containsKey("type")) {
            if (columns[position]["type"].equals("1")) {
                val layoutType = columns[position]["showclo"]!!
                if (layoutType != "2") {
                    type = itemType
                }
            }
        }
        if (columns[position].containsKey("type")) {
            if (columns[position]["type"].equals("1")) {
                val layoutType = columns[position]["showclo"]!!
                if (layoutType == "2") {
                    type = itemType2
                }
            }
        }
        return type
    }

    /**
     * The type argument is 0 for titles and 1 for either item layout.
     */
    interface OnColumnClickListener {
        fun onItemClick(view: View, position: Int, type: Int)
    }
}
