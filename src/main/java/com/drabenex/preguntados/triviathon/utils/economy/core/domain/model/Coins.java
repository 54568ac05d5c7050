/*
 * Mutable coin count for the economy domain, with payment checks and in-place arithmetic.
 */
package com.drabenex.preguntados.triviathon.utils.economy.core.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Coins {

    public static final Companion Companion = new Companion(null);

    private static final long DEFAULT_COINS_QUANTITY = 0L;

    private long quantity;

    public Coins() {
        // Mask 1 selects the default, so the count starts at 0.
        this(0L, 1, null);
    }

    public Coins(long j) {
        this.quantity = j;
    }

    /**
     * Bit 0 of i set means j was omitted: i = 1 uses 0, while i = 0 keeps j.
     */
    public Coins(long j, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? DEFAULT_COINS_QUANTITY : j);
    }

    public final long getQuantity() {
        return this.quantity;
    }

    public final boolean hasCoinsToPay(int i) {
        // Inclusive check: 10 coins can pay a price of 10.
        return this.quantity >= i;
    }

    public final boolean hasCoinsToPay(long j) {
        return this.quantity >= j;
    }

    public final boolean hasMoreThanOneCoin() {
        return this.quantity > 1;
    }

    public final long increaseCoins(long j) {
        // Adds in place and returns the new total: 7 plus 3 gives 10.
        long j2 = this.quantity + j;
        this.quantity = j2;
        return j2;
    }

    public final void setQuantity(long j) {
        this.quantity = j;
    }

    public final long spendCoins(long j) {
        // Subtracts in place and returns the rest: 5 minus 3 gives 2.
        long j2 = this.quantity - j;
        this.quantity = j2;
        return j2;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
