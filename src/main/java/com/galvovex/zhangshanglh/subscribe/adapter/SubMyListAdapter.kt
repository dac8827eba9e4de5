/*
 * Shows a list of string maps as rows with a title, latest text, time and a remote image, and
 * opens a detail screen when a row is tapped. getView reuses the row holder kept in the view tag,
 * fills the text from the keys "name", "context" and "time", and loads "url" with Glide behind a
 * placeholder taken either from a themed file or from a built-in drawable. The click listener
 * forwards the row's id, name and a resized image URL to one of two detail activities, animating
 * the image as a shared element. The list is read live on every call, so the caller's in-place
 * changes show after notifyDataSetChanged.
 */
package com.galvovex.zhangshanglh.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import com.bumptech.glide.Glide
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.common.AppPaths
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK
import com.galvovex.zhangshanglh.util.BitmapUtils
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglhCommon.log.ImageUtils
import com.galvovex.zhangshanglhCommon.log.Logger

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * context is used for inflating, loading images and starting activities, while activity is needed
 * only to build the scene transition.
 */
class SubMyListAdapter(
    val list: ArrayList<HashMap<String, String>>,
    val context: Context,
    val activity: Activity
) : BaseAdapter() {
    /**
     * Read once at construction; the cast throws ClassCastException if the application object does
     * not implement ThemeData.
     */
    private var theme: ThemeData? = null
    /**
     * Shared across rows and rebuilt on every getView, so the themed file is decoded again for
     * each bound row.
     */
    private var placeholderDrawable: Drawable? = null

    /**
     * Caches the view lookups so a recycled row skips findViewById.
     */
    class SubMyListHolder(private var viewItem: View){
        val title: TextView = viewItem.findViewById(R.id.item_sub_my_tv1)
        val image: ImageView = viewItem.findViewById(R.id.item_sub_my_url)
        val content: TextView = viewItem.findViewById(R.id.item_sub_my_tv2)
        val time: TextView = viewItem.findViewById(R.id.item_sub_my_tv3)
        val divider: View = viewItem.findViewById(R.id.item_sub_my_v)
    }
    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: SubMyListHolder
        if (convertView == null) {
            convertView =
                LayoutInflater.from(context).inflate(R.layout.item_sub_my_list, parent, false)

            holder = SubMyListHolder(convertView)
            convertView.tag = holder // 将Holder存储到convertView中
        } else {
            holder = convertView.tag as SubMyListHolder
        }
        // Holder加载数据
        holder.title.text = list[position]["name"].toString()
        holder.content.text = list[position]["context"].toString()
        holder.time.text = list[position]["time"].toString()
        // The themed placeholder needs both a non-empty placeholderImg and an existing file in the
        // storage directory; otherwise the built-in drawable is used.
        if (theme != null
            && !StringUtils.isEmpty(theme!!.placeholderImg)
            && File(AppPaths.storageDir + "/bitmap_md11.png").exists()
        ) {
            placeholderDrawable = BitmapDrawable(
                BitmapUtils.decodeFile(
                    AppPaths.storageDir + "/bitmap_md11.png"
                )
            )
        } else {
            placeholderDrawable =
                context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }
        Glide.with(context).load(list[position]["url"]).placeholder(placeholderDrawable).into(holder.image)
        // Grayscale applies only when themeGray is exactly 1.
        if (theme?.themeGray == 1) {
            ImageUtils.toGrayscale(holder.image)
        }

        holder.divider.visibility = View.VISIBLE
        // A new listener is set on each bind and captures the current position, so a recycled row
        // never opens its earlier item.
        convertView!!.setOnClickListener(View.OnClickListener {
            if(ViewUtil.isFastClick()){
                return@OnClickListener
            }
            val intent = Intent()
            intent.putExtra("cid", list[position]["id"].toString())
            intent.putExtra("news_title", list[position]["name"].toString())
            intent.putExtra("columnFullName", list[position]["name"].toString())
            // GIF 图片不转换为 webp
            val imageParams = if (list[position]["url"] != null) {
                if (list[position]["url"]!!.endsWith(".gif") || list[position]["url"]!!.endsWith(".GIF")) {
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                } else {
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"
                }
            } else {
                "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"
            }
            intent.putExtra("logourl", list[position]["url"] + imageParams)
            // A style of 0 opens SubDetailActivityK, and any other value opens
            // NewSubDetailActivityK.
            val subStyle = context.resources.getInteger(R.integer.Subscribe_style)
            if (subStyle == 0) {
                Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：$subStyle")
                intent.setClass(context, SubDetailActivityK::class.java)
            } else {
                Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：$subStyle")
                intent.setClass(context, NewSubDetailActivityK::class.java)
            }
            // The row id string is used as the transition name paired with the image view.
            val sharedElements = Pair.create<View, String>(
                holder.image,
                list[position]["id"].toString()
            )
            val activityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements)
            // The options bundle is passed only on API 16 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, activityOptions.toBundle())
            } else {
                context.startActivity(intent)
            }
        })
        return convertView!!
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they are not stable when the list changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

}
