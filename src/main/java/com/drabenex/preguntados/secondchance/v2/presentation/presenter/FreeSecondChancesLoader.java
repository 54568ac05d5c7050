package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.g_2;
import c.b.r;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import d.d.b.m;

/**
 * The Pro flag only triggers this step. Free second chances load the same way whatever its value,
 * and ProAndFreesZipper then joins the two.
 */
final class FreeSecondChancesLoader<T, R> implements g_2 {

    final SecondChancePresenter presenter;

    FreeSecondChancesLoader(SecondChancePresenter secondChancePresenter) {

        presenter = secondChancePresenter;
    }

    @Override
    public Object apply(Object obj) {
        return loadFreeSecondChances((Boolean) obj);
    }

    public final r<FreeSecondChance> loadFreeSecondChances(Boolean bool) {
        m.b(bool, "it");
        return presenter.freeSecondChancesUseCase.invoke().h();
    }
}
