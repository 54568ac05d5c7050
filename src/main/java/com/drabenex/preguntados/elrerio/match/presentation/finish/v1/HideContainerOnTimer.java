package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import android.widget.FrameLayout;

import g.g0.c.b_2;
import g.g0.d.n;
import g.y;

/**
 * Hides a reaction container when its hide timer fires. The emitted Long carries no meaning here.
 */
final class HideContainerOnTimer extends n implements b_2 {
    final FrameLayout $container;

    HideContainerOnTimer(FrameLayout frameLayout) {
        super(1);
        this.$container = frameLayout;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Long) obj);
        return y.a;
    }

    public final void invoke(Long l) {
        this.$container.setVisibility(8);
    }
}
