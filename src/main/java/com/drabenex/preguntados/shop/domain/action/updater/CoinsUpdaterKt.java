/*
 * Holds a single private string constant and no other members.
 */
package com.drabenex.preguntados.shop.domain.action.updater;

public final class CoinsUpdaterKt {

    private static final String PURCHASE_COINS_SOURCE = "purchase";
}
