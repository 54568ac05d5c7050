package com.drabenex.preguntados.shop.domain.client;

import com.drabenex.gamescommon.shop.dto.ProductListDTO;

import io.reactivex.rxjava3.core.Single;

/**
 * Fetches shop product lists. Both calls return them as Single values.
 */
public interface ProductClient {

    Single<ProductListDTO> getProducts();

    Single<ProductListDTO> getCommonProducts(long id, String source, String gamePlatform);

}
