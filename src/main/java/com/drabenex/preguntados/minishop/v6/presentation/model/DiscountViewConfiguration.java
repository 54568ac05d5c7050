/*
 * Holds an immutable, serializable description of a discount: whether it is shown, its text and
 * the original price. Instances come from the companion factories. disabled yields show false, an
 * empty description and price 0. enabled sets show true with the given non-null text and price.
 */
package com.drabenex.preguntados.minishop.v6.presentation.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DiscountViewConfiguration implements Serializable {
    public static final Companion Companion = new Companion(null);
    private final String description;
    private final int originalPrice;
    private final boolean show;

    private DiscountViewConfiguration(boolean show, String description, int originalPrice) {
        this.show = show;
        this.description = description;
        this.originalPrice = originalPrice;
    }

    // Default-argument bridge: each set bit of mask replaces the matching argument with its default.
    DiscountViewConfiguration(boolean show, String description, int originalPrice, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : show, (mask & 2) != 0 ? "" : description, (mask & 4) != 0 ? 0 : originalPrice);
    }

    public DiscountViewConfiguration(boolean show, String description, int originalPrice, DefaultConstructorMarker marker) {
        this(show, description, originalPrice);
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getOriginalPrice() {
        return this.originalPrice;
    }

    public final boolean getShow() {
        return this.show;
    }

    /**
     * Static shortcut to the companion's disabled factory, which builds a new instance on each
     * call.
     */
    public static DiscountViewConfiguration disabled() {
        return Companion.disabled();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DiscountViewConfiguration disabled() {
            // Mask 7 sets bits 1, 2 and 4, so all three arguments are replaced with false, an
            // empty string and 0; the null description passed here is never stored.
            return new DiscountViewConfiguration(false, null, 0, 7, null);
        }

        public final DiscountViewConfiguration enabled(String description, int originalPrice) {
            Intrinsics.checkParameterIsNotNull(description, "description");
            // Goes through the marker constructor, which keeps every argument exactly as given.
            return new DiscountViewConfiguration(true, description, originalPrice, null);
        }
    }
}
