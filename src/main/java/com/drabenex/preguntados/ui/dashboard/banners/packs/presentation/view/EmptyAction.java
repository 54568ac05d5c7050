/*
 * Zero-argument Kotlin function shared through INSTANCE. invoke calls the empty doNothing and
 * returns Unit, as a Function0 caller expects.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Positive button action that only lets the alert close
final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
