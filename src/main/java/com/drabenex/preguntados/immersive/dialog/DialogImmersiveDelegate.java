/*
 * Brackets a dialog's show. preShow makes its window non-focusable, and postShow applies sticky
 * immersive mode and then restores focusability, so callers must run preShow before show and
 * postShow after it.
 */
package com.drabenex.preguntados.immersive.dialog;

import android.app.Dialog;

import com.drabenex.preguntados.immersive.ImmersiveSticky;

import kotlin.jvm.internal.Intrinsics;

public final class DialogImmersiveDelegate {
    private final ImmersiveSticky immersiveSticky;
    private final Dialog dialog;

    public final void preShow() {
        this.immersiveSticky.makeNotFocusable(this.dialog.getWindow());
    }

    public final void postShow() {
        this.immersiveSticky.goToImmersiveSticky(this.dialog.getWindow());
        this.immersiveSticky.makeFocusable(this.dialog.getWindow());
    }

    public DialogImmersiveDelegate(Dialog dialog) {
        super();
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        this.dialog = dialog;
        this.immersiveSticky = new ImmersiveSticky();
    }

}
