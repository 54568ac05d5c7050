/*
 * RxJava predicate that passes a Toggle through a filter only when the toggle reports itself
 * enabled.
 */
package com.drabenex.preguntados.singlemode.missions.v3.presentation.presenter;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import io.reactivex.functions.Predicate;

final class ToggleEnabledPredicate<T> implements Predicate<Toggle> {

    @Override
    public final boolean test(Toggle it) {
        // A null toggle throws NullPointerException here instead of evaluating to false.
        return it.isEnabled();
    }
}
