package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Hides the reaction container when the hide timer fails, so a reaction never stays on screen
 * because of an error.
 */
final class HideContainerOnError extends Lambda implements Function1 {
    final FrameLayout $container;

    HideContainerOnError(FrameLayout frameLayout) {
        super(1);
        this.$container = frameLayout;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
        this.$container.setVisibility(8);
    }
}
