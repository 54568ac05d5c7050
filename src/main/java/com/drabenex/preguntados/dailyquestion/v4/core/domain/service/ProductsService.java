package com.drabenex.preguntados.dailyquestion.v4.core.domain.service;

import k.a.Completable;

/**
 * Passed to createShopService, where only the first instance given is kept.
 */
public interface ProductsService {
    Completable registerAll();
}
