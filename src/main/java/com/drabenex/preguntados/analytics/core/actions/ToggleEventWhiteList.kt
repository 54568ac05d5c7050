/*
 * Switches the white list between accepting only white-listed events (true) and accepting all
 * events (false). Each call invokes exactly one of the two list methods.
 */
package com.drabenex.preguntados.analytics.core.actions

import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList

class ToggleEventWhiteList(private val whiteList: EventsWhiteList) {

    operator fun invoke(onlyWhiteListed: Boolean) {

        if (onlyWhiteListed) {
            whiteList.acceptOnlyWhiteListedEvents()

        } else {
            whiteList.acceptAllEvents()
        }
    }

}
