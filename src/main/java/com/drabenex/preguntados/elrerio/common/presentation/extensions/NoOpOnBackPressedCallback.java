/*
 * Consumes back presses without acting on them; the callback is created enabled, so once
 * registered it intercepts the back event.
 */
package com.drabenex.preguntados.elrerio.common.presentation.extensions;

import androidx.activity.OnBackPressedCallback;

public final class NoOpOnBackPressedCallback extends OnBackPressedCallback {
    public NoOpOnBackPressedCallback() {
        // Passing true makes the callback active immediately, with no separate enable call needed.
        super(true);
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackPressed() {
    }
}
