/*
 * First flatMap of the presenter's startup chain: for the pro flag emitted by the version service,
 * it fetches the free second chances. The result is converted with toObservable so it fits
 * flatMap, and ProAndFreesZipper then pairs the flag with it.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import kotlin.jvm.internal.Intrinsics;

final class FreeSecondChancesLoader<T, R> implements Function {

    final SecondChancePresenter presenter;

    FreeSecondChancesLoader(SecondChancePresenter secondChancePresenter) {

        presenter = secondChancePresenter;
    }

    @Override
    public Object apply(Object obj) {
        return loadFreeSecondChances((Boolean) obj);
    }

    public final Observable<FreeSecondChance> loadFreeSecondChances(Boolean bool) {
        // The flag is only null-checked; the same fetch runs for true and for false.
        Intrinsics.checkParameterIsNotNull(bool, "it");
        return presenter.freeSecondChancesUseCase.invoke().toObservable();
    }
}
