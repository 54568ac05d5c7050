/*
 * Error callback for a reaction-hide timer: given any Throwable, it sets the container it was
 * built with to GONE, so a failed timer still clears the reaction from the screen.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HideContainerOnError extends Lambda implements Function1 {
    final FrameLayout $container;

    HideContainerOnError(FrameLayout frameLayout) {
        super(1);
        this.$container = frameLayout;
    }

    @Override
    public Object invoke(Object error) {
        invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        // A null Throwable fails this check, and the container keeps its visibility.
        Intrinsics.checkNotNullParameter(error, "it");
        this.$container.setVisibility(View.GONE);
    }
}
