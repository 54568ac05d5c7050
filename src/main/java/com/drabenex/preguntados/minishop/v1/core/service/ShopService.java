package com.drabenex.preguntados.minishop.v1.core.service;

import com.drabenex.preguntados.minishop.v1.core.domain.ShopProduct;

import e.b.a0;
import e.b.b_2;

import java.util.List;

public interface ShopService {

    /**
     * Lists the shop products, and purchase buys a single product by id.
     */
    a0<List<ShopProduct>> getProducts();

    b_2 purchase(String productId);
}
