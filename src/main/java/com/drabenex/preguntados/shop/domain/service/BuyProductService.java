/*
 * Declares a purchase operation that takes the id of a product.
 */
package com.drabenex.preguntados.shop.domain.service;

import f.b.b_2;

public interface BuyProductService {

    b_2 buy(String productId);

}
