package com.drabenex.preguntados.ui.dashboard.modes.v2;

import androidx.core.view.ViewCompat;
import android.view.View;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view.dashboardv2.SingleModeButton;

import kotlin.jvm.internal.Ref;

/**
 * Copies the ViewCompat.isAttachedToWindow result for the button into the caller's flag, and the
 * caller reads that flag after this consumer returns.
 */
final class AttachedStateCapture<T> implements Consumer<SingleModeButton> {
    final Ref.BooleanRef result;

    @Override
    public final void accept(SingleModeButton it) {
        this.result.element = ViewCompat.isAttachedToWindow((View) it);
    }

    AttachedStateCapture(Ref.BooleanRef result) {
        this.result = result;
    }
}
