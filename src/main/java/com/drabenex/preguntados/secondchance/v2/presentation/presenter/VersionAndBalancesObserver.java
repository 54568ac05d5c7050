/*
 * Final subscriber of the startup chain: each nested pair ((pro flag, free second chances), coins)
 * is handed to the presenter, which builds and initialises the mode and starts loading prices.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

final class VersionAndBalancesObserver<T> implements Consumer {

    final SecondChancePresenter presenter;

    VersionAndBalancesObserver(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object obj) {
        onVersionAndBalancesArrived((Pair) obj);
    }

    /**
     * Each emission rebuilds the mode, so a second emission would replace the previous mode.
     */
    public final void onVersionAndBalancesArrived(Pair<Pair<Boolean, FreeSecondChance>, ? extends Coins> lVar) {
        SecondChancePresenter secondChancePresenter = presenter;
        Intrinsics.checkExpressionValueIsNotNull((Object) lVar, "it");
        secondChancePresenter.onApplicationVersionAndBalancesArrived(lVar);
    }
}
