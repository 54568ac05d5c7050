/*
 * Implements the user-tag port by forwarding each tag to ErrorTracker as an A/B tag.
 */
package com.drabenex.preguntados.config.infrastructure.services

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.config.domain.services.AppConfigTracker

class ErrorAppConfigTracker : AppConfigTracker {

    override fun trackUserTag(userTag: String) {
        ErrorTracker.addAbTag(userTag)
    }
}
