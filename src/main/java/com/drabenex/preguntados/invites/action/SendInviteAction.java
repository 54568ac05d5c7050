package com.drabenex.preguntados.invites.action;

import com.drabenex.preguntados.invites.domain.LinkGenerator;
import com.drabenex.preguntados.invites.domain.TextProvider;
import com.drabenex.preguntados.sharing.service.ShareService;

public final class SendInviteAction {
    private final LinkGenerator linkGenerator;
    /**
     * Package-visible so ShareGeneratedLinkFunction and ShareInviteTextAction, which receive this
     * action, can reach them.
     */
    final ShareService shareService;
    final TextProvider textProvider;

    public SendInviteAction(LinkGenerator linkGenerator, ShareService shareService, TextProvider textProvider) {
        this.linkGenerator = linkGenerator;
        this.shareService = shareService;
        this.textProvider = textProvider;
    }

    final e.b.b_2 shareInvite(String link, String referral) {
        e.b.b_2 completable = e.b.b_2.d(new ShareInviteTextAction(this, link, referral));
        return completable;
    }

    /**
     * The referral goes to ShareGeneratedLinkFunction; the link comes from the generator first.
     */
    public final e.b.b_2 execute(long inviterId, String referral) {
        e.b.b_2 completable = this.linkGenerator.generateCreateMatchLinkFor(inviterId)
                .b(new ShareGeneratedLinkFunction(this, referral));
        return completable;
    }
}
