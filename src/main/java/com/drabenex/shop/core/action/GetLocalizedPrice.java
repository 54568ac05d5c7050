/*
 * Returns the BillingService's localized price for a product id as its c0 result; each argument
 * first goes to m_2.b with its parameter name.
 */
package com.drabenex.shop.core.action;

import com.drabenex.shop.core.service.BillingService;

import j.b.c0;

import k.f0.d.m_2;

public final class GetLocalizedPrice {
    private final BillingService service;

    public GetLocalizedPrice(BillingService service) {
        m_2.b(service, "service");
        this.service = service;
    }

    public final c0<String> invoke(String productId) {
        m_2.b(productId, "productId");
        return service.getLocalizedPrice(productId);
    }
}
