/*
 * Player session settings layered on PlayerInfoService: cookie, eterAgent, pro flag and an
 * optional userTag, all Serializable.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure

import com.drabenex.preguntados.tugofwar.v1.core.service.PlayerInfoService
import java.io.Serializable

interface SessionConfiguration : PlayerInfoService, Serializable {

    val cookie: String
    val eterAgent: String
    val isPro: Boolean
    val userTag: String?

}
