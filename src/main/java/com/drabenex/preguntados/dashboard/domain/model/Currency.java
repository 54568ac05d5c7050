/*
 * Lists the currencies, each tied to the uppercase key that EconomyRepository hands to the economy
 * module.
 */
package com.drabenex.preguntados.dashboard.domain.model;

public enum Currency {

    Life("LIVES"),
    Coin("COINS"),
    Credit("CREDITS");

    private final String type;

    Currency(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
