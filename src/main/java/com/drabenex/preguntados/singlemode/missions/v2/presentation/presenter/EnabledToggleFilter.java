/*
 * Filters RxJava streams of toggles so that only toggles whose isEnabled() returns true pass,
 * through one stateless INSTANCE that can be shared across subscriptions.
 */
package com.drabenex.preguntados.singlemode.missions.v2.presentation.presenter;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import io.reactivex.functions.Predicate;

final class EnabledToggleFilter implements Predicate<Toggle> {

    public static final EnabledToggleFilter INSTANCE = new EnabledToggleFilter();

    EnabledToggleFilter() {
    }

    @Override
    public final boolean test(Toggle it) {
        return it.isEnabled();
    }

}
