/*
 * Contract for storing a promotion product under a string id and finding it again as an Optional.
 */
package com.drabenex.preguntados.promotion.core.domain;

import com.drabenex.preguntados.shop.domain.model.Product;

import com.annimon.stream.Optional;

public interface PromotionProductsRepository {

    Optional<Product> find(String productId);

    void save(String marketId, Product product);
}
