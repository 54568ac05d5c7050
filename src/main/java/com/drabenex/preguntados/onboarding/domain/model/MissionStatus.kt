package com.drabenex.preguntados.onboarding.domain.model

/**
 * Received by its constant name (see MissionDTO.toMissionStatus).
 */
enum class MissionStatus {
    IN_PROGRESS,
    PENDING_TO_COLLECT,
    COLLECTED
}
