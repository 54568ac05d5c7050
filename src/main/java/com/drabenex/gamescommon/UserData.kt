/*
 * Holds a user's total spend; any amount above zero marks a buyer.
 */
package com.drabenex.gamescommon

data class UserData(
    val totalSpent: Float
) {
    fun isBuyer(): Boolean = totalSpent > 0F
}
