/*
 * Walks a view tree depth first and passes each leaf view to a visitor. One slot is pushed on the
 * index stack for each crawl and popped afterward, and that slot counts the leaves visited during
 * the crawl.
 */
package com.youzan.mobile.growinganalytics.viewtrack

import android.view.View
import android.view.ViewGroup
import com.youzan.mobile.growinganalytics.Logger

class ViewCrawler {

    private val indexStack = IntStack()

    fun crawl(rootView: View, accumulator: ViewVisitor) {
        val indexKey = indexStack.push()
        crawlView(rootView, indexKey, accumulator)
        indexStack.pop()
    }

    private fun crawlView(subView: View, indexKey: Int, accumulator: ViewVisitor) {
        // Stops the walk once every slot of the index stack is in use.
        if (indexStack.isFull) {
            Logger.log("ViewCrawler", "View stack is full, with not match")
            return
        }

        if (subView is ViewGroup) {
            (0 until subView.childCount)
                    .map {
                        subView.getChildAt(it)
                    }
                    .filter {
                        // Children that are neither groups nor clickable are skipped, so their
                        // leaves are never visited.
                        it is ViewGroup || it.isClickable
                    }
                    .forEach {
                        crawlView(it, indexKey, accumulator)
                    }
        } else {
            indexStack.increment(indexKey)
            accumulator.visit(subView)
        }
    }
}
