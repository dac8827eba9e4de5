/*
 * Wraps the accessibility delegate of each leaf view reached by crawling the target view. Events
 * whose type matches are then reported through dispatch and still passed on. The crawl runs in the
 * constructor. The weak map stores the wrappers without keeping the views from being collected.
 */
package com.youzan.mobile.growinganalytics.viewtrack

import android.annotation.TargetApi
import android.os.Build
import android.view.View
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.WeakHashMap

class ViewEventBinding(targetView: View, eventName: String, listener: EventListener, private val eventType:Int) : EventBinding(ViewCrawler(), eventName, listener, false) {

    private val delegates:WeakHashMap<View, AccessibilityProxy>

    /**
     * delegates must exist before the crawl, because the crawl calls visit, which writes into it.
     */
    init {
        delegates = WeakHashMap()
        viewFinder.crawl(targetView, this)
    }

    override fun visit(v:View) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ){
            val delegate = findAccessibilityDelegate(v)
            // A view that already has a proxy is not wrapped again.
            if(delegate is AccessibilityProxy) {
                delegate.matchesEvent(eventName)
                return
            }
            val newDelegate = AccessibilityProxy(delegate)
            v.accessibilityDelegate = newDelegate
            delegates[v] = newDelegate

        }
    }



    @TargetApi(14)
    private fun findAccessibilityDelegate(v: View): View.AccessibilityDelegate? {
            var ret: View.AccessibilityDelegate? = null
        try {
            // Reads the view's current accessibility delegate through reflection
            val clzz: Class<*>? = v.javaClass
            val m: Method = clzz!!.getMethod("getAccessibilityDelegate")
            ret = m.invoke(v) as? View.AccessibilityDelegate
        } catch (e: NoSuchMethodException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }
        return ret
    }

    @TargetApi(14)
    inner class AccessibilityProxy(private val delegate: View.AccessibilityDelegate?) : View.AccessibilityDelegate() {

        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            if (host != null) {
                if (this@ViewEventBinding.eventType == eventType) {
                    dispatch(host)
                }
            }
            // Always forwards the event to the wrapped delegate, or to the default handling when
            // there is none, so an earlier delegate keeps working.
            if (delegate != null) delegate.sendAccessibilityEvent(host, eventType) else super.sendAccessibilityEvent(host, eventType)
        }

        /**
         * Compares this proxy's event name first, then follows the chain of wrapped proxies until
         * one matches or a non-proxy delegate is reached.
         */
        fun matchesEvent(eventName: String): Boolean {
            return if (this@ViewEventBinding.eventName == eventName) {
                true
            } else if (delegate is AccessibilityProxy) {
                delegate.matchesEvent(eventName)
            } else {
                false
            }
        }

    }
}
