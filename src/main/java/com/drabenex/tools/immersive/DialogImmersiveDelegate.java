/*
 * Brackets showing a dialog: preShow marks its window not focusable, and postShow applies the
 * immersive flags and then makes the window focusable again.
 */
package com.drabenex.tools.immersive;

import android.app.Dialog;

public class DialogImmersiveDelegate {
    private ImmersiveSticky immersiveSticky;
    private Dialog dialog;

    public DialogImmersiveDelegate(Dialog dialog) {
        this.dialog = dialog;
        this.immersiveSticky = new ImmersiveSticky(dialog.getContext());
    }

    public void preShow() {
        immersiveSticky.makeNotFocusable(dialog.getWindow());
    }


    public void postShow() {
        immersiveSticky.goToImmersiveSticky(dialog.getWindow());
        immersiveSticky.makeFocusable(dialog.getWindow());
    }
}
