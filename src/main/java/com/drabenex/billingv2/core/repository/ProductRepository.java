package com.drabenex.billingv2.core.repository;

import com.drabenex.billingv2.core.domain.model.VerifiedProduct;

import e.b.b_2;
import e.b.k_2;

import java.util.List;

public interface ProductRepository {

    b_2 saveAll(List<VerifiedProduct> purchases);

    /**
     * Looks up a single verified product by its productId.
     */
    k_2<VerifiedProduct> find(String productId);
}
