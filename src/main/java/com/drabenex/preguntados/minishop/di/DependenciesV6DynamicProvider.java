package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.v6.di.ManualMinishopDIV6Dynamic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function that returns the ManualMinishopDIV6Dynamic singleton. MinishopDIKt hands
 * INSTANCE to a lazy, so that singleton's class is first touched when getDependenciesV6Dynamic is
 * called.
 */
final class DependenciesV6DynamicProvider extends Lambda<ManualMinishopDIV6Dynamic> implements Function0<ManualMinishopDIV6Dynamic> {
    public static final DependenciesV6DynamicProvider INSTANCE = new DependenciesV6DynamicProvider();

    DependenciesV6DynamicProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ManualMinishopDIV6Dynamic invoke() {
        // No new object is made; every call yields the same INSTANCE.
        return ManualMinishopDIV6Dynamic.INSTANCE;
    }
}
