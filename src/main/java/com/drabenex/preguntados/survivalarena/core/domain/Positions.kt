/*
 * Tests whether a position falls on one exact place or within an inclusive range.
 */
package com.drabenex.preguntados.survivalarena.core.domain

data class Positions (val first: Int, val threshold: Int?){
    fun containsPosition(value: Int): Boolean {
        // With threshold 3 and first 1, positions 1 to 3 match. A threshold below first matches
        // nothing.
        threshold?.let {
           return value in first..it
        }
        return value == first
    }
}
