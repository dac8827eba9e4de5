/*
 * Binds a list of e-paper rows, each a HashMap, to two kinds of view: section titles and article
 * entries. getItemViewType reads the "type" key and decides which layout getView inflates or
 * reuses. The row's holder is kept in the view tag and also copied into the shared titleHolder or
 * itemHolder field, and the binding code reads that field. getView relies on the context passed to
 * setData, so setData has to be called before the list is drawn. Article rows load a resized
 * thumbnail with Glide, colour the title by read status, and open the detail activity when tapped.
 */
package com.galvovex.zhangshanglh.digital.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.common.AppPaths
import com.galvovex.zhangshanglh.common.ReadStatusHelper
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.digital.epaper.ui.EpaperNewsDetailService
import com.galvovex.zhangshanglh.util.BitmapUtils
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglhCommon.log.ImageUtils

import java.io.File

class PaperListAdapterK : BaseAdapter() {
    var context: Context? = null
        private set
    var items = ArrayList<HashMap<String, Any?>>()
        private set
    /**
     * Points at the holder of whichever article row was bound last, so it changes on every getView
     * call.
     */
    var itemHolder: EpaperItemHolder? = null
        private set
    private var titleHolder: EpaperTitleHolder? = null
    private val titleType = 0
    private val itemType = 1
    /**
     * The application context is cast to ThemeData; getView reads placeholderImg, themeGray and
     * themeColor from it.
     */
    private val theme = ReaderApplication.applicationContext as ThemeData
    /**
     * Recomputed on every getView call and shared by all rows.
     */
    private var placeholder: Drawable? = null

    /**
     * Only swaps the list reference and context without calling notifyDataSetChanged, so the list
     * redraws only when the caller triggers it.
     */
    fun setData(list: ArrayList<HashMap<String, Any?>>, context: Context) {
        items = list
        this.context = context
    }

    override fun getView(position: Int, convertView1: View?, parent: ViewGroup?): View {
        var convertView = convertView1
        if (convertView == null) {
            when (getItemViewType(position)) {
                titleType -> {
                    convertView = View.inflate(context, R.layout.digital_fragment2_columnitem, null)
                    val holder: EpaperTitleHolder = EpaperTitleHolder(convertView)
                    titleHolder = holder
                    convertView.tag = titleHolder
                }
                itemType -> {
                    convertView = View.inflate(context, R.layout.digital_fragment2_columnt_listitem, null)
                    val holder: EpaperItemHolder = EpaperItemHolder(convertView)
                    itemHolder = holder
                    convertView.tag = itemHolder
                }
            }
        } else {
            // getViewTypeCount reports two types, so the recycled view has the same type as this
            // position and the tag cast matches its holder class.
            when (this.getItemViewType(position)) {
                titleType -> titleHolder = convertView.tag as EpaperTitleHolder
                itemType -> itemHolder = convertView.tag as EpaperItemHolder
            }
        }

        // A themed placeholder file in storage takes priority; otherwise a bundled drawable is
        // used on API 21 and above, and below that placeholder keeps its previous value, null at
        // first.
        if (!StringUtils.isEmpty(theme.placeholderImg) && File(AppPaths.storageDir + "/bitmap_md43.png")
                .exists()
        ) {
            val bitmap = BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png")
            placeholder = BitmapDrawable(bitmap)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                placeholder = context!!.getDrawable(R.drawable.new_list_nomal_item_image_left)
            }
        }

