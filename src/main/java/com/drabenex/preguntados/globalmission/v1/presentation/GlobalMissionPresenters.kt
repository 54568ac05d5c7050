/*
 * Each call builds a new v1 MissionPresenter for the given view, wiring in v2's find-mission
 * action and the logger from ExceptionLoggerFactory.
 */
package com.drabenex.preguntados.globalmission.v1.presentation

import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.globalmission.v1.presentation.main.MissionPresenter
import com.drabenex.preguntados.globalmission.v1.presentation.main.MissionView
import com.drabenex.preguntados.globalmission.v2.infrastructure.MissionInfrastructureFactory

/**
 * Makes global mission v1's screen presenter over the global mission's find action.
 */
object GlobalMissionPresenters {

    /**
     * The presenter checks the view's isAlive before each callback it makes on it.
     */
    fun provideMissionPresenter(view: MissionView) =
        MissionPresenter(view, MissionInfrastructureFactory.getFindMission(), ExceptionLoggerFactory.provide())
}
