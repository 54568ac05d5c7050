/*
 * Brackets a dialog's show call: the window is made not focusable before showing. After showing,
 * the sticky immersive flags are set and focus is allowed again.
 */
package com.drabenex.preguntados.immersive.core.dialog;

import android.app.Dialog;

import com.drabenex.preguntados.immersive.ImmersiveSticky;

public final class ImmersiveDialogDelegate {

    private final Dialog dialog;
    private final ImmersiveSticky sticky;

    public ImmersiveDialogDelegate(Dialog dialog) {
        this.dialog = dialog;
        this.sticky = new ImmersiveSticky();
    }

    public final void preShow() {
        sticky.makeNotFocusable(dialog.getWindow());
    }

    public final void postShow() {
        sticky.goToImmersiveSticky(dialog.getWindow());
        sticky.makeFocusable(dialog.getWindow());
    }
}
