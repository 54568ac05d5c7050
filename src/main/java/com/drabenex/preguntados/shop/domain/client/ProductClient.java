package com.drabenex.preguntados.shop.domain.client;

import com.drabenex.gamescommon.shop.dto.ProductListDTO;

import ht.d0_2;

/**
 * Fetches shop product lists. Both calls return them as d0_2 values.
 */
public interface ProductClient {

    d0_2<ProductListDTO> getProducts();

    d0_2<ProductListDTO> getCommonProducts(long id, String source, String gamePlatform);

}
