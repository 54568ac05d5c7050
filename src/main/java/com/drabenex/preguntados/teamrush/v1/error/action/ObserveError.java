/*
 * Hands subscribers the ErrorEvents stream, the read side of what NewError publishes, without
 * filtering or transforming it.
 */
package com.drabenex.preguntados.teamrush.v1.error.action;

import com.drabenex.preguntados.teamrush.v1.error.domain.Error;
import com.drabenex.preguntados.teamrush.v1.error.service.ErrorEvents;

import io.reactivex.Observable;

public final class ObserveError {

    private final ErrorEvents errorEvents;

    public ObserveError(ErrorEvents errorEvents) {
        this.errorEvents = errorEvents;
    }

    public Observable<Error> invoke() {
        return errorEvents.observe();
    }
}
