/*
 * flatMap step in IsExtraChanceEnabled.invoke. It receives the extra-chance toggle value without
 * inspecting it, runs isExtraChanceAvailable on the captured ExtraChanceInfo and converts that
 * Single into an Observable. The availability check therefore runs whether the toggle is on or
 * off.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;

import kotlin.jvm.internal.Intrinsics;

final class IsExtraChanceEnabled$IsExtraChanceAvailable<T, R> implements Function {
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

    public final Observable<Boolean> apply(Boolean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return this.isExtraChanceEnabled.isExtraChanceAvailable(this.extraChanceInfo).toObservable();
    }
}
