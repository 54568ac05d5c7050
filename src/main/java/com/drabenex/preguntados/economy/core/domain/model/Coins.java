/*
 * Mutable coin balance with affordability checks and in-place add and spend that return the new
 * total.
 */
package com.drabenex.preguntados.economy.core.domain.model;

public class Coins {

    private static final long DEFAULT_COINS_QUANTITY = 0;

    private long quantity;

    public Coins() {
        this(DEFAULT_COINS_QUANTITY);
    }

    public Coins(long quantity) {
        this.quantity = quantity;
    }

    public long getQuantity() {
        return quantity;
    }

    /**
     * Quantity 5 can pay exactly 5.
     */
    public boolean hasCoinsToPay(long coins) {
        return quantity >= coins;
    }

    public boolean hasCoinsToPay(int coins) {
        return quantity >= coins;
    }

    /**
     * A balance of exactly 1 returns false.
     */
    public boolean hasMoreThanOneCoin() {
        return quantity > 1;
    }

    public long increaseCoins(long coins) {
        quantity += coins;
        return quantity;
    }

    /**
     * Nothing stops negatives: spending 7 from 5 returns -2.
     */
    public long spendCoins(long coins) {
        quantity -= coins;
        return quantity;
    }

}
