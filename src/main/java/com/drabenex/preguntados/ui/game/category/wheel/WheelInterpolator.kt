/*
 * Eases wheel spins: constant speed up to linearTime, then a cubic slowdown that reaches 1 at
 * input 1.
 */
package com.drabenex.preguntados.ui.game.category.wheel

import android.view.animation.Interpolator
import kotlin.math.pow

/**
 * Linear up to [linearTime], then a cubic ease-out whose slope matches the linear part.
 */
class WheelInterpolator(private val linearTime: Float) : Interpolator {

    /**
     * Chosen so the ease-out hits 1 at t=1 and equals the linear part at linearTime; linearTime
     * must stay below 1. For 0.5 it is 2.
     */
    private val easeOutCoefficient: Float =
        1.0f / ((1.0f + 2.0f * linearTime) * (1.0f - linearTime).pow(2))
    /**
     * Equals the ease-out slope at linearTime, so speed does not jump; for 0.5 it is 1.5, and both
     * segments give 0.75 there.
     */
    private val linearCoefficient: Float =
        3.0f * easeOutCoefficient * (1.0f - linearTime).pow(2)

    fun easeOut(t: Float): Float {
        return 1.0f - easeOutCoefficient * (1.0f - t) * (1.0f - t) * (1.0f - t)
    }

    fun linearSegment(t: Float): Float {
        return linearCoefficient * t
    }

    override fun getInterpolation(input: Float): Float {
        return if (input < linearTime) {
            linearSegment(input)
        } else {
            easeOut(input)
        }
    }
}
