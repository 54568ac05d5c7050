/*
 * Pairs one referral with a stream of generated links: each link emitted upstream is turned into
 * the completable that the action's shareInvite returns for it.
 */
package com.drabenex.preguntados.invites.action;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

/**
 * Shares a generated link with the referral (written from SendInviteAction.execute).
 */
final class ShareGeneratedLinkFunction implements Function<String, CompletableSource> {
    private final SendInviteAction action;
    /**
     * The same referral goes with every link this function is applied to.
     */
    private final String referral;

    ShareGeneratedLinkFunction(SendInviteAction action, String referral) {
        this.action = action;
        this.referral = referral;
    }

    @Override
    public CompletableSource apply(String link) {
        return action.shareInvite(link, referral);
    }
}
