package com.drabenex.preguntados.notification.local;

import k.a.t;

/**
 * Source of lives economy events; Decrease is the only kind defined.
 */
public interface LivesEconomyService {
    t<EconomyEvent> observeEvents();
}
