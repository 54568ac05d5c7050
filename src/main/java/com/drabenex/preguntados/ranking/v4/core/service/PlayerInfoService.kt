package com.drabenex.preguntados.ranking.v4.core.service

/**
 * Gives a non-null player id and a Facebook id that may be null.
 */
interface PlayerInfoService {

    fun getPlayerId(): Long

    fun getFacebookId(): String?

}
