/*
 * Store access that lists products as a Single and purchases one product by sku as a Completable.
 * Purchase passes a product id as the sku.
 */
package com.drabenex.preguntados.minishop.v2.core.service;

import com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.List;

public interface ShopService {
    Single<List<ShopProduct>> getProducts();

    Completable purchase(String sku);
}
