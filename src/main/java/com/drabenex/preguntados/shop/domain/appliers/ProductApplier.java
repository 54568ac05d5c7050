/*
 * Declares the single check that decides whether a Product applies.
 */
package com.drabenex.preguntados.shop.domain.appliers;

import com.drabenex.preguntados.shop.domain.model.Product;

public interface ProductApplier {

    boolean appliesFor(Product product);
}
