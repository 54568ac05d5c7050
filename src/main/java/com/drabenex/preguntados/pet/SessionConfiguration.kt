package com.drabenex.preguntados.pet

/**
 * The signed-in player's session, as the pet API calls send it.
 */
interface SessionConfiguration {
    val cookie: String
    val eterAgent: String
    val playerId: Long
    val userTag: String?
}
