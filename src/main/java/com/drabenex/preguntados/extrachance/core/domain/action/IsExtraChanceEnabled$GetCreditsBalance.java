package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.d.g_2;
import c.b.r;

import com.drabenex.preguntados.economy.credits.domain.Credits;

import d.d.b.m;

/**
 * Maps each cost to the current credit balance. The incoming cost value is not used, and every
 * call fetches the balance again.
 */
final class IsExtraChanceEnabled$GetCreditsBalance<T, R> implements g_2 {
    final IsExtraChanceEnabled isExtraChanceEnabled;

    IsExtraChanceEnabled$GetCreditsBalance(IsExtraChanceEnabled isExtraChanceEnabled) {
        this.isExtraChanceEnabled = isExtraChanceEnabled;
    }

    @Override
    public Object apply(Object o) {
        return apply((Credits) o);
    }

    public final r<Credits> apply(Credits it) {
        m.b(it, "it");
        return this.isExtraChanceEnabled.getCreditsBalance();
    }
}
