/*
 * Source of an Economy, delivered as one asynchronous result or error.
 */
package com.drabenex.preguntados.economy.core.service;

import com.drabenex.preguntados.economy.core.domain.model.Economy;

import io.reactivex.Single;

public interface EconomyService {
    Single<Economy> getEconomy();
}
