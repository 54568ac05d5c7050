package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;

import d.c.a.m.g_2;

import g.f0.d.m;

/**
 * Keeps only bonuses whose type matches gameBonusType, which is the type of the reward being
 * shown.
 */
final class TypeFilter<T> implements g_2<GameBonus> {

    final String gameBonusType;

    @Override
    public final boolean a(GameBonus it) {
        m.a(it, "it");
        return m.a((Object) it.getType(), (Object) gameBonusType);
    }

    TypeFilter(String gameBonusType) {
        this.gameBonusType = gameBonusType;
    }
}
