/*
 * One task within a challenge; its PENDING_TO_COLLECT status alone decides whether Challenge lists
 * its id and reports the challenge as collectable.
 */
package com.drabenex.preguntados.onboarding.domain.model

data class Mission(
    val id: Long,
    val reward: MissionReward,
    val status: MissionStatus,
    val progress: MissionProgress,
    val action: MissionAction,
    val deeplink: String,
    val trigger: String?
) {
    fun isPendingToCollect() = MissionStatus.PENDING_TO_COLLECT == status
}
