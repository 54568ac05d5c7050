/*
 * Sends an invite through the Invites helper, pairing a generated link with parameters built from
 * the current user's id.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.di.UserIdProvider
import com.drabenex.preguntados.invites.Invites
import io.reactivex.rxjava3.core.Completable

class SendInviteLink(private val userIdProvider: UserIdProvider,
                     private val linkGenerator: LinkGenerator) {

    operator fun invoke(): Completable {
        // generate() and createParams() run as soon as invoke() is called, not when the returned
        // Completable is subscribed; a fixed "invite_card" string and an empty map fill the
        // remaining arguments.
        return Invites.sendInvite(linkGenerator.generate(),
                                  "invite_card",
                                  linkGenerator.createParams(userIdProvider.userId),
                                  emptyMap())
    }
}
