/*
 * Checks an incoming Intent for pending dynamic link data and maps that data to an Invite through
 * InviteMapper, giving a Maybe that emits at most one Invite.
 */
package com.drabenex.preguntados.invites.action;

import android.content.Intent;

import com.drabenex.preguntados.invites.domain.Invite;
import com.drabenex.preguntados.invites.infrastructure.FirebaseInvitesService;

import io.reactivex.Maybe;

public final class CheckPendingInvitesAction {
    private final FirebaseInvitesService invitesService;

    public CheckPendingInvitesAction(FirebaseInvitesService invitesService) {
        this.invitesService = invitesService;
    }

    public final Maybe<Invite> execute(Intent intent) {
        return this.invitesService.checkInvites(intent).map(InviteMapper.INSTANCE);
    }
}
