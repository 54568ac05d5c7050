/*
 * Shows the unversioned build's home as a single line of the single_mode_older_home string, with
 * no arguments needed.
 */
package com.drabenex.preguntados.singlemode.presentation.home.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment

/** Single mode's home (unversioned build). */
class SingleModeHomeScreens : SingleModeTextFragment() {

    override fun text(): String = getString(R.string.single_mode_older_home)

    companion object {
        fun newInstance() = SingleModeHomeScreens()
    }
}
