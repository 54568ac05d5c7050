/*
 * Contract for a rating prompt: whether it must show, and marking eligibility.
 */
package com.drabenex.preguntados.survival.v2

interface Rater {
    fun mustShow(): Boolean
    fun setEligible()
}
