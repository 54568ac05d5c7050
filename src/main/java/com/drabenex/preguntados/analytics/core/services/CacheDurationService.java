package com.drabenex.preguntados.analytics.core.services;

import c.b.ae;

public interface CacheDurationService {

    /**
     * Duration in seconds. EventsCache adds it to the current time.
     */
    ae<Integer> getSeconds();

}
