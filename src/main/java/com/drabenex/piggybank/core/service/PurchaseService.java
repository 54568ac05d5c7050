package com.drabenex.piggybank.core.service;

import k.a.b;

public interface PurchaseService {

    /**
     * Takes only the product id; no user id is passed.
     */
    b purchase(String productId);

}
