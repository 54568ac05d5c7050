/*
 * A stateless Consumer singleton; passed to Optional.ifPresent, it tells the dialog's listener the
 * popup's views were bound.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.secondchance

import com.annimon.stream.function.Consumer

internal object PopupShownNotifier : Consumer<SecondChanceDialogFragment.Callbacks> {
    override fun accept(callbacks: SecondChanceDialogFragment.Callbacks) {
        callbacks.onSecondChancePopupShowed()
    }
}
