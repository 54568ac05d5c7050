/*
 * Maps animation progress to a piecewise-linear curve that reaches the end early, falls back and
 * settles. From 0 to 0.6 it rises 0 to 1, from 0.6 to 0.8 it drops to 0.8, and from 0.8 to 1 it
 * climbs back to 1.
 */
package com.drabenex.preguntados.ranking.v4.presentation.dialog.points

import android.view.animation.Interpolator

class ReducedBounceInterpolator : Interpolator {

    override fun getInterpolation(input: Float): Float {
        return computeBounce(input)
    }

    private fun computeBounce(input: Float): Float {
        return when {
            input < FIRST_INTERVAL -> firstSegment(input)
            // Segments meet at their joints (1 at 0.6, 0.8 at 0.8), so the curve has no jumps.
            FIRST_INTERVAL <= input && input < SECOND_INTERVAL -> secondSegment(input)
            else -> thirdSegment(input)
        }
    }

    private fun thirdSegment(input: Float) = interpolateLinear(input, SECOND_INTERVAL, THIRD_INTERVAL, SECOND_HEIGHT, THIRD_HEIGHT)

    private fun secondSegment(input: Float) = interpolateLinear(input, FIRST_INTERVAL, SECOND_INTERVAL, THIRD_HEIGHT, SECOND_HEIGHT)

    /**
     * Line through (x1, y1) and (x2, y2), evaluated at input. For example, input 0.7 in the middle
     * segment gives slope -1, so 1 - 0.1 = 0.9.
     */
    private fun interpolateLinear(input: Float,
                                  x1: Float,
                                  x2: Float,
                                  y1: Float,
                                  y2: Float): Float {
        val slope = (y2 - y1) / (x2 - x1)
        return y1 + slope * (input - x1)
    }

    private fun firstSegment(input: Float) = interpolateLinear(input, START_INTERVAL, FIRST_INTERVAL, FIRST_HEIGHT, THIRD_HEIGHT)


    private companion object {
        const val START_INTERVAL = 0f
        const val FIRST_INTERVAL = 0.6f
        const val SECOND_INTERVAL = 0.8f
        const val THIRD_INTERVAL = 1f


        const val FIRST_HEIGHT = 0f
        const val THIRD_HEIGHT = 1f
        const val SECOND_HEIGHT = 0.8f
    }
}
