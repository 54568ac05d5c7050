package com.drabenex.preguntados.sharing.service

import ht.b_2

/**
 * The returned b_2 reaches callers of SendLastInvitationUserProperty unchanged.
 */
interface InvitationService {
    fun sendLastInvitationUserProperty(): b_2
}
