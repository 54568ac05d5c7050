package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.representation.RouletteResponse;

import d.c.a.i_2;

import f.b.j0.n;

import g.f0.d.m;

/**
 * Stateless, so the single INSTANCE can be shared.
 */
final class RouletteResponseMapper<T, R> implements n {
    public static final RouletteResponseMapper INSTANCE = new RouletteResponseMapper<>();

    RouletteResponseMapper() {
    }

    public final i_2<BonusRoulette> apply(RouletteResponse rouletteResponse) {
        m.b(rouletteResponse, "it");
        return BonusRouletteParser.INSTANCE.parse(rouletteResponse);
    }

    @Override
    public Object apply(Object response) {
        return apply((RouletteResponse) response);
    }
}
