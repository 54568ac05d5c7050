/*
 * Returns the inviter's create-match link Single with its subscription moved to a new thread, so
 * the link work runs off the caller's thread.
 */
package com.drabenex.preguntados.invites.action;

import com.drabenex.preguntados.invites.domain.LinkGenerator;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class PreloadInviteAction {
    private final LinkGenerator linkGenerator;

    public PreloadInviteAction(LinkGenerator firebaseLinkGenerator) {
        this.linkGenerator = firebaseLinkGenerator;
    }

    public final Single<String> execute(long inviterId) {
        // Schedulers.newThread starts a fresh thread for each subscription rather than reusing a
        // pool.
        return linkGenerator.generateCreateMatchLinkFor(inviterId).subscribeOn(Schedulers.newThread());
    }
}
