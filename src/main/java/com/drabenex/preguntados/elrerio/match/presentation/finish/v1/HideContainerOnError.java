package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import android.widget.FrameLayout;

import g.g0.c.b_2;
import g.g0.d.m;
import g.g0.d.n;
import g.y;

/**
 * Hides the reaction container when the hide timer fails, so a reaction never stays on screen
 * because of an error.
 */
final class HideContainerOnError extends n implements b_2 {
    final FrameLayout $container;

    HideContainerOnError(FrameLayout frameLayout) {
        super(1);
        this.$container = frameLayout;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return y.a;
    }

    public final void invoke(Throwable th) {
        m.b(th, "it");
        this.$container.setVisibility(8);
    }
}
