/*
 * Screen for a new mission, titled through the base class with the mission id.
 */
package com.drabenex.preguntados.missions.v2.presentation.detail.view

import com.drabenex.preguntados.R
import com.drabenex.preguntados.missions.v2.domain.model.Mission
import com.drabenex.preguntados.missions.v2.presentation.MissionFragment
import com.drabenex.preguntados.missions.v2.presentation.withMission

/** A new mission. */
class MissionDetailFragment : MissionFragment(R.string.missions_v2_new) {
    companion object {
        /**
         * Only this path attaches the mission that onViewCreated requires.
         */
        fun newInstance(mission: Mission): MissionDetailFragment = MissionDetailFragment().withMission(mission)
    }
}
