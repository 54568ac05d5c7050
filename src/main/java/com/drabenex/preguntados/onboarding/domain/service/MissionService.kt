/*
 * Suspending contract that collects a mission by its id and returns a Challenge.
 */
package com.drabenex.preguntados.onboarding.domain.service

import com.drabenex.preguntados.onboarding.domain.model.Challenge

interface MissionService {
    suspend fun collect(missionId: Long): Challenge
}
