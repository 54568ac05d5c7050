/*
 * Static entry points that hand out the minishop dependency containers: the default container and
 * two V6 variants. Each is resolved through its own lazy on the first call and cached after that.
 * Resolving only fetches an existing singleton INSTANCE, so the first call mainly loads that
 * singleton's class.
 */
package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.v6.di.MinishopDIV6;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MinishopDIKt {
    private static final Lazy dependenciesDelegate;
    private static final Lazy dependenciesV6Delegate;
    private static final Lazy dependenciesV6DynamicDelegate;

    static {
        Lazy dependenciesLazy;
        Lazy dependenciesV6Lazy;
        Lazy dependenciesV6DynamicLazy;
        // The static block only creates the three lazies; no container is resolved until a getter
        // is called.
        dependenciesLazy = LazyKt.lazy(DefaultMinishopDIProvider.INSTANCE);
        dependenciesDelegate = dependenciesLazy;
        dependenciesV6Lazy = LazyKt.lazy(DependenciesV6Provider.INSTANCE);
        dependenciesV6Delegate = dependenciesV6Lazy;
        dependenciesV6DynamicLazy = LazyKt.lazy(DependenciesV6DynamicProvider.INSTANCE);
        dependenciesV6DynamicDelegate = dependenciesV6DynamicLazy;
    }

    public static final MinishopDI getDependencies() {
        return (MinishopDI) dependenciesDelegate.getValue();
    }

    public static final MinishopDIV6 getDependenciesV6() {
        // The cast succeeds only if the returned ManualMinishopDIV6 implements MinishopDIV6, and
        // the same holds for the dynamic variant below.
        return (MinishopDIV6) dependenciesV6Delegate.getValue();
    }

    public static final MinishopDIV6 getDependenciesV6Dynamic() {
        return (MinishopDIV6) dependenciesV6DynamicDelegate.getValue();
    }
}
