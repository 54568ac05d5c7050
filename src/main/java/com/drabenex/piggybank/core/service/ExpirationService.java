/*
 * Supplies a hide expiration value as a long, asynchronously.
 */
package com.drabenex.piggybank.core.service;

import io.reactivex.Single;

public interface ExpirationService {
    Single<Long> getHideExpiration();
}
