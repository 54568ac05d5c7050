/*
 * Holds an opponent candidate's identity, optional brag and Facebook details, visibility flags and
 * idle time. Equality and hashing use only userId, so two instances with the same id but different
 * names count as equal in sets and maps.
 */
package com.drabenex.preguntados.classic.newgame.core.domain

class NewGameOpponent(val userId: Long,
                      val username: String,
                      val bragId: String?,
                      val facebookId: String?,
                      val facebookName: String?,
                      val facebookShowName: Boolean,
                      val facebookShowPicture: Boolean,
                      val secondsSinceLastActivity: Long) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other == null || other::class != NewGameOpponent::class -> false
        else -> userId == (other as NewGameOpponent).userId
    }

    override fun hashCode(): Int = userId.hashCode()

    /**
     * Matches term case-insensitively against username. It checks facebookName only when
     * facebookShowName is true, and a null facebookName yields false.
     */
    fun termApplies(term: String): Boolean =
            username.contains(term, true) || (facebookShowName && facebookName?.contains(term, true) ?: false)

    override fun toString(): String = "Opponent: {id=$userId, username=$username}"
}
