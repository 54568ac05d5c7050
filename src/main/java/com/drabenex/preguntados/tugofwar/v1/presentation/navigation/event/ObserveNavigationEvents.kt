/*
 * Exposes the shared navigation event stream as a callable use case that simply returns
 * RxNavigationEvents.observe().
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event

import io.reactivex.rxjava3.core.Observable

class ObserveNavigationEvents(private val navigationEvents: RxNavigationEvents) {
    operator fun invoke(): Observable<NavigationEvent> = navigationEvents.observe()
}
