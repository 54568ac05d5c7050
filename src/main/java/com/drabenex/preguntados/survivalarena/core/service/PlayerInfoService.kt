/*
 * Player identity fields; only playerId and name are never null.
 */
package com.drabenex.preguntados.survivalarena.core.service

interface PlayerInfoService {

    val playerId: Long

    val bragId: String?

    val facebookId: String?

    val name: String

    val photoUrl: String?
}
