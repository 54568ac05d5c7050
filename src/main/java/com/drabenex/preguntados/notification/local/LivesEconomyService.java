/*
 * Exposes a reactive stream of EconomyEvent values for observers.
 */
package com.drabenex.preguntados.notification.local;

import io.reactivex.Observable;

public interface LivesEconomyService {
    Observable<EconomyEvent> observeEvents();
}
