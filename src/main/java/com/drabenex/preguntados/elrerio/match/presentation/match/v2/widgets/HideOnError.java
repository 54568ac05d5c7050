/*
 * Error handler for the reaction hide timer in PlayersBoardView: if the timer fails, the reaction
 * container is set GONE at once instead of after the two-second delay, so a reaction never stays
 * on screen.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HideOnError extends Lambda implements Function1 {
    final FrameLayout $container;

    HideOnError(FrameLayout frameLayout) {
        super(1);
        this.$container = frameLayout;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        // A null error throws before the container is touched.
        Intrinsics.checkParameterIsNotNull(error, "it");
        this.$container.setVisibility(View.GONE);
    }
}
