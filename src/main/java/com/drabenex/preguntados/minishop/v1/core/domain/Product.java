/*
 * Immutable product offer with an id, the items it grants, a discount fraction, a normalized
 * price, a localized price and the localized price text. The constructor rejects null id, items or
 * text, stores everything and then validates it. Two derived getters turn the stored discount into
 * a whole percentage and rebuild the price before discount.
 */
package com.drabenex.preguntados.minishop.v1.core.domain;

import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.InvalidProductException;
import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.InvalidProductPriceException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import java.util.List;

public final class Product {

    private final double discount;
    private final String id;
    private final List<ProductItem> items;
    private final float localizedPrice;
    private final String localizedPriceWithCurrency;
    private final float normalizePrice;

    public Product(String id, List<ProductItem> items, double discount, float normalizePrice, float localizedPrice, String localizedPriceWithCurrency) throws InvalidProductException, InvalidProductPriceException {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(items, "items");
        Intrinsics.checkParameterIsNotNull(localizedPriceWithCurrency, "localizedPriceWithCurrency");
        this.id = id;
        this.items = items;
        this.discount = discount;
        this.normalizePrice = normalizePrice;
        this.localizedPrice = localizedPrice;
        this.localizedPriceWithCurrency = localizedPriceWithCurrency;
        validateProduct();
    }

    private final void validateProduct() throws InvalidProductException, InvalidProductPriceException {
        if (this.id.length() == 0) {
            throw new InvalidProductException();
        } else if (this.items.isEmpty()) {
            throw new InvalidProductException();
        } else {
            double discount = this.discount;
            // The upper bound is exclusive because getOriginalPrice divides by 1 - discount; a
            // discount of exactly 1 would make that divisor zero.
            if (discount < 0 || discount >= 1) {
                throw new InvalidProductException();
            }
            // Price checks run only after the id, items and discount checks pass, so a product
            // with an empty id and a negative price raises InvalidProductException, not the price
            // exception; a price of 0 is accepted.
            if (this.normalizePrice < 0) {
                throw new InvalidProductPriceException();
            } else if (this.localizedPrice < 0) {
                throw new InvalidProductPriceException();
            }
        }
    }

    public final double getDiscount() {
        return this.discount;
    }

    /**
     * For a discount of 0.25 this passes 25.0 to roundToInt.
     */
    public final int getDiscountPercentage() {
        // Validation keeps the discount below 1, so the result stays between 0 and 100; 0.999
        // gives 99.9, which still rounds up to 100.
        return MathKt.roundToInt(this.discount * 100);
    }

    public final String getId() {
        return this.id;
    }

    public final List<ProductItem> getItems() {
        return this.items;
    }

    public final float getLocalizedPrice() {
        return this.localizedPrice;
    }

    public final String getLocalizedPriceWithCurrency() {
        return this.localizedPriceWithCurrency;
    }

    public final float getNormalizePrice() {
        return this.normalizePrice;
    }

    /**
     * This reverses the discount from the localized price. For a price of 3.0 and a discount of
     * 0.25, it passes 3.0 / 0.75 = 4.0 to roundToInt.
     */
    public final int getOriginalPrice() {
        // The result is in whole units after rounding; a price of 2.99 with a discount of 0.5
        // gives about 5.98, which rounds to 6.
        return MathKt.roundToInt(this.localizedPrice / (1 - this.discount));
    }
}
