/*
 * Immutable store product holding an id, two float prices and a display price string. The
 * constructor throws on a null id or a null display string, but it accepts any price values.
 */
package com.drabenex.preguntados.minishop.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

public final class ShopProduct {
    private final String id;
    private final float localizedPrice;
    private final float normalizedPrice;
    private final String localizedPriceWithCurrency;

    /**
     * The parameter order is normalizedPrice then localizedPrice, which differs from the order of
     * the field declarations, so callers must pass the two floats in this order.
     */
    public ShopProduct(String id, float normalizedPrice, float localizedPrice, String localizedPriceWithCurrency) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(localizedPriceWithCurrency, "localizedPriceWithCurrency");
        this.id = id;
        this.normalizedPrice = normalizedPrice;
        this.localizedPrice = localizedPrice;
        this.localizedPriceWithCurrency = localizedPriceWithCurrency;
    }

    public final String getId() {
        return id;
    }

    public final float getLocalizedPrice() {
        return localizedPrice;
    }

    public final String getLocalizedPriceWithCurrency() {
        return localizedPriceWithCurrency;
    }

    public final float getNormalizedPrice() {
        return normalizedPrice;
    }

    /**
     * Only the id is checked: an empty id makes the product invalid, and the prices are never
     * examined.
     */
    public final boolean isValid() {
        return id.length() > 0;
    }
}
