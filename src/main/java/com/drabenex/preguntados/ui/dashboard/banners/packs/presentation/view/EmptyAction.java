package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.view;

import m.f0.c.a;
import m.f0.d.n_2;
import m.y;

// Positive button action that only lets the alert close
final class EmptyAction extends n_2 implements a {

    /**
     * Holds no state, so this one shared instance serves every alert.
     */
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return y.a;
    }
}
