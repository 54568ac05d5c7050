package com.drabenex.preguntados.globalmission.v1.presentation.list.view

import androidx.fragment.app.Fragment

/**
 * Global mission v1's mission list. No file says what it lists (the global mission is one mission)
 * and nothing picks it: a blank screen.
 */
class MissionListFragmentFactory {

    companion object {
        fun newInstance() = Fragment()
    }
}
