/*
 * Per-session data that also serves as PlayerInfoService and SoundConfiguration; Factory passes it
 * into actions and socket services.
 */
package com.drabenex.preguntados.survival.v2.infrastructure

import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService
import com.drabenex.preguntados.survival.v2.infrastructure.sound.SoundConfiguration
import java.io.Serializable

interface SessionConfiguration : PlayerInfoService, Serializable, SoundConfiguration {

    val cookie: String
    val userTag: String?
    val eterAgent: String
}
