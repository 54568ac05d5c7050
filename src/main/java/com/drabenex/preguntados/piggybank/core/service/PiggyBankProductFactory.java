/*
 * Rx mapper that pairs a price string with one fixed shop product, building a piggy bank product
 * from that product's id and the string.
 */
package com.drabenex.preguntados.piggybank.core.service;

import com.drabenex.piggybank.core.domain.PiggyBankProduct;
import com.drabenex.preguntados.shop.domain.model.Product;

import io.reactivex.functions.Function;

final class PiggyBankProductFactory implements Function<String, PiggyBankProduct> {
    final Product product;

    PiggyBankProductFactory(Product product) {
        this.product = product;
    }

    @Override
    public final PiggyBankProduct apply(String it) {
        String productId = product.getProductId();
        return new PiggyBankProduct(productId, it);
    }
}
