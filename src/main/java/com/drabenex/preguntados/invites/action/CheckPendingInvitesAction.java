package com.drabenex.preguntados.invites.action;

import android.content.Intent;

import com.drabenex.preguntados.invites.domain.Invite;
import com.drabenex.preguntados.invites.infrastructure.FirebaseInvitesService;

import e.b.k_2;

public final class CheckPendingInvitesAction {
    private final FirebaseInvitesService invitesService;

    public CheckPendingInvitesAction(FirebaseInvitesService invitesService) {
        this.invitesService = invitesService;
    }

    /**
     * The result depends only on this intent and the shared FirebaseInvitesService; InviteMapper
     * turns its link type into Invite.
     */
    public final k_2<Invite> execute(Intent intent) {
        k_2 maybe = this.invitesService.checkInvites(intent).e(InviteMapper.INSTANCE);
        return maybe;
    }
}
