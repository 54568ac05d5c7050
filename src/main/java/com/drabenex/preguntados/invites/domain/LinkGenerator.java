package com.drabenex.preguntados.invites.domain;

import e.b.B;

public interface LinkGenerator {
    /**
     * Implementations may ignore inviterId after the first call, as the cached one does.
     */
    B<String> generateCreateMatchLinkFor(long inviterId);
}
