/*
 * Maps a Toggle to its enabled flag for an Rx map step; apply casts its input to Toggle, so any
 * other input type fails with ClassCastException.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import kotlin.jvm.internal.Intrinsics;

final class ToggleIsEnabled<T, R> implements Function<T, R> {
    public static final ToggleIsEnabled INSTANCE = new ToggleIsEnabled();

    @Override
    public Object apply(Object it) {
        return Boolean.valueOf(isEnabled((Toggle) it));
    }

    public final boolean isEnabled(Toggle it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isEnabled();
    }
}
