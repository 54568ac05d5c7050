/*
 * Defines read access to shop products as RxJava Observables: a lookup by product id, the full
 * catalogue, and one list for each product category.
 */
package com.drabenex.preguntados.shop.domain.repository;

import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.Observable;

import java.util.List;

public interface Products {

    /**
     * Emits the product whose id matches productId.
     */
    Observable<Product> find(String productId);

    Observable<List<Product>> findAll();

    Observable<List<Product>> findAllCoins();

    Observable<List<Product>> findAllCredits();

    Observable<List<Product>> findAllFeatures();

    Observable<List<Product>> findAllGems();

    Observable<List<Product>> findAllLives();

    Observable<List<Product>> findAllPiggyBanks();

    Observable<List<Product>> findAllRightAnswers();

}
