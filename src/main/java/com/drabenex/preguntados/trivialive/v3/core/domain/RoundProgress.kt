/*
 * Position within a game's rounds; construction fails if roundNumber exceeds totalRounds.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain

data class RoundProgress(val roundNumber: Long, val totalRounds: Long) {
    init {
        require(roundNumber <= totalRounds) { "roundNumber cannot be greater than totalRounds" }
    }
}
