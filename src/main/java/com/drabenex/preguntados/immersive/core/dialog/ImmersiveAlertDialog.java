/*
 * Subtype of ImmersiveDialog that adds nothing, passing context and theme straight through.
 */
package com.drabenex.preguntados.immersive.core.dialog;

import android.content.Context;

public class ImmersiveAlertDialog extends ImmersiveDialog {
    public ImmersiveAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
