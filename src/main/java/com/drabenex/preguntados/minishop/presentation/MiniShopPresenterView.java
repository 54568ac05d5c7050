/*
 * Callback the presenter uses to display the minishop dialog it has prepared.
 */
package com.drabenex.preguntados.minishop.presentation;

import androidx.fragment.app.DialogFragment;

public interface MiniShopPresenterView {
    void showMinishop(DialogFragment dialog);
}
