package com.drabenex.preguntados.notifications.permission.domain.services

interface ApiLevelService {

    /**
     * True from Android 13 (API 33), where notifications need a runtime permission.
     */
    fun isApiLevel33(): Boolean
}
