/*
 * Implements ProductsService by loading every product from the shop repository and keeping only
 * completion or failure.
 */
package com.drabenex.preguntados.dailyquestion;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.ProductsService;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider;

import io.reactivex.Completable;
public final class DailyQuestionProductsService implements ProductsService {

    private Products products;

    public DailyQuestionProductsService() {
        Products products = ProductRepositoryInstanceProvider.provide();
        this.products = products;
    }

    @Override
    public Completable registerAll() {
        // ignoreElements discards each emitted product, so the Completable completes when findAll
        // completes and fails with the same error if it fails.
        Completable completable = this.products.findAll().ignoreElements();
        return completable;
    }
}
