/*
 * Every smoothScrollToPosition call builds a fresh LinearSmoothScroller, maps NO_POSITION to the
 * first item and hands the scroller to startSmoothScroll. The scroller's two overrides decide
 * where the target lands and how fast the list moves.
 */
package com.drabenex.preguntados.widgets.recycler

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Defines a SmoothScroller that scrolls the target view to the center of the list at the speed
 * given by [ScrollVelocity]. To achieve this goal, we need to hook the calculateSpeedPerPixel and
 * calculateDtToFit methods from the LinearSmoothScroller class.
 */
class SmoothScrollerLinearLayoutManager(context: Context,
                                        orientation: Int,
                                        reverseLayout: Boolean,
                                        private val velocity: ScrollVelocity = ScrollVelocity.DEFAULT):
        LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?,
                                        state: RecyclerView.State?,
                                        position: Int) {
        val smoothScroller = object: LinearSmoothScroller(recyclerView?.context) {

            private fun centerOffset(boxStart: Int,
                                     boxEnd: Int,
                                     viewStart: Int,
                                     viewEnd: Int) : Int {
                // This is the difference between the box center and the view center, and the snap
                // preference is ignored. For example, a box spanning 0 to 1000 has center 500 and
                // a view spanning 1200 to 1400 has center 1300, giving -800 pixels.
                return (boxStart + (boxEnd - boxStart) / 2) -
                        (viewStart + (viewEnd - viewStart) / 2)
            }

            override fun calculateDtToFit(viewStart: Int,
                                          viewEnd: Int,
                                          boxStart: Int,
                                          boxEnd: Int,
                                          snapPreference: Int) =
                    centerOffset(boxStart, boxEnd,
                            viewStart, viewEnd)

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
                    velocity.millisecondsPerInch / displayMetrics.densityDpi
        }
        smoothScroller.targetPosition = normalizePosition(position)
        startSmoothScroll(smoothScroller)
    }

    /**
     * NO_POSITION (-1) becomes 0 so the scroll targets the first item, and other values pass
     * through unchanged.
     */
    fun normalizePosition(position: Int) = if (position == RecyclerView.NO_POSITION) 0 else position

}
