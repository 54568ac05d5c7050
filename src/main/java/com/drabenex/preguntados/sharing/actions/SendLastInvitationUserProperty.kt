package com.drabenex.preguntados.sharing.actions

import com.drabenex.preguntados.sharing.service.InvitationService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import ht.b_2

class SendLastInvitationUserProperty(
    private val togglesService: TogglesService,
    private val invitationService: InvitationService
) {

    /**
     * When the toggle is off this returns b_2.i(), and the invitation service is not called.
     */
    operator fun invoke(): b_2 =
        if (isInvitationDateTrackEnabled()) {
            invitationService.sendLastInvitationUserProperty()
        } else {
            b_2.i()
        }

    /**
     * The feature toggle is looked up on every invoke, so a change takes effect on the next call.
     */
    private fun isInvitationDateTrackEnabled() =
        togglesService.find(
            INVITATION_TOGGLE, false
        ).isEnabled()

    private companion object {
        @Deprecated("Remove when toggle is completed")
        const val INVITATION_TOGGLE = "is_last_invitation_date_track_enabled"
    }
}
