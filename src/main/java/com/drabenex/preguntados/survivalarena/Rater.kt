/*
 * Contract for deciding whether to show a rating prompt and for marking the user as eligible for
 * one.
 */
package com.drabenex.preguntados.survivalarena

interface Rater {

    fun mustShow(): Boolean

    fun setEligible()
}
