/*
 * Reports this user's inviter to the friend-invited service, but only while the referred-friend
 * onboarding toggle is enabled; otherwise the call does nothing.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.service.FriendInvitedService
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class InvitedFriendAction(private val inviterId: Long,
                          private val friendInvitedService: FriendInvitedService,
                          private val togglesService: TogglesService) {

    suspend operator fun invoke() {
        if (isFriendOnboardingEnabled()) {
            friendInvitedService.friendInvited(inviterId)
        }
    }

    /**
     * The toggle is looked up again on every invocation.
     */
    private fun isFriendOnboardingEnabled() =
            togglesService.find("is_referred_friend_onboarding_enabled", false).isEnabled

}
