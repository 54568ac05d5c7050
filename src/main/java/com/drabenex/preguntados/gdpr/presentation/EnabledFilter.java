/*
 * Passes true and drops false, so downstream subscribers see only true; a null value throws on
 * unboxing.
 */
package com.drabenex.preguntados.gdpr.presentation;

import io.reactivex.functions.Predicate;

/**
 * Lets only enabled values pass.
 */
final class EnabledFilter implements Predicate<Boolean> {
    public static final EnabledFilter INSTANCE = new EnabledFilter();

    @Override
    public boolean test(Boolean enabled) {
        return enabled;
    }
}
