package com.drabenex.preguntados.pet

import androidx.fragment.app.Fragment
import com.drabenex.preguntados.pet.presentation.dashboard.MainFragment

/**
 * Builds the pet's dashboard fragment, which the list dashboard places in its pet container.
 */
class MainPetFragmentBuilder {
    fun build(): Fragment = MainFragment()
}
