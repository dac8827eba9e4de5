/*
 * Hosts a single content fragment, chosen by the "style" extra, and tints the status bar to match
 * the app theme. handleIntentExtras stores the extras, the style and the column name. initData
 * relies on those values: it builds the candidate fragments, attaches their arguments and puts the
 * one matching the style into the container in one transaction. The column name from the extras
 * becomes the screen title.
 */
package com.galvovex.zhangshanglh.home.ui.service

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.askbarPlus.ui.AskBarPlusColumnListFragment
import com.galvovex.zhangshanglh.base.BaseActivity
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListFragment
import com.galvovex.zhangshanglh.home.ui.political.HomePoliticalFragment
import com.galvovex.zhangshanglh.topicPlus.ui.TopicPlusColumnListFragment

class ServiceComonActivityK : BaseActivity() {
    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null

    var style: String? = null
    var thisColumnName: String? = null

    var bundle: Bundle? = null
    var dialogColor = 0
    var themeData = ReaderApplication.applicationContext as ThemeData

    protected override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = getWindow()
            // Adding and then clearing the translucent flag leaves it off, which setStatusBarColor
            // needs together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //设置状态栏颜色
            // A themeGray of 1 gives the grey tint and 0 parses themeColor as a colour string
            // (Color.parseColor throws on an invalid one). Any other value falls back to the
            // theme_color resource.
            if (themeData.themeGray == 1) {
                dialogColor = ContextCompat.getColor(activityContext, R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = ContextCompat.getColor(activityContext, R.color.theme_color)
            }
            window.setStatusBarColor(dialogColor)
        }
    }

    override fun initData() {
        manager = getSupportFragmentManager()
        transaction = manager!!.beginTransaction()
        // All six fragments are created on every call, even though at most one is attached.
        val service_classify_fragment = HomeServiceFragment2()
        val service_fragment = HomeServiceFragment()
        val homeReservedLiveBroadcastFragmentK = NewsColumnListFragment()
        val political_fragment = HomePoliticalFragment()
        val askBarFragemnt = AskBarPlusColumnListFragment()
        val topicFragment = TopicPlusColumnListFragment()
        // the grids read the tapped column's id as a number (the tiles send it as text)
        val columnArguments = Bundle(bundle)
        // For a thisAttID of "42" the grids get the Int 42, and a missing or non-numeric value
        // gives 0. The value is written into a copy, so the original extras keep their string
        // value.
        columnArguments.putInt("thisAttID", bundle?.getString("thisAttID")?.toIntOrNull() ?: 0)
        service_fragment.arguments = columnArguments
        service_classify_fragment.arguments = columnArguments
        political_fragment.arguments = columnArguments
        // A null or unlisted style replaces nothing, so the commit below leaves the container
        // empty.
        if (style != null) {
            when (style) {
                "服务" -> {
                    transaction!!.replace(R.id.service_comon_fl, service_fragment)
                }

                "服务分类" -> {
                    transaction!!.replace(R.id.service_comon_fl, service_classify_fragment)
                }

                "直播" -> {
                    // The live list receives the unmodified extras, so thisAttID is still a string
                    // there.
                    homeReservedLiveBroadcastFragmentK.arguments = bundle
                    transaction!!.replace(R.id.service_comon_fl, homeReservedLiveBroadcastFragmentK)
                }

                "政情" -> {
                    transaction!!.replace(R.id.service_comon_fl, political_fragment)
                }

                "问答+" -> {
                    // The ask and topic fragments are attached without any arguments.
                    transaction!!.replace(R.id.service_comon_fl, askBarFragemnt)
                }

                "话题+" -> {
                    transaction!!.replace(R.id.service_comon_fl, topicFragment)
                }

            }
        }
        transaction!!.commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_service_comon
    }


    override fun handleIntentExtras(extras: Bundle?) {
        // extras!! throws if the activity starts without extras. When a key is absent, style or
        // thisColumnName stays null.
        if (extras!!.containsKey("style")) {
            style = extras.getString("style")
        }
        if (extras.containsKey("columnName")) {
            thisColumnName = extras.getString("columnName")
        }
        bundle = extras
    }

    override fun needsBackButton(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        // Throws when no columnName extra was supplied.
        return thisColumnName!!
    }
}
