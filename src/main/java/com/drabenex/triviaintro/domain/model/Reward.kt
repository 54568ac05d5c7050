/*
 * Pairs a reward kind (coin, credit or right answer) with an amount.
 */
package com.drabenex.triviaintro.domain.model

data class Reward(val type: Type, val amount: Int) {
    enum class Type {
        Coin, Credit, RightAnswer
    }
}
