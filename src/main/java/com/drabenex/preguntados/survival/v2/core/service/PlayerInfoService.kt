/*
 * Synchronous accessors for a player's id and name, plus two nullable profile fields.
 */
package com.drabenex.preguntados.survival.v2.core.service

interface PlayerInfoService {
    fun getPlayerId(): Long
    fun getName(): String
    fun getFacebookId(): String?
    fun getPhotoUrl(): String?
}
