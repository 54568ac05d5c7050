/*
 * Screen for a dismissed mission. The base class fills its title string with the mission id.
 */
package com.drabenex.preguntados.missions.v2.presentation.dismissed.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.missions.v2.domain.model.Mission
import com.drabenex.preguntados.missions.v2.presentation.MissionFragment
import com.drabenex.preguntados.missions.v2.presentation.withMission

/** A lost mission, dismissed. */
class MissionDismissedFragment : MissionFragment(R.string.missions_v2_dismissed) {
    companion object {
        /**
         * Creating it otherwise leaves no arguments, so onViewCreated would throw.
         */
        fun newInstance(mission: Mission): MissionDismissedFragment = MissionDismissedFragment().withMission(mission)
    }
}
