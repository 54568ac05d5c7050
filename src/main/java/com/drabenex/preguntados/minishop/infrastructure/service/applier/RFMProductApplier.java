/*
 * Treats a shop product as handled by this applier when its product id contains the literal text
 * ".rfm." anywhere.
 */
package com.drabenex.preguntados.minishop.infrastructure.service.applier;

import com.drabenex.preguntados.shop.domain.appliers.ProductApplier;
import com.drabenex.preguntados.shop.domain.model.Product;

import kotlin.text.Regex;

public final class RFMProductApplier implements ProductApplier {
    /**
     * The escaped dots match only literal periods, so "pack.rfm.10" matches while "packxrfmx10"
     * does not; containsMatchIn searches the whole id.
     */
    private static final Regex rfmPattern = new Regex("\\.rfm\\.");
    public static final Companion Companion = new Companion();

    public RFMProductApplier() {
    }

    @Override
    public boolean appliesFor(Product product) {
        Regex rfmPattern = RFMProductApplier.rfmPattern;
        String productId = product.getProductId();
        return rfmPattern.containsMatchIn(productId);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
