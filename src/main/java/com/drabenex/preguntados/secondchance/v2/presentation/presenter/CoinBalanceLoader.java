/*
 * Second step of the presenter's startup chain: for each (pro flag, free second chances) pair, it
 * starts the coin balance fetch. flatMap's combiner, VersionAndCoinsZipper, then joins that pair
 * with each balance emitted.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

final class CoinBalanceLoader<T, R> implements Function {

    final SecondChancePresenter presenter;

    CoinBalanceLoader(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public Object apply(Object obj) {
        return loadCoinBalance((Pair) obj);
    }

    /**
     * The pair is only null-checked; the fetch does not depend on its contents.
     */
    public final Observable<Coins> loadCoinBalance(Pair<Boolean, FreeSecondChance> lVar) {
        Intrinsics.checkParameterIsNotNull(lVar, "it");
        return presenter.coinBalanceUseCase.invoke();
    }
}
