/*
 * Fetches the hide expiration as a long, emitted once through a Single.
 */
package com.drabenex.piggybank.v1.core.service;

import io.reactivex.Single;

public interface ExpirationService {

    Single<Long> getHideExpiration();

}
