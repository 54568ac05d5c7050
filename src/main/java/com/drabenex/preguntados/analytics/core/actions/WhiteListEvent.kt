/*
 * Adds each given event name to the white list in argument order. A call with no names adds
 * nothing.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList

class WhiteListEvent(private val eventsWhiteList: EventsWhiteList) {

    operator fun invoke(vararg eventName: String) = eventName.forEach { eventsWhiteList.add(it) }

}
