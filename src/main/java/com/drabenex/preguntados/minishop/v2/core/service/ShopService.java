package com.drabenex.preguntados.minishop.v2.core.service;

import com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct;

import e.b.a0;
import e.b.b_2;

import java.util.List;

public interface ShopService {
    a0<List<ShopProduct>> getProducts();

    /**
     * Buys the product with this sku. Purchase passes the product id here.
     */
    b_2 purchase(String sku);
}
