/*
 * Accepts an invite by tagging the user as invited, recording the referral and adding the inviter
 * as a friend, then emitting the id of a match created with the inviter. Each of the three side
 * steps has its errors turned into completion, so only a failing match creation fails the result.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.service.FriendsService
import com.drabenex.dashboard.domain.service.MatchService
import com.drabenex.dashboard.domain.service.ReferralsService
import com.drabenex.dashboard.domain.service.UserPropertiesService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class AcceptInvite(private val friendsService: FriendsService,
                   private val matchService: MatchService,
                   private val userPropertiesService: UserPropertiesService,
                   private val referralsService: ReferralsService) {

    operator fun invoke(inviterId: Long, referral: String): Single<Long> {
        val addFriends = addFriendCompletable(inviterId)
        val matchId = matchService.createMatch(inviterId, referral)
        // andThen starts each step only after the previous one completes, so these run in the
        // written order.
        return tagAsInvitedCompletable()
                .andThen(addReferralCompletable(inviterId, referral))
                .andThen(addFriends)
                .andThen(matchId)
    }

    private fun tagAsInvitedCompletable() =
            userPropertiesService.tagAsInvited().onErrorComplete()

    private fun addReferralCompletable(inviterId: Long, deepLink: String): Completable =
            referralsService.addReferral(inviterId, deepLink).onErrorComplete()

    private fun addFriendCompletable(inviterId: Long): Completable =
            friendsService.addFriend(inviterId).onErrorComplete()


}
