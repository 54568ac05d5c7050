/*
 * Called around Dialog.show(): the window is non-focusable while it appears, then receives the
 * immersive flags and becomes focusable again.
 */
package com.drabenex.preguntados.immersive.core.dialog

import android.app.Dialog
import com.drabenex.preguntados.immersive.ImmersiveSticky

class ImmersiveDialogDelegate(private val dialog: Dialog) {

    private val sticky = ImmersiveSticky()

    fun preShow() {
        sticky.makeNotFocusable(dialog.window)
    }

    fun postShow() {
        sticky.goToImmersiveSticky(dialog.window)
        sticky.makeFocusable(dialog.window)
    }
}
