/*
 * Tick callback for a reaction-hide timer: on the value the timer emits, it sets the stored
 * container to GONE.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HideContainerOnTimer extends Lambda implements Function1 {
    final FrameLayout $container;

    HideContainerOnTimer(FrameLayout frameLayout) {
        super(1);
        this.$container = frameLayout;
    }

    @Override
    public Object invoke(Object tick) {
        invoke((Long) tick);
        return Unit.INSTANCE;
    }

    /**
     * The tick value is never read, so a null Long is accepted here, unlike the error callback.
     */
    public final void invoke(Long tick) {
        this.$container.setVisibility(View.GONE);
    }
}
