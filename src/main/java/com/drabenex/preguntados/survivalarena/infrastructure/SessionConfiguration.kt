/*
 * Session settings that combine player info and sound settings with a cookie, an optional user tag
 * and eterAgent, all Serializable.
 */
package com.drabenex.preguntados.survivalarena.infrastructure

import com.drabenex.preguntados.survivalarena.core.service.PlayerInfoService
import com.drabenex.preguntados.survivalarena.infrastructure.sound.SoundConfiguration

import java.io.Serializable

interface SessionConfiguration : PlayerInfoService, SoundConfiguration,Serializable {
    val cookie: String
    val userTag: String?
    val eterAgent: String
}
