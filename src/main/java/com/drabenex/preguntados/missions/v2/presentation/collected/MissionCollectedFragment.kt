/*
 * Screen for a collected mission. The base class formats its title string with the mission id.
 */
package com.drabenex.preguntados.missions.v2.presentation.collected

import com.drabenex.preguntados.R
import com.drabenex.preguntados.missions.v2.domain.model.Mission
import com.drabenex.preguntados.missions.v2.presentation.MissionFragment
import com.drabenex.preguntados.missions.v2.presentation.withMission

/** A won mission, collected. */
class MissionCollectedFragment : MissionFragment(R.string.missions_v2_collected) {
    companion object {
        /**
         * Building it any other way leaves no arguments, so onViewCreated would throw.
         */
        fun newInstance(mission: Mission): MissionCollectedFragment = MissionCollectedFragment().withMission(mission)
    }
}
