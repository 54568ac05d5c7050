/*
 * Gives read-only access to a RxNavigationEvents stream; invoke returns the same Observable that
 * its notify calls feed.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.event;

import io.reactivex.Observable;

public final class ObserveNavigationEvents {

    private final RxNavigationEvents navigationEvents;

    public ObserveNavigationEvents(RxNavigationEvents navigationEvents) {
        this.navigationEvents = navigationEvents;
    }

    public final Observable<NavigationEvent> invoke() {
        return navigationEvents.observe();
    }
}
