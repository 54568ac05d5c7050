/*
 * Two states of an onboarding challenge: in progress or awaiting collection.
 */
package com.drabenex.preguntados.onboarding.domain.model

enum class ChallengeStatus {
    IN_PROGRESS,
    PENDING_TO_COLLECT
}
