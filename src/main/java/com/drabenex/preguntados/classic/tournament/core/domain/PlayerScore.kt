/*
 * One ranking row holding the player id, name, score, country and category type. facebookId and
 * socialName may be null, and getRewardFor matches rows on id.
 */
package com.drabenex.preguntados.classic.tournament.core.domain

import java.io.Serializable

data class PlayerScore(val username: String,
                       val score: Int,
                       val category: Category.Type,
                       val facebookId: String?,
                       val socialName: String?,
                       val country: String,
                       val id: Long) : Serializable
