package com.drabenex.piggybank.v1.core.service;

import f.b.b_2;

public interface PurchaseService {

    /**
     * Takes only the product id. Purchase credits the rewards separately afterwards.
     */
    b_2 purchase(String productId);

}
