/*
 * Holds food stock and the cost of one feed; equal values, such as 3 and 3, are enough.
 */
package com.drabenex.preguntados.pet.core.domain

data class Food(val stock: Int, val feedAmount: Int) {
    fun isEnoughToFeed() = stock >= feedAmount
}
