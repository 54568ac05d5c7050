/*
 * Stateless combiner for the first flatMap of the startup chain. It pairs the pro-version flag
 * with the free second chances, flag first, which is how onApplicationVersionAndBalancesArrived
 * unpacks it.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

final class ProAndFreesZipper<T1, T2, R> implements io.reactivex.functions.BiFunction {

    public static final ProAndFreesZipper instance = new ProAndFreesZipper<>();

    @Override
    public Object apply(Object obj, Object obj2) {
        return pairProAndFrees((Boolean) obj, (FreeSecondChance) obj2);
    }

    public final Pair<Boolean, FreeSecondChance> pairProAndFrees(Boolean bool, FreeSecondChance freeSecondChance) {
        // Both values are rejected if null, so a missing free second chance result surfaces as an
        // error of the startup chain.
        Intrinsics.checkNotNullParameter(bool, "isProVersion");
        Intrinsics.checkNotNullParameter(freeSecondChance, "frees");
        return TuplesKt.to(bool, freeSecondChance);
    }

    private ProAndFreesZipper() {
    }
}
