/*
 * Shows a fixed welcome text from string resources. It needs no game, so newInstance sets no
 * arguments.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.welcome.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment

/** Single mode's welcome screen (v3). */
class WelcomeFragment : SingleModeTextFragment() {

    override fun text(): String = getString(R.string.single_mode_older_home)

    companion object {
        fun newInstance() = WelcomeFragment()
    }
}
