/*
 * Exposes the local player's id, name and nullable facebook and brag ids.
 */
package com.drabenex.preguntados.tugofwar.v1.core.service

interface PlayerInfoService {
    val playerId: Long
    val facebookId: String?
    val name: String
    val bragId: String?
}
