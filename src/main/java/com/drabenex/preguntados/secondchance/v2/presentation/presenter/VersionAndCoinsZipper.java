/*
 * Combiner for the second flatMap of the startup chain. It nests the (pro flag, free second
 * chances) pair with the coin balance, giving ((flag, frees), coins), the shape that
 * VersionAndBalancesObserver and the presenter unpack.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

final class VersionAndCoinsZipper<T1, T2, R> implements io.reactivex.functions.BiFunction {

    public static final VersionAndCoinsZipper instance = new VersionAndCoinsZipper<>();

    @Override
    public Object apply(Object obj, Object obj2) {
        return pairVersionAndCoins((Pair) obj, (Coins) obj2);
    }

    public final Pair<Pair<Boolean, FreeSecondChance>, Coins> pairVersionAndCoins(Pair<Boolean, FreeSecondChance> lVar, Coins coins) {
        // For example, Pair(true, f) with coins c yields Pair(Pair(true, f), c); a null on either
        // side is rejected.
        Intrinsics.checkNotNullParameter(lVar, "versionAndFrees");
        Intrinsics.checkNotNullParameter(coins, "coinBalance");
        return TuplesKt.to(lVar, coins);
    }

    private VersionAndCoinsZipper() {
    }
}
