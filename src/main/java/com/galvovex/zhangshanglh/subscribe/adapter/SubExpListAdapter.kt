/*
 * Binds column maps into list rows that show a poster, a name, a description taken from the
 * context key, and a subscribe label. getView reuses rows through a holder kept in the view tag.
 * It restyles the label fully on every bind, because a recycled row keeps whatever look its
 * previous row had. A tap on the label posts a CommonMessages.ColumnAddEvent on the default
 * EventBus, and this adapter never writes to list itself. A tap elsewhere on the row opens the
 * detail screen, chosen by Subscribe_style, with the poster as a shared element.
 */
package com.galvovex.zhangshanglh.subscribe.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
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
import com.galvovex.zhangshanglh.common.CommonMessages
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK
import com.galvovex.zhangshanglh.util.BitmapUtils
import com.galvovex.zhangshanglh.util.DensityUtil2
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglhCommon.log.ImageUtils
import com.galvovex.zhangshanglhCommon.log.Logger
import org.greenrobot.eventbus.EventBus

import java.io.File

@SuppressLint("InflateParams")
class SubExpListAdapter(
    val list: ArrayList<HashMap<String, String>>,
    val context: Context,
    val activity: Activity
) : BaseAdapter() {

    private var theme: ThemeData? = null
    private var placeholderDrawable: Drawable? = null

    /**
     * The application object must implement ThemeData, or this cast throws ClassCastException when
     * the adapter is built.
     */
    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: SubExpListHolder
        var view: View
        // A new row is inflated and its holder cached in the tag; a recycled row must already
        // carry a SubExpListHolder tag.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_sub_recommend_list, null)
            holder = SubExpListHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as SubExpListHolder
        }
        // The bundled drawable is used unless a theme exists, placeholderImg is non-empty and
        // bitmap_md11.png exists in storageDir. Only then is that file decoded, on every bind,
        // into the shared placeholderDrawable field.
        if (theme == null || StringUtils.isEmpty(theme!!.placeholderImg) || !File(AppPaths.storageDir + "/" + "bitmap_md11.png").exists()) {
            placeholderDrawable = context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        } else {
            placeholderDrawable = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/" + "bitmap_md11.png"))
        }
        Glide.with(context).load(list[position]["url"].toString()).placeholder(placeholderDrawable)
            .into(holder.imageView)

        // With themeGray 1 the poster view is turned gray after its load is queued.
        if (theme!!.themeGray == 1) {
            ImageUtils.toGrayscale(holder.imageView)
        }

        holder.titleView.text = list[position]["name"].toString()
        holder.descView.text = list[position]["context"].toString()
        // Only the exact string false gives the subscribe style; any other value, a missing state
        // entry included (toString gives null), shows the subscribed style.
        if (list[position]["state"].toString() == "false") {
            holder.stateView.text = context.resources.getString(R.string.sub_dy)
            // A recycled row may still carry the subscribed style, so the label gets back the
            // layout's text size, padding and outline, the outline as this row's own copy.
            holder.stateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.stateTextSize)
            // 8 dp left and right and 4 dp top and bottom, converted to pixels for the screen
            // density.
            holder.stateView.setPadding(DensityUtil2.dip2px(context, 8f), DensityUtil2.dip2px(context, 4f), DensityUtil2.dip2px(context, 8f), DensityUtil2.dip2px(context, 4f))
            holder.stateView.setBackgroundDrawable(context.resources.getDrawable(R.drawable.sub_topic_stroke_bg).mutate())

            // For themeGray 1 and 0 that outline, a GradientDrawable, is recolored in place, which
            // leaves other rows alone; themeColor must be a string Color.parseColor accepts.
            if (theme!!.themeGray == 1) {
                holder.stateView.setTextColor(context.resources.getColor(R.color.one_key_grey))
                var myGrad = holder.stateView.background as GradientDrawable
                myGrad.setStroke(1, context.resources.getColor(R.color.one_key_grey))
            } else if (theme!!.themeGray == 0) {
                holder.stateView.setTextColor(Color.parseColor(theme!!.themeColor))
                var myGrad = holder.stateView.background as GradientDrawable
                myGrad.setStroke(1, Color.parseColor(theme!!.themeColor))
            } else {
                holder.stateView.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.stateView.textSize = 14f
                holder.stateView.setPadding(6, 6, 6, 6)
                holder.stateView.setBackgroundDrawable(context.resources.getDrawable(R.drawable.shape_askbar_follow_btn_normal_detail))
            }
        }else {
            holder.stateView.text = context.resources.getString(R.string.sub_ydy)
            holder.stateView.setTextColor(context.resources.getColor(R.color.text_color_999))
            // The subscribed look uses 13 sp text and padding of 8 and 10 in raw pixels, not dp,
            // so its size on screen depends on density.
            holder.stateView.textSize = 13f
            holder.stateView.setPadding(8, 10, 8, 10)
            holder.stateView.setBackgroundDrawable(context.resources.getDrawable(R.drawable.white_solid_grey_border_bg))
        }
        // The event carries the requested state: flag is false when the row's state is true and
        // true otherwise. For example, a subscribed row with id 12 posts ColumnAddEvent(false,
        // "12").
        holder.stateView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                //list[position]["state"] 之前的状态
                var flag = true
                if (list[position]["state"] == "true") {
                    flag = false
                }
                EventBus.getDefault().post(CommonMessages.ColumnAddEvent(flag, list[position]["id"].toString()))
            }
        })
        // The label's own listener handles taps on the label, so this listener on the whole row
        // handles taps everywhere else; ViewUtil.isFastClick drops repeated taps.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                if (ViewUtil.isFastClick()) {
                    return
                }
                val intent = Intent()
                intent.putExtra("cid", list[position]["id"].toString())
                intent.putExtra("news_title", list[position]["name"].toString())
                intent.putExtra("columnFullName", list[position]["name"].toString())
                // A non-GIF url gets the 480x480 fill-resize query ending in format,webp; a .gif
                // or .GIF url gets the same query without the format step.
                intent.putExtra("logourl", list[position]["url"] + if (list[position]["url"]?.endsWith(".gif") != true && list[position]["url"]?.endsWith(".GIF") != true) "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp" else "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0")
                // Subscribe_style 0 opens SubDetailActivityK, and any other value opens
                // NewSubDetailActivityK.
                var res = context.resources.getInteger(R.integer.Subscribe_style)
                if (res == 0) {
                    Logger.verbose("zzz","SubDetailActivityK得到订阅的样式值："+res)
                    intent.setClass(context, SubDetailActivityK::class.java)
                } else {
                    Logger.verbose("zzz","NewSubDetailActivityK得到订阅的样式值："+res)
                    intent.setClass(context, NewSubDetailActivityK::class.java)
                }
                // The column id is used as the poster's transition name, so the detail screen must
                // use the same name for the shared element to animate.
                val option: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair.create(holder.imageView, list[position]["id"].toString())
                )
                // On devices below API 16 the screen starts without the transition bundle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, option.toBundle())
                } else {
                    context.startActivity(intent)
                }
            }
        })
        return view!!
    }

    /**
     * Finds the row's views once per inflation, so later binds reuse them instead of calling
     * findViewById.
     */
    class SubExpListHolder(viewItem: View) {
        private var itemView = viewItem
        val titleView: TextView = itemView.findViewById(R.id.item_sub_rec_tv1)
        val descView: TextView = itemView.findViewById(R.id.item_sub_rec_tv2)
        val stateView: TextView = itemView.findViewById(R.id.item_sub_rec_tv3)
        // The label's text size as the layout gives it, before any binding changes it.
        val stateTextSize = stateView.textSize
        val imageView: ImageView = itemView.findViewById(R.id.item_sub_rec_url)
    }
}
