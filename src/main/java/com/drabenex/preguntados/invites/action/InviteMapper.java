package com.drabenex.preguntados.invites.action;

import com.drabenex.preguntados.invites.Invites;
import com.drabenex.preguntados.invites.domain.Invite;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.reactivex.functions.Function;

/**
 * The invite of a pending dynamic link (written from CheckPendingInvitesAction): the inviter's id that the invite link
 * carries (FirebaseLinkGenerator adds it as the inviter id parameter).
 */
final class InviteMapper implements Function<PendingDynamicLinkData, Invite> {
    static final InviteMapper INSTANCE = new InviteMapper();

    private InviteMapper() {
    }

    @Override
    public Invite apply(PendingDynamicLinkData data) {
        return new Invite(Long.parseLong(data.getLink().getQueryParameter(Invites.Params.INVITER_ID)));
    }
}
