/*
 * Contract that asynchronously finds a Ttl value.
 */
package com.drabenex.preguntados.analytics.core.services;

import io.reactivex.Single;

public interface TtlService {

    Single<Ttl> find();
}
