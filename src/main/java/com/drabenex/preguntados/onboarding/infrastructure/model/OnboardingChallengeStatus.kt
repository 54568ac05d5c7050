/*
 * Holds a challenge's progress as current and total counts plus its status; the secondary
 * constructor copies all three from a Challenge.
 */
package com.drabenex.preguntados.onboarding.infrastructure.model

import com.drabenex.preguntados.onboarding.domain.model.Challenge
import com.drabenex.preguntados.onboarding.domain.model.ChallengeStatus

data class OnboardingChallengeStatus(val current: Int, val total: Int, val status: ChallengeStatus) {

    constructor(challenge: Challenge) : this(
        challenge.getActualProgress(),
        challenge.getTotalProgress(),
        challenge.getChallengeStatus()
    )
}
