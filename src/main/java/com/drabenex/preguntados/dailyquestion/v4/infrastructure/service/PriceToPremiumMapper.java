/*
 * Converts the shop's Price into the daily question's PremiumPrice, keeping only its localized
 * text and store, as the map step of getPrice.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.service;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumPrice;
import com.drabenex.shop.core.domain.Price;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class PriceToPremiumMapper<T, R> implements Function {
    public static final PriceToPremiumMapper INSTANCE = new PriceToPremiumMapper();

    PriceToPremiumMapper() {
    }

    @NotNull
    public final PremiumPrice apply(@NotNull Price it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new PremiumPrice(it.getLocalized(), it.getStore());
    }

    /**
     * Raw Function entry point that RxJava calls; it casts to Price, so any other input throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object price) {
        return apply((Price) price);
    }
}
