/*
 * Holds a player's profile and optional score, plus an elimination flag that can be changed after
 * construction.
 */
package com.drabenex.preguntados.survivalarena.core.domain

class Player(
    val id: Long,
    val facebookId: String?,
    val name: String,
    eliminatedThisRound: Boolean,
    val score: Int? = null,
    val bragId: String? = null,
    val photoUrl: String? = null
) {

    var eliminatedThisRound = eliminatedThisRound

    fun eliminatedThisRound(eliminatedThisRound: Boolean) {
        this.eliminatedThisRound = eliminatedThisRound
    }

    /**
     * Equality and hashCode use only id, so two players with the same id but different names or
     * scores are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val player = other as Player
        return id == player.id
    }

    override fun hashCode(): Int = id.hashCode()
}
