package com.drabenex.preguntados.treasuremine.infrastructure.service

import java.io.Serializable

/**
 * The session data that the treasure mine sends to its server. Serializable: the activity gets it
 * in its start intent.
 */
interface SessionInfoProvider : Serializable {

    fun getPlayerId(): String

    fun getCookie(): String

    fun getEterAgent(): String

    fun getTag(): String
}
