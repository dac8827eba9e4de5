/*
 * Binds a list of string maps, one per column, into grid cells that show a poster, a name and a
 * subscribe-state icon. getView reuses cells through a holder stored in the view's tag. On every
 * bind it reloads the poster with Glide over a placeholder, applies the gray theme and restyles
 * the state area. Tapping the poster opens a detail screen, chosen by the Subscribe_style integer
 * resource, with a shared-element transition on the poster. Tapping the state area hands the
 * position to OnSubscribeListener, and the adapter itself never writes to list.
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
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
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

@SuppressLint("InflateParams")
class SubExpGridAdapter(
    val list: ArrayList<HashMap<String, String>>,
    val context: Context,
    val activity: Activity,
    listener: OnSubscribeListener
) : BaseAdapter() {
    /**
     * Callback for taps on a cell's state area; it gets only the adapter position, so the column
     * id has to be read from list at that position.
     */
    interface OnSubscribeListener {
        fun onSubscribeClick(position: Int)
    }

    /**
     * Read when the tap happens, not at bind time, so replacing it affects cells already bound;
     * while it is null a tap does nothing.
     */
    var listener: OnSubscribeListener? = listener
    private var theme: ThemeData? = null
    private var placeholderDrawable: Drawable? = null

    init {
        // The application object must implement ThemeData, or this cast throws ClassCastException
        // when the adapter is built.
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
        var holder: SubExpGridHolder
        var view: View
        // A recycled cell must carry a SubExpGridHolder tag, and every field below is rebound
        // because it may still show an earlier row.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_sub_recommend_grid, null)
            holder = SubExpGridHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as SubExpGridHolder
        }

        //视图中赋值
        holder.titleView.text = list[position]["name"].toString()
        // The bundled drawable is used unless a theme exists, its placeholderImg is non-empty and
        // bitmap_md11.png is present in storageDir; only then is that file decoded, on every bind,
        // into the shared placeholderDrawable field.
        if (theme == null || StringUtils.isEmpty(theme!!.placeholderImg) || !File(AppPaths.storageDir + "/" + "bitmap_md11.png").exists()) {
            placeholderDrawable = context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        } else {
            placeholderDrawable = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/" + "bitmap_md11.png"))
        }
        Glide.with(context).load(list[position]["url"].toString()).placeholder(placeholderDrawable)
            .into(holder.imageView)

        if (theme!!.themeGray == 1) {
            ImageUtils.toGrayscale(holder.imageView)
        }

        // Set again on each bind so the listener captures this bind's position and holder;
        // ViewUtil.isFastClick drops repeated taps.
        holder.imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                if (ViewUtil.isFastClick()) {
                    return
                }
                val intent = Intent()
                intent.putExtra("cid", list[position]["id"].toString())
                intent.putExtra("news_title", list[position]["name"].toString())
                intent.putExtra("columnFullName", list[position]["name"].toString())

                // A url such as a.jpg gets the 480x480 fill-resize query ending in format,webp,
                // while b.GIF or b.gif gets the same query without the format step.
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
                // The column id serves as the poster's transition name, so the detail screen must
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
        for(aa in list){
            Logger.warn("========position="+position,list[position]["state"].toString())
        }
        // Only the exact string true counts as subscribed. The fill color follows themeGray: 1
        // gives the grey resource, 0 gives the parsed themeColor and any other value gives
        // theme_color. Stroke width 1 and radius 4 are in pixels.
        if (list[position]["state"] == "true") {
            Glide.with(context).load(R.drawable.icon_sub_yes).placeholder(R.drawable.icon_sub_yes)
                .into(holder.stateIcon)

            var myGrad = GradientDrawable()
            if (theme!!.themeGray == 1) {
                myGrad.setStroke(1, context.resources.getColor(R.color.one_key_grey))
                myGrad.setColor(context.resources.getColor(R.color.one_key_grey))
            } else if (theme!!.themeGray == 0) {
                myGrad.setStroke(1, Color.parseColor(theme!!.themeColor))
                myGrad.setColor(Color.parseColor(theme!!.themeColor))
            }else {
                myGrad.setStroke(1, context.resources.getColor(R.color.theme_color))
                myGrad.setColor(context.resources.getColor(R.color.theme_color))
            }
            myGrad.cornerRadius = 4f
            holder.layout.setBackgroundDrawable(myGrad)

        } else {
            // Any other state, a missing entry included, gets the add icon and a bordered
            // background, which also replaces a recycled cell's filled one.
            Glide.with(context).load(R.drawable.icon_sub_add).placeholder(R.drawable.icon_sub_add)
                .into(holder.stateIcon)

            holder.layout.setBackgroundDrawable(
                context.resources.getDrawable(R.drawable.white_solid_grey_border_bg))
        }

        holder.layout.setOnClickListener {
            listener?.onSubscribeClick(position)
        }
        return view!!
    }

    /**
     * Finds the cell's four views once per inflation, so later binds skip findViewById.
     */
    class SubExpGridHolder(viewItem: View) {
        private var itemView = viewItem
        val titleView: TextView = itemView.findViewById(R.id.item_sub_rec_tv1)
        val imageView: ImageView = itemView.findViewById(R.id.item_sub_rec_url)
        var layout: LinearLayout = itemView.findViewById(R.id.item_sub_rec_lay)
        val stateIcon: ImageView = itemView.findViewById(R.id.item_sub_rec_iv)
    }
}
