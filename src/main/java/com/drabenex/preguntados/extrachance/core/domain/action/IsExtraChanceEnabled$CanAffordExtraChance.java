/*
 * flatMap step in IsExtraChanceEnabled.isExtraChanceAvailable that follows the credits-deprecated
 * toggle. Whatever Boolean arrives, apply ignores its value and returns canAffordExtraChance for
 * the ExtraChanceInfo captured at construction.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;

import kotlin.jvm.internal.Intrinsics;

final class IsExtraChanceEnabled$CanAffordExtraChance<T, R> implements Function {
    final IsExtraChanceEnabled isExtraChanceEnabled;
    final ExtraChanceInfo extraChanceInfo;

    IsExtraChanceEnabled$CanAffordExtraChance(IsExtraChanceEnabled isExtraChanceEnabled, ExtraChanceInfo extraChanceInfo) {
        this.isExtraChanceEnabled = isExtraChanceEnabled;
        this.extraChanceInfo = extraChanceInfo;
    }

    @Override
    public Object apply(Object o) {
        // RxJava calls this untyped entry point, which casts its input and forwards it to the
        // typed overload.
        return apply((Boolean) o);
    }

    public final Observable<Boolean> apply(Boolean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return this.isExtraChanceEnabled.canAffordExtraChance(this.extraChanceInfo);
    }
}
