package com.drabenex.preguntados.analytics.core.services;

import c.b.ae;

public interface TtlService {

    /**
     * EventsCache does not use this. It reads its duration from CacheDurationService instead.
     */
    ae<Ttl> find();
}