        when (this.getItemViewType(position)) {
            titleType -> {
                //标题的样式
                if (theme.themeGray == 1) {
                    // With themeGray 1, the title icon is tinted grey.
                    titleHolder?.image?.let {
                        it.setImageDrawable(
                            BitmapUtils.tintDrawable(
                                context!!.resources.getDrawable(R.drawable.icon_vertical_read),
                                ColorStateList.valueOf(context!!.resources.getColor(R.color.one_key_grey))
                            )
                        )
                    }
                } else {
                    // For any other themeGray, the icon takes themeColor parsed as a colour string
                    // when themeGray is 0, else the theme_color resource.
                    titleHolder?.image?.let {
                        it.setImageDrawable(
                            BitmapUtils.tintDrawable(
                                context!!.resources.getDrawable(R.drawable.icon_vertical_read), ColorStateList
                                    .valueOf(if (theme.themeGray == 0) Color.parseColor(theme.themeColor) else context!!.resources.getColor(R.color.theme_color))
                            )
                        )
                    }
                }
                titleHolder?.title?.let {
                    // A missing "name" key shows as the text "null", because toString is called on
                    // the null value.
                    it.text = items[position]["name"].toString()
                }
            }
            itemType -> {
                itemHolder?.title?.text = items[position]["title"].toString()

                // The resource string chooses the image mode: "1" hides the image when pic1 is
                // empty, "2" shows the placeholder instead, and any other value always hides the
                // image.
                when (context!!.resources.getString(R.string.isShowArticleDefaultImage)) {
                    "1", "2" -> if (!StringUtils.isEmpty(items[position]["pic1"].toString())) {
                        itemHolder?.image?.visibility = View.VISIBLE

                        // GIF 图不转换为 webp 格式
                        val imgUrl = if (items[position]["pic1"] != null && (items[position]["pic1"].toString()
                                .contains(".gif") || items[position]["pic1"].toString().contains(".GIF"))
                        ) {
                            // GIF URLs keep only the resize step, while others also get
                            // format,webp; for example "a.jpg" becomes
                            // "a.jpg?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp".
                            items[position]["pic1"].toString() + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0"
                        } else {
                            items[position]["pic1"].toString() + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"
                        }
                        // The decode size 360x270 has the same 4:3 ratio as the 240x180 server
                        // resize, and RESOURCE caches the decoded image rather than the source
                        // bytes.
                        Glide.with(context!!)
                            .load(imgUrl)
                            .override(360, 270)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(placeholder)
                            .into(itemHolder!!.image)
                        // The grey filter is applied to the ImageView right after the load request
                        // is issued.
                        if (theme.themeGray == 1) {
                            ImageUtils.toGrayscale(itemHolder?.image)
                        }
                    } else {
                        if (context!!.resources.getString(R.string.isShowArticleDefaultImage) == "1") {
                            itemHolder?.image?.visibility = View.GONE
                        } else {
                            itemHolder?.image?.setImageDrawable(placeholder)
                        }
                    }
                    else -> itemHolder?.image?.visibility = View.GONE
                }
                itemHolder?.divider?.visibility = View.VISIBLE

                //判断是否读过
                if (ReadStatusHelper.isNewsRead(context, items[position]["id"].toString().toInt())) {
                    // The id is parsed with toInt, so a non-numeric or missing id throws
                    // NumberFormatException here and again when the row is clicked.
                    itemHolder?.title?.let {
                        it.setTextColor(context!!.resources.getColor(R.color.dark_gray))
                    }
                } else {
                    itemHolder?.title?.let {
                        it.setTextColor(context!!.resources.getColor(R.color.new_list_text_color_nomal))
                    }
                }
                // Copied into a local because itemHolder is reassigned by later getView calls, and
                // the listener must recolour its own row's title.
                val clickedHolder = itemHolder
                // The listener is replaced on every bind, so a recycled view always opens the
                // article for its current position.
                clickedHolder?.root?.setOnClickListener {
                    // Taps that ViewUtil.isFastClick reports as too quick are ignored, so a double
                    // tap does not start two activities.
                    if (!ViewUtil.isFastClick()) {
                        clickedHolder.title.let {
                            it.setTextColor(context!!.resources.getColor(R.color.dark_gray))
                        }

                        val intent = Intent()
                        val bundle = Bundle()
                        // These bundle keys are read by the detail activity; column_id is fixed
                        // and news_abstract is always empty here.
                        bundle.putInt("news_id", items[position]["id"].toString().toInt())
                        bundle.putInt("column_id", 999999999)
                        bundle.putString("news_title", items[position]["title"].toString())
                        bundle.putString("column_url", items[position]["curl"].toString())
                        bundle.putString("article_version", items[position]["version"].toString())
                        bundle.putString("news_abstract", "")
                        intent.putExtras(bundle)
                        intent.setClass(context!!, EpaperNewsDetailService.EpapaerNewsDetailActivity::class.java)
                        // NEW_TASK lets startActivity succeed when the stored context is not an
                        // Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context!!.startActivity(intent)
                    }
                }
            }
        }
        // getItemViewType only returns 0 or 1, so one of the inflate branches always ran and
        // convertView is non-null.
        return convertView!!
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * The default is the title type, so a missing "type" key, or one stored as a Long or the
     * String "1", makes the row a title; only the boxed Int 1 selects the article layout.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 0
        if (items[position].containsKey("type")) {
            when (items[position]["type"]) {
                0 -> {
                    type = titleType
                }
                1 -> {
                    type = itemType
                }
            }
        }
        return type
    }

    /**
     * Must match the two values getItemViewType returns, because ListView keeps one recycle pool
     * per type.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Views for a section title row; findViewById!! throws if the layout lacks either id.
     */
    class EpaperTitleHolder(viewItem: View) {
        private val root: View = viewItem
        val image: ImageView
        val title: TextView

        init {
            image = root.findViewById(R.id.fragment2_columnitem_IV)!!
            title = root.findViewById(R.id.fragment2_columnitem_title)!!
        }
    }

    /**
     * Views for an article row; root is public so getView can attach the click listener to the
     * whole row.
     */
    class EpaperItemHolder(viewItem: View) {
        val root: View = viewItem
        val title: TextView
        val image: ImageView
        val divider: View

        init {
            title = root.findViewById(R.id.fragment2_column_list_TV)!!
            image = root.findViewById(R.id.sa_img_news_image)!!
            divider = root.findViewById(R.id.fragment2_column_list_v)!!
        }
    }
}
