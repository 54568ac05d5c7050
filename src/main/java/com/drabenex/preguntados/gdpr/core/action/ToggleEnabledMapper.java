/*
 * A shared, stateless mapping function that reduces a Toggle to its enabled flag.
 */
package com.drabenex.preguntados.gdpr.core.action;

import com.drabenex.preguntados.gdpr.core.model.Toggle;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ToggleEnabledMapper<T, R> implements Function<T, R> {
    /**
     * The class holds no state, so this one raw-typed instance can be reused by every stream.
     */
    public static final ToggleEnabledMapper INSTANCE = new ToggleEnabledMapper();

    /**
     * A null Toggle fails the Kotlin parameter check before getEnabled is reached.
     */
    public final boolean isToggleEnabled(Toggle it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getEnabled();
    }

    @Override
    public Object apply(Object o) {
        return isToggleEnabled((Toggle) o);
    }
}
