/*
 * Obtains a RequestPasswordDialogFragment through its static getInstance accessor so callers need
 * not reference it directly.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.settings.dialog.RequestPasswordDialogFragment;

public class RequestPasswordDialogFragmentFactory {

    public static RequestPasswordDialogFragment create() {
        return RequestPasswordDialogFragment.getInstance();
    }

}
