/*
 * Rx predicate that lets through only minishop events reporting a successful purchase; it holds no
 * state, so one shared instance serves every subscription.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

import com.drabenex.preguntados.rightanswer.minishop.presentation.presenter.RightAnswerMiniShopEvent;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class CategoryPresenter$SuccessfulPurchaseFilter<T> implements Predicate<RightAnswerMiniShopEvent> {
    public static final CategoryPresenter$SuccessfulPurchaseFilter INSTANCE = new CategoryPresenter$SuccessfulPurchaseFilter();

    CategoryPresenter$SuccessfulPurchaseFilter() {
    }

    @Override
    public final boolean test(RightAnswerMiniShopEvent rightAnswerMiniShopEvent) {
        // A null event fails this parameter check instead of being filtered out.
        Intrinsics.checkParameterIsNotNull(rightAnswerMiniShopEvent, "event");
        return rightAnswerMiniShopEvent.isFromSuccessfulPurchase();
    }
}
