/*
 * Records the last invitation date as a user property, but only while a feature toggle is on. The
 * toggle is read each time invoke runs, so the branch is fixed when the Completable is built, not
 * when it is subscribed.
 */
package com.drabenex.preguntados.sharing.actions

import com.drabenex.preguntados.sharing.service.InvitationService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.core.Completable

class SendLastInvitationUserProperty(
    private val togglesService: TogglesService,
    private val invitationService: InvitationService
) {

    /**
     * When the toggle is off this returns Completable.complete(), and the invitation service is not called.
     */
    operator fun invoke(): Completable =
        if (isInvitationDateTrackEnabled()) {
            invitationService.sendLastInvitationUserProperty()
        } else {
            Completable.complete()
        }

    private fun isInvitationDateTrackEnabled() =
        togglesService.find(
            INVITATION_TOGGLE, false
        ).isEnabled()

    private companion object {
        @Deprecated("Remove when toggle is completed")
        const val INVITATION_TOGGLE = "is_last_invitation_date_track_enabled"
    }
}
