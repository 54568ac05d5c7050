/*
 * Rx Function that maps a Configuration to Boolean.TRUE when it is not enabled and to FALSE when
 * it is. It holds no state, so the single INSTANCE serves every caller.
 */
package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.model.Configuration;

import io.reactivex.rxjava3.functions.Function;

final class DisabledConfigurationMapper<T, R> implements Function<T, R> {
    public static final DisabledConfigurationMapper INSTANCE = new DisabledConfigurationMapper();

    DisabledConfigurationMapper() {
    }

    public final boolean isDisabled(Configuration it) {
        return !it.isEnabled();
    }

    @Override
    public Object apply(Object obj) {
        return Boolean.valueOf(isDisabled((Configuration) obj));
    }
}
