/*
 * Hands out the FirebaseInvitesService singleton; every create call returns that same instance.
 */
package com.drabenex.preguntados.invites.infrastructure;

public final class FirebaseInvitesServiceFactory {
    public static final FirebaseInvitesServiceFactory INSTANCE = new FirebaseInvitesServiceFactory();

    private FirebaseInvitesServiceFactory() {
    }

    public final FirebaseInvitesService create() {
        return FirebaseInvitesService.INSTANCE;
    }
}
