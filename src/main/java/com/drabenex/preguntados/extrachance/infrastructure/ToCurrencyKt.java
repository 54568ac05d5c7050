/*
 * Converts a currency name into CurrencyType, throwing NonValidExtraChanceException for any other
 * string.
 */
package com.drabenex.preguntados.extrachance.infrastructure;

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.infrastructure.service.NonValidExtraChanceException;

import kotlin.jvm.internal.Intrinsics;

public final class ToCurrencyKt {

    public static final CurrencyType toCurrency(String $receiver) throws NonValidExtraChanceException {
        // A null receiver fails here, before the switch.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Matching is exact and case-sensitive: "COINS" gives COINS, but "coins" or " COINS" falls
        // to the default and throws.
        switch ($receiver) {
            case "COINS":

                return CurrencyType.COINS;
            case "CREDITS":

                return CurrencyType.CREDITS;
            default:

                throw new NonValidExtraChanceException();

        }
    }
}
