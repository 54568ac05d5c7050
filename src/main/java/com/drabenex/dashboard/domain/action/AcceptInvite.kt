package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.service.FriendsService
import com.drabenex.dashboard.domain.service.MatchService
import com.drabenex.dashboard.domain.service.ReferralsService
import com.drabenex.dashboard.domain.service.UserPropertiesService
import ht.b_2
import ht.d0_2

class AcceptInvite(private val friendsService: FriendsService,
                   private val matchService: MatchService,
                   private val userPropertiesService: UserPropertiesService,
                   private val referralsService: ReferralsService) {

    /**
     * Every service call runs right here, in this order: addFriend, createMatch, tagAsInvited,
     * then addReferral. The same referral string goes to createMatch and addReferral.
     */
    operator fun invoke(inviterId: Long, referral: String): d0_2<Long> {
        val addFriends = addFriendCompletable(inviterId)
        val matchId = matchService.createMatch(inviterId, referral)
        return tagAsInvitedCompletable()
                .d(addReferralCompletable(inviterId, referral))
                .d(addFriends)
                .g(matchId)
    }

    private fun tagAsInvitedCompletable() =
            userPropertiesService.tagAsInvited().J()

    private fun addReferralCompletable(inviterId: Long, deepLink: String): b_2 =
            referralsService.addReferral(inviterId, deepLink).J()

    private fun addFriendCompletable(inviterId: Long): b_2 =
            friendsService.addFriend(inviterId).J()


}
