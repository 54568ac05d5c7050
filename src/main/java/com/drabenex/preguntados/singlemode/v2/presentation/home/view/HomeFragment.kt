/*
 * Shows single mode v2's home as one line of the single_mode_older_home string, with no arguments.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.home.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.singlemode.presentation.SingleModeTextFragment

/** Single mode's home (v2). */
class HomeFragment : SingleModeTextFragment() {

    override fun text(): String = getString(R.string.single_mode_older_home)

    companion object {
        fun newFragment() = HomeFragment()
    }
}
