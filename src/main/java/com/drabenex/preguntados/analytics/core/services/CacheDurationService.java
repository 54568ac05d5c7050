/*
 * Contract that asynchronously supplies a cache duration as a number of seconds.
 */
package com.drabenex.preguntados.analytics.core.services;

import io.reactivex.Single;

public interface CacheDurationService {

    Single<Integer> getSeconds();

}
