/*
 * Base fragment for the mission-state screens. withMission stores a Mission as a serialized
 * argument, and onViewCreated reads it back. It then formats the subclass's title string with the
 * mission id into the text view.
 */
package com.drabenex.preguntados.missions.v2.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.R
import com.drabenex.preguntados.missions.v2.domain.model.Mission

/**
 * Bundle key that withMission writes and onViewCreated reads; both must use it.
 */
private const val MISSION = "mission"

/**
 * One state of the v2 missions screen: the state's title with the mission's number, in a plain layout.
 */
abstract class MissionFragment(@StringRes private val title: Int) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_missions_v2_mission, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if no arguments were set, and a missing entry makes the non-null
        // cast throw, so fragments must be built through withMission.
        val mission = requireArguments().getSerializable(MISSION) as Mission
        (view.findViewById<TextView>(R.id.missionText) as TextView).text = getString(title, mission.id)
    }
}

/**
 * Replaces any existing arguments and returns the same fragment, so newInstance can chain it.
 */
internal fun <T : MissionFragment> T.withMission(mission: Mission): T =
    apply { arguments = Bundle().apply { putSerializable(MISSION, mission) } }
