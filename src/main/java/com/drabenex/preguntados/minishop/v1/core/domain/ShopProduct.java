/*
 * Immutable store product holding an id, normalized and localized prices, and the price text.
 * Unlike Product, its constructor only checks for nulls and never throws on bad values, so
 * instances with an empty id can exist. Callers use isValid to decide whether to keep one.
 */
package com.drabenex.preguntados.minishop.v1.core.domain;

import kotlin.jvm.internal.Intrinsics;

public final class ShopProduct {

    private final String id;
    private final float localizedPrice;
    private final String localizedPriceWithCurrency;
    private final float normalizedPrice;

    public ShopProduct(String id, float normalizedPrice, float localizedPrice, String localizedPriceWithCurrency) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(localizedPriceWithCurrency, "localizedPriceWithCurrency");
        this.id = id;
        this.normalizedPrice = normalizedPrice;
        this.localizedPrice = localizedPrice;
        this.localizedPriceWithCurrency = localizedPriceWithCurrency;
    }

    public final String getId() {
        return this.id;
    }

    public final float getLocalizedPrice() {
        return this.localizedPrice;
    }

    public final String getLocalizedPriceWithCurrency() {
        return this.localizedPriceWithCurrency;
    }

    public final float getNormalizedPrice() {
        return this.normalizedPrice;
    }

    /**
     * Only the id is checked, so negative prices still count as valid.
     */
    public final boolean isValid() {
        return this.id.length() > 0;
    }
}
