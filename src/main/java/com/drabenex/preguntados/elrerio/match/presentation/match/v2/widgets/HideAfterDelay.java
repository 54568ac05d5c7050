package com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the reaction container when the delay timer emits.
 */
final class HideAfterDelay extends Lambda implements Function1 {
    final FrameLayout $container;

    HideAfterDelay(FrameLayout frameLayout) {
        super(1);
        this.$container = frameLayout;
    }

    public final void hideContainer(Long tick) {
        // The emitted Long is ignored. GONE also stops the container taking up layout space.
        this.$container.setVisibility(View.GONE);
    }

    @Override
    public Object invoke(Object o) {
        hideContainer((Long) o);
        return Unit.INSTANCE;
    }
}
