/*
 * Serializable session settings that also serve player info, carrying a cookie, agent string and
 * optional tag.
 */
package com.drabenex.preguntados.ranking.v4.core.configuration

import com.drabenex.preguntados.ranking.v4.core.service.PlayerInfoService

import java.io.Serializable

interface SessionConfiguration : PlayerInfoService, Serializable {

    val cookie: String

    val eterAgent: String

    val userTag: String?

}
