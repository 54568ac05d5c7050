/*
 * When run, this RxJava Action has the action's text provider build the invite text for the
 * captured link, then hands that text and the referral to the action's share service as one
 * TextContent.
 */
package com.drabenex.preguntados.invites.action;

import com.drabenex.preguntados.sharing.TextContent;

import io.reactivex.functions.Action;

/**
 * Shares the invite text around the link, with the referral (written from SendInviteAction.shareInvite).
 */
final class ShareInviteTextAction implements Action {
    private final SendInviteAction action;
    private final String link;
    private final String referral;

    ShareInviteTextAction(SendInviteAction action, String link, String referral) {
        this.action = action;
        this.link = link;
        this.referral = referral;
    }

    @Override
    public void run() {
        // The action's shareService and textProvider are read when this runs, not when it is
        // built.
        action.shareService.shareText(new TextContent(action.textProvider.inviteText(link), referral));
    }
}
