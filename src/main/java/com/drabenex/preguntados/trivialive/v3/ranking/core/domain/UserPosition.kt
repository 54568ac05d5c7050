/*
 * The current user's place in a ranking and the earnings counted there.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.core.domain

data class UserPosition(
    val position: Int,
    val earnings: Float
)
