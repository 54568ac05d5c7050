package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.v6.di.ManualMinishopDIV6Dynamic;

import m.f0.c.a;
import m.f0.d.n_2;

final class DependenciesV6DynamicProvider extends n_2<ManualMinishopDIV6Dynamic> implements a<ManualMinishopDIV6Dynamic> {
    public static final DependenciesV6DynamicProvider INSTANCE = new DependenciesV6DynamicProvider();

    DependenciesV6DynamicProvider() {
        super(0);
    }

    /**
     * Returns the existing ManualMinishopDIV6Dynamic singleton, kept apart from the plain V6 one.
     */
    @Override // m.f0.c.a
    public final ManualMinishopDIV6Dynamic invoke() {
        return ManualMinishopDIV6Dynamic.INSTANCE;
    }
}
