/*
 * Declares fetching the store's product list as a Single, and purchasing one product by id as a
 * Completable.
 */
package com.drabenex.preguntados.minishop.v1.core.service;

import com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.List;

public interface ShopService {

    Single<List<ShopProduct>> getProducts();

    Completable purchase(String productId);
}
