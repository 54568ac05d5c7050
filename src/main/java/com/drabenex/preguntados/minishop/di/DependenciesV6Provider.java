package com.drabenex.preguntados.minishop.di;

import com.drabenex.preguntados.minishop.v6.di.ManualMinishopDIV6;

import m.f0.c.a;
import m.f0.d.n_2;

final class DependenciesV6Provider extends n_2<ManualMinishopDIV6> implements a<ManualMinishopDIV6> {
    public static final DependenciesV6Provider INSTANCE = new DependenciesV6Provider();

    DependenciesV6Provider() {
        super(0);
    }

    /**
     * Returns the existing ManualMinishopDIV6 singleton, never a new object.
     */
    @Override // m.f0.c.a
    public final ManualMinishopDIV6 invoke() {
        return ManualMinishopDIV6.INSTANCE;
    }
}
