/*
 * Contract for ending onboarding: a suspending finish and a plain expiration cancel.
 */
package com.drabenex.preguntados.onboarding

interface OnboardingFinishedListener {

    suspend fun finish()

    fun cancelExpiration()

}
