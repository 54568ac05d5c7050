/*
 * Shows single mode v1's home as one line of the single_mode_older_home string; it takes no
 * arguments.
 */
package com.drabenex.preguntados.singlemode.v1.presentation.home.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment

/** Single mode's home (v1). */
class SingleModeHomeScreen : SingleModeTextFragment() {

    override fun text(): String = getString(R.string.single_mode_older_home)

    companion object {
        fun newInstance() = SingleModeHomeScreen()
    }
}
