package com.drabenex.preguntados.minishop.di;

import m.f0.c.a;
import m.f0.d.n_2;

final class DefaultMinishopDIProvider extends n_2<ManualMinishopDI> implements a<ManualMinishopDI> {
    public static final DefaultMinishopDIProvider INSTANCE = new DefaultMinishopDIProvider();

    DefaultMinishopDIProvider() {
        super(0);
    }

    /**
     * Returns the existing singleton, never a new object, so state set by init is shared.
     */
    @Override // m.f0.c.a
    public final ManualMinishopDI invoke() {
        return ManualMinishopDI.INSTANCE;
    }
}
