/*
 * Produces, asynchronously, a shareable create-match link string for a given inviter id.
 */
package com.drabenex.preguntados.invites.domain;

import io.reactivex.Single;

public interface LinkGenerator {
    Single<String> generateCreateMatchLinkFor(long inviterId);
}
