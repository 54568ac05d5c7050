/*
 * Fetches the raw economy response for a given user id asynchronously.
 */
package com.drabenex.preguntados.economy.infrastructure.service;

import io.reactivex.Single;

public interface EconomyClient {
    Single<EconomyResponse> getEconomy(long userId);
}
