/*
 * Registers all products, reporting success or failure as one Completable.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain.service;

import io.reactivex.Completable;
public interface ProductsService {
    Completable registerAll();
}
