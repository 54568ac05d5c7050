/*
 * Rewards plus availability; construction throws IllegalArgumentException unless exactly six
 * rewards.
 */
package com.drabenex.preguntados.dailyquestion.v1.core.domain

data class Summary(val rewards: List<Reward>, val isAvailable: Boolean) {
    init {
        require(rewards.size == 6) { "Invalid rewards count" }
    }
}
