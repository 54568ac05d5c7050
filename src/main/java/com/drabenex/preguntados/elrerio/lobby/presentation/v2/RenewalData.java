/*
 * Immutable pair of a renewal's attempts amount and price, both plain ints with no range checks.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v2;

public final class RenewalData {
    private final int attemptsAmount;
    private final int price;

    public RenewalData(int attemptsAmount, int price) {
        this.attemptsAmount = attemptsAmount;
        this.price = price;
    }

    public final int getAttemptsAmount() {
        return this.attemptsAmount;
    }

    public final int getPrice() {
        return this.price;
    }
}
