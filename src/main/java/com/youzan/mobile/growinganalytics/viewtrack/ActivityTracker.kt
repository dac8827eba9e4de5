/*
 * Each time an activity is tracked, attaches a click binding to the root view of every activity in
 * the inherited activities collection, keyed by the activity's canonical class name. The binding
 * work runs on the main thread. Nothing is bound until setListener has been called.
 */
package com.youzan.mobile.growinganalytics.viewtrack

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityEvent

class ActivityTracker :
        BaseTracker<Activity>() {
    private val handler = Handler(Looper.getMainLooper())
    private val activityBindings: MutableMap<String, EventBinding?> = mutableMapOf()

    private var listener: EventListener? = null
    override fun track(item: Activity) {
        super.track(item)
        bindOnMainThread()
    }


    private fun bindOnMainThread() {
        // Runs at once when already on the main looper, otherwise posts to it, because views may
        // only be touched on the UI thread.
        if (Looper.myLooper() === handler.looper) {
            bindAllActivities()
        } else {
            handler.post { bindAllActivities() }
        }
    }

    private fun bindAllActivities() {
        for (activity in activities) {
            val actName = activity.javaClass.canonicalName
            val rootView = activity.window.decorView.rootView
            val binding: EventBinding? = listener?.run {
                ViewEventBinding(rootView,
                        "click",  this, AccessibilityEvent.TYPE_VIEW_CLICKED)
            }
            if (binding != null) {
                // A later binding for the same class name replaces the earlier one.
                activityBindings[actName] = binding
            }
        }
    }

    fun setListener(listener: EventListener) {
        this.listener = listener
    }

}
