/*
 * Adapts BonusRouletteParser to an RxJava Function, so a stream of RouletteResponse values can be
 * mapped to Optional BonusRoulette results through one shared instance.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.representation.RouletteResponse;

import com.annimon.stream.Optional;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RouletteResponseMapper<T, R> implements Function {
    public static final RouletteResponseMapper INSTANCE = new RouletteResponseMapper<>();

    RouletteResponseMapper() {
    }

    public final Optional<BonusRoulette> apply(RouletteResponse rouletteResponse) {
        Intrinsics.checkNotNullParameter(rouletteResponse, "it");
        return BonusRouletteParser.INSTANCE.parse(rouletteResponse);
    }

    @Override
    public Object apply(Object response) {
        return apply((RouletteResponse) response);
    }
}
