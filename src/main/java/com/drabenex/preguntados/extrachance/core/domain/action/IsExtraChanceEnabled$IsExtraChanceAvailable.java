package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.d.g_2;
import c.b.r;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;

import d.d.b.m;

/**
 * Maps the extra-chance toggle value to the availability result for the captured info. The toggle
 * value is ignored here and ANDed afterwards by EnabledAndNotDeprecated.
 */
final class IsExtraChanceEnabled$IsExtraChanceAvailable<T, R> implements g_2 {
    final IsExtraChanceEnabled isExtraChanceEnabled;
    final ExtraChanceInfo extraChanceInfo;

    IsExtraChanceEnabled$IsExtraChanceAvailable(IsExtraChanceEnabled isExtraChanceEnabled, ExtraChanceInfo extraChanceInfo) {
        this.isExtraChanceEnabled = isExtraChanceEnabled;
        this.extraChanceInfo = extraChanceInfo;
    }

    @Override
    public Object apply(Object o) {
        return apply((Boolean) o);
    }

    public final r<Boolean> apply(Boolean it) {
        m.b(it, "it");
        return this.isExtraChanceEnabled.isExtraChanceAvailable(this.extraChanceInfo).h();
    }
}
