/*
 * A mutable coin balance held in a long, with checks for whether the balance covers a price.
 */
package com.drabenex.preguntados.economy.coins;

public class Coins {

    private long quantity;

    public Coins(long quantity) {
        this.quantity = quantity;
    }

    public Coins() {
        this(0);
    }

    public long getQuantity() {
        return quantity;
    }

    public long spendCoins(long coins) {
        // There is no lower bound, so a balance of 5 spending 8 becomes -3.
        quantity -= coins;
        return quantity;
    }

    public long increaseCoins(long coins) {
        quantity += coins;
        return quantity;
    }

    public boolean hasCoinsToPay(int coins) {
        return quantity >= coins;
    }

    public boolean hasCoinsToPay(long coins) {
        return quantity >= coins;
    }

    public boolean hasMoreThanOneCoin() {
        // The comparison is strict, so a balance of exactly 1 returns false.
        return quantity > 1;
    }
}
