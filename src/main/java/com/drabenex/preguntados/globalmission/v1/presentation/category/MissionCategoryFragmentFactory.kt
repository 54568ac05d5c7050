package com.drabenex.preguntados.globalmission.v1.presentation.category

import androidx.fragment.app.Fragment

/**
 * Global mission v1's mission categories. No file says what they are (the global mission has
 * none) and nothing picks them: a blank screen.
 */
class MissionCategoryFragmentFactory {

    companion object {
        fun newInstance() = Fragment()
    }
}
