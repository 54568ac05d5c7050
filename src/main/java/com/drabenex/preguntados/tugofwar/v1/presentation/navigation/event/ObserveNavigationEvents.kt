package com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event

import ht.u_2

/**
 * Hands out the stream owned by the given RxNavigationEvents; nothing new is created.
 */
class ObserveNavigationEvents(private val navigationEvents: RxNavigationEvents) {
    operator fun invoke(): u_2<NavigationEvent> = navigationEvents.observe()
}
