package com.drabenex.preguntados.invites.infrastructure;

import com.drabenex.preguntados.invites.domain.LinkGenerator;

import io.reactivex.Single;

public final class CachedFirebaseLinkGenerator implements LinkGenerator {
    /**
     * Null until the first call, then cleared only when the link fails, so a later call tries
     * again; otherwise only a new generator instance yields a different link.
     */
    private Single<String> cachedLink;
    private final FirebaseLinkGenerator firebaseLinkGenerator;

    public CachedFirebaseLinkGenerator(FirebaseLinkGenerator firebaseLinkGenerator) {
        this.firebaseLinkGenerator = firebaseLinkGenerator;
    }

    // The first generated link is reused for every later call, whatever the inviter id.
    @Override
    public Single<String> generateCreateMatchLinkFor(long inviterId) {
        Single<String> link = this.cachedLink;
        if (link == null) {
            link = this.firebaseLinkGenerator.generateCreateMatchLinkFor(inviterId).doOnError(error -> this.cachedLink = null);
        }
        this.cachedLink = link;
        return link;
    }
}
