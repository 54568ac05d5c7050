/*
 * Base for the app's dialog fragments. Every creation applies a no-title style with the tools base
 * dialog theme, and every resume re-fits the dialog to the window.
 */
package com.drabenex.extrachance.presentation

import android.os.Bundle
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.tools.R

@Suppress("DEPRECATION")
abstract class PreguntadosBaseDialogFragment : ImmersiveDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_DrabenexToolsBaseDialog)
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }
}
