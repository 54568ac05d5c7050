package com.drabenex.preguntados.sharing.service

import io.reactivex.rxjava3.core.Completable

/**
 * The returned Completable reaches callers of SendLastInvitationUserProperty unchanged.
 */
interface InvitationService {
    fun sendLastInvitationUserProperty(): Completable
}
