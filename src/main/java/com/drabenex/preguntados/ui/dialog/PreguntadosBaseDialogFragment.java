/*
 * Base for the game's dialog fragments: untitled, using the tools base dialog theme, and
 * full-screen on every resume.
 */
package com.drabenex.preguntados.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.tools.R;

public class PreguntadosBaseDialogFragment extends ImmersiveDialogFragment {

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Theme_DrabenexToolsBaseDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on resume because the dialog window exists by then.
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    /**
     * The context of the dialog's window once it exists, else the host's.
     */
    protected Context getDialogContext() {
        return getDialog() != null ? getDialog().getContext() : getContext();
    }
}
