package com.drabenex.preguntados.survivalarena.infrastructure

import com.drabenex.preguntados.survivalarena.core.service.PlayerInfoService
import com.drabenex.preguntados.survivalarena.infrastructure.sound.SoundConfiguration

import java.io.Serializable

/**
 * One object is passed wherever player info or sound configuration is needed.
 */
interface SessionConfiguration : PlayerInfoService, SoundConfiguration,Serializable {
    fun getCookie(): String
    /**
     * Nullable, unlike the cookie and agent.
     */
    fun getUserTag(): String?
    fun getEterAgent(): String
}
