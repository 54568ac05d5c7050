/*
 * Generates the create-match link for an inviter, then shares invite text built from that link
 * together with the referral. flatMapCompletable chains the steps, so sharing starts only after a
 * link is emitted, and a link error ends the Completable without sharing.
 */
package com.drabenex.preguntados.invites.action;

import com.drabenex.preguntados.invites.domain.LinkGenerator;
import com.drabenex.preguntados.invites.domain.TextProvider;
import com.drabenex.preguntados.sharing.service.ShareService;

import io.reactivex.Completable;

public final class SendInviteAction {
    private final LinkGenerator linkGenerator;
    final ShareService shareService;
    final TextProvider textProvider;

    public SendInviteAction(LinkGenerator linkGenerator, ShareService shareService, TextProvider textProvider) {
        this.linkGenerator = linkGenerator;
        this.shareService = shareService;
        this.textProvider = textProvider;
    }

    /**
     * Nothing is shared until the Completable is subscribed; the work is done by
     * ShareInviteTextAction, given this action, the link and the referral.
     */
    final Completable shareInvite(String link, String referral) {
        return Completable.fromAction(new ShareInviteTextAction(this, link, referral));
    }

    public final Completable execute(long inviterId, String referral) {
        Completable completable = this.linkGenerator.generateCreateMatchLinkFor(inviterId)
                .flatMapCompletable(new ShareGeneratedLinkFunction(this, referral));
        return completable;
    }
}
