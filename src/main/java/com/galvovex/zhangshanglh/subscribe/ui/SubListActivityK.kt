/*
 * Hosts a SubListFragment for the column passed in the intent, with a themed status bar and a back
 * button. The column read in handleIntentExtras is the one handed to the fragment in initView,
 * along with isHomeLeft set to true, and the back button routes to onBackPressed.
 */
package com.galvovex.zhangshanglh.subscribe.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.BaseActivity
import com.galvovex.zhangshanglh.bean.Column

/**
 * 订阅主页订阅tab控制器
 */

class SubListActivityK : BaseActivity(),View.OnClickListener {
    // views of the layout, looked up by id
    private val img_left_navagation_back get() = findViewById<View>(R.id.img_left_navagation_back)

    /**
     * Colour picked from the theme in initView just before updateStatusBar is called.
     */
    var dialogColor = 0

    // 栏目实体
    var column = Column()

    var themeData = ReaderApplication.applicationContext as ThemeData

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 1 gives the grey colour, 0 the parsed themeColor, and anything else the default
            // theme colour.
            when (themeData.themeGray) {
                1 -> dialogColor = resources.getColor(R.color.one_key_grey)
                0 ->
                    dialogColor = Color.parseColor(themeData.themeColor)
                else -> dialogColor = resources.getColor(R.color.theme_color)
            }
            updateStatusBar()
        }

        img_left_navagation_back.setOnClickListener(this)

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val fragment = SubListFragment()
        // The fragment gets isHomeLeft = true and the column as a Serializable argument, then is
        // added to fl_sub_list_container.
        val bundle = Bundle()
        bundle.putBoolean("isHomeLeft", true)
        bundle.putSerializable("column", column)
        fragment.arguments = bundle
        transaction.add(R.id.fl_sub_list_container, fragment)
        transaction.commit()
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sub_list_k
    }

    override fun handleIntentExtras(extras: Bundle?) {
        // Missing extras throw NullPointerException; a bundle without "column" keeps the default
        // Column.
        if (extras==null) throw  NullPointerException()
        if(extras.containsKey("column")) column = extras["column"] as Column
    }

    override fun needsBackButton(): Boolean {
        return true
    }

    override fun canBackFinish(): Boolean {
        return false
    }

    override fun getTitleText(): String {
        return "订阅主页"
    }

    override fun shouldHideNavigationBar(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        // A null view throws; only the back button id is handled, and any other id does nothing.
        if (v==null) throw  NullPointerException()
        when (v.id) {
            R.id.img_left_navagation_back -> {
                onBackPressed()
                return
            }
        }
    }

}
