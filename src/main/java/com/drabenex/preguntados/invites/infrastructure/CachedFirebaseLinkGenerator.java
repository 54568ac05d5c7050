package com.drabenex.preguntados.invites.infrastructure;

import com.drabenex.preguntados.invites.domain.LinkGenerator;

import e.b.B;

public final class CachedFirebaseLinkGenerator implements LinkGenerator {
    /**
     * Null until the first call, then never cleared; only a new generator instance yields a
     * different link.
     */
    private B<String> cachedLink;
    private final FirebaseLinkGenerator firebaseLinkGenerator;

    public CachedFirebaseLinkGenerator(FirebaseLinkGenerator firebaseLinkGenerator) {
        this.firebaseLinkGenerator = firebaseLinkGenerator;
    }

    // The first generated link is reused for every later call, whatever the inviter id.
    @Override
    public B<String> generateCreateMatchLinkFor(long inviterId) {
        B<String> link = this.cachedLink;
        if (link == null) {
            link = this.firebaseLinkGenerator.generateCreateMatchLinkFor(inviterId);
        }
        this.cachedLink = link;
        return link;
    }
}
