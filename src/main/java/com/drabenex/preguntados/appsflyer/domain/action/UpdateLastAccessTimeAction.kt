/*
 * Stamps the stored session with the current time and drops the resulting event, exposing only
 * completion or error.
 */
package com.drabenex.preguntados.appsflyer.domain.action

import com.drabenex.preguntados.appsflyer.domain.service.SessionService

class UpdateLastAccessTimeAction(private val sessionService: SessionService) {

    fun execute() = sessionService.updateLastAccessTime().ignoreElement()

}
