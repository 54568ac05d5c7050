/*
 * A LinearLayoutManager whose smooth scroll centers the target item and moves at a speed taken
 * from a ScrollVelocity. Each call first starts the superclass scroll and then starts a custom
 * LinearSmoothScroller, which stops and replaces that earlier scroll. The custom scroller
 * overrides the scroll distance to align centers and overrides the per-pixel speed.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollerLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val velocity: ScrollVelocity = ScrollVelocity.DEFAULT
) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun smoothScrollToPosition(
        view: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        super.smoothScrollToPosition(view, state, position)

        object : LinearSmoothScroller(view?.context) {

            fun calculateCenterOffset(boxStart: Int, boxEnd: Int, viewStart: Int, viewEnd: Int): Int {
                // Box 0..1000 and view 300..400 give centers 500 and 350, so the offset is 150 and
                // the view moves 150 pixels toward the box center.
                val boxCenter = boxStart + (boxEnd - boxStart) / 2
                val viewCenter = viewStart + (viewEnd - viewStart) / 2
                return boxCenter - viewCenter
            }

            // snapPreference is ignored, so the target is always centered instead of snapped to
            // the start or end.
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                return calculateCenterOffset(boxStart, boxEnd, viewStart, viewEnd)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // For example, 100 ms per inch on a 400 dpi screen gives 0.25 ms per pixel, so a
                // larger value scrolls more slowly.
                return velocity.millisecondsPerInch / displayMetrics.densityDpi
            }
        }.also { scroller ->
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }
}
