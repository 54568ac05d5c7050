package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.d.g_2;
import c.b.r;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;

import d.d.b.m;

/**
 * Maps the credits-deprecated flag to the affordability check for the captured info. The flag is
 * ignored here and combined afterwards by NotDeprecatedOrAffordable.
 */
final class IsExtraChanceEnabled$CanAffordExtraChance<T, R> implements g_2 {
    final IsExtraChanceEnabled isExtraChanceEnabled;
    final ExtraChanceInfo extraChanceInfo;

    IsExtraChanceEnabled$CanAffordExtraChance(IsExtraChanceEnabled isExtraChanceEnabled, ExtraChanceInfo extraChanceInfo) {
        this.isExtraChanceEnabled = isExtraChanceEnabled;
        this.extraChanceInfo = extraChanceInfo;
    }

    @Override
    public Object apply(Object o) {
        return apply((Boolean) o);
    }

    public final r<Boolean> apply(Boolean it) {
        m.b(it, "it");
        return this.isExtraChanceEnabled.canAffordExtraChance(this.extraChanceInfo);
    }
}
