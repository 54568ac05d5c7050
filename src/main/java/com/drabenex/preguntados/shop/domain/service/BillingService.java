/*
 * Registers a list of products with billing; success or failure is reported through the returned
 * Completable.
 */
package com.drabenex.preguntados.shop.domain.service;

import com.drabenex.gamescommon.shop.dto.ProductDTO;

import java.util.List;

import io.reactivex.Completable;

public interface BillingService {
    Completable register(List<? extends ProductDTO> products);
}
