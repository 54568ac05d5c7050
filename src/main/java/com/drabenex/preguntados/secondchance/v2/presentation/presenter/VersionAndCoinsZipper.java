package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import d.d.b.m;
import d.l;
import d.q;

/**
 * Nests the earlier flag-and-frees result with the coin balance.
 * onApplicationVersionAndBalancesArrived reads the nested result first and the coins second.
 */
final class VersionAndCoinsZipper<T1, T2, R> implements c.b.d.c_2 {

    public static final VersionAndCoinsZipper instance = new VersionAndCoinsZipper<>();

    @Override
    public Object apply(Object obj, Object obj2) {
        return pairVersionAndCoins((l) obj, (Coins) obj2);
    }

    public final l<l<Boolean, FreeSecondChance>, Coins> pairVersionAndCoins(l<Boolean, FreeSecondChance> lVar, Coins coins) {
        m.b(lVar, "versionAndFrees");
        m.b(coins, "coinBalance");
        return q.a(lVar, coins);
    }

    private VersionAndCoinsZipper() {
    }
}
