/*
 * Base for view visitors that pass each found view to the listener, together with this binding's
 * event name and debounce flag.
 */
package com.youzan.mobile.growinganalytics.viewtrack

import android.view.View

abstract class EventBinding(val viewFinder: ViewCrawler, val eventName: String, private val listener: EventListener, private val debounce: Boolean) : ViewVisitor {

    fun dispatch(found: View){
        listener.onEvent(found, eventName, debounce)
    }
}
