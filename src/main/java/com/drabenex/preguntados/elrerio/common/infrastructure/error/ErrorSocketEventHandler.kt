/*
 * Reacts to a parsed error socket message by recording the code in analytics and publishing an
 * ElreRioError with that code on the error bus.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.error

import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import com.drabenex.preguntados.elrerio.common.core.error.ErrorEventBus
import com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher.SocketEventHandler

class ErrorSocketEventHandler(
    private val analyticsTracker: ElreRioAnalytics,
    private val errorEventBus: ErrorEventBus,
) : SocketEventHandler<ErrorSocketMessage> {
    override fun handle(socketEvent: ErrorSocketMessage) {
        // Tracking runs before publishing, so it is already recorded if publishing throws; both
        // calls pass an empty second argument.
        analyticsTracker.trackError(socketEvent.data.code, "")
        errorEventBus.publish(ElreRioError(socketEvent.data.code, ""))
    }
}
