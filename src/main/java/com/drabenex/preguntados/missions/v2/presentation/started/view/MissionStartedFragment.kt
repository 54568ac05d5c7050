/*
 * Screen for a mission in progress. The base class formats its title string with the mission id.
 */
package com.drabenex.preguntados.missions.v2.presentation.started.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.missions.v2.domain.model.Mission
import com.drabenex.preguntados.missions.v2.presentation.MissionFragment
import com.drabenex.preguntados.missions.v2.presentation.withMission

/** A mission in progress. */
class MissionStartedFragment : MissionFragment(R.string.missions_v2_started) {
    companion object {
        /**
         * Attaches the mission argument that onViewCreated reads; other construction leaves none.
         */
        fun newInstance(mission: Mission): MissionStartedFragment = MissionStartedFragment().withMission(mission)
    }
}
