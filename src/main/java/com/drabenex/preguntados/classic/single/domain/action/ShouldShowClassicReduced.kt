/*
 * Returns true when any of the onboarding, new-user or returning-user flags, all fixed at
 * construction, is set.
 */
package com.drabenex.preguntados.classic.single.domain.action

class ShouldShowClassicReduced(
    private val isNewUser: Boolean,
    private val isReturningUser: Boolean,
    private val isOnboarding: Boolean
) {

    operator fun invoke() = isOnboarding || isNewUser || isReturningUser
}
