package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.v6.di.MinishopDIV6;

import m.g_2;
import m.i_2;

/**
 * Three independent delegates. V6 and V6Dynamic share the MinishopDIV6 type but resolve to the
 * INSTANCE of different classes.
 */
public final class MinishopDIKt {
    private static final g_2 dependenciesDelegate;
    private static final g_2 dependenciesV6Delegate;
    private static final g_2 dependenciesV6DynamicDelegate;

    static {
        g_2 dependenciesLazy;
        g_2 dependenciesV6Lazy;
        g_2 dependenciesV6DynamicLazy;
        dependenciesLazy = i_2.b(DefaultMinishopDIProvider.INSTANCE);
        dependenciesDelegate = dependenciesLazy;
        dependenciesV6Lazy = i_2.b(DependenciesV6Provider.INSTANCE);
        dependenciesV6Delegate = dependenciesV6Lazy;
        dependenciesV6DynamicLazy = i_2.b(DependenciesV6DynamicProvider.INSTANCE);
        dependenciesV6DynamicDelegate = dependenciesV6DynamicLazy;
    }

    /**
     * Resolves to the ManualMinishopDI singleton through DefaultMinishopDIProvider.
     */
    public static final MinishopDI getDependencies() {
        return (MinishopDI) dependenciesDelegate.getValue();
    }

    public static final MinishopDIV6 getDependenciesV6() {
        return (MinishopDIV6) dependenciesV6Delegate.getValue();
    }

    public static final MinishopDIV6 getDependenciesV6Dynamic() {
        return (MinishopDIV6) dependenciesV6DynamicDelegate.getValue();
    }
}
