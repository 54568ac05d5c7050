/*
 * Supplies the current player's numeric id and an optional user tag.
 */
package com.drabenex.preguntados.pet.core.service

interface PlayerInfoService {

    fun getPlayerId(): Long
    fun getUserTag(): String?
}
