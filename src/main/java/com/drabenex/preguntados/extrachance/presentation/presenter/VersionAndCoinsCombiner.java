package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import k.a.l0.c;

import m.o_2;
import m.u;

/**
 * Second combining step of loadExtraChanceData; it wraps the first step's result together with the
 * coin balance.
 */
final class VersionAndCoinsCombiner implements c<o_2<Boolean, ExtraChance>, Coins, o_2<o_2<Boolean, ExtraChance>, Coins>> {
    public static final VersionAndCoinsCombiner INSTANCE = new VersionAndCoinsCombiner();

    VersionAndCoinsCombiner() {
    }

    @Override
    public final o_2<o_2<Boolean, ExtraChance>, Coins> apply(o_2<Boolean, ExtraChance> versionAndFrees, Coins coinBalance) {
        return u.a(versionAndFrees, coinBalance);
    }
}
