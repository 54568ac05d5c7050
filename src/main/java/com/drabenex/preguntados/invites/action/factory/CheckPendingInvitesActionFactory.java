/*
 * Builds a CheckPendingInvitesAction around the FirebaseInvitesService singleton; each create call
 * returns a new action, but all of them share that one service.
 */
package com.drabenex.preguntados.invites.action.factory;

import com.drabenex.preguntados.invites.action.CheckPendingInvitesAction;
import com.drabenex.preguntados.invites.infrastructure.FirebaseInvitesServiceFactory;

public final class CheckPendingInvitesActionFactory {
    public static final CheckPendingInvitesActionFactory INSTANCE = new CheckPendingInvitesActionFactory();

    private CheckPendingInvitesActionFactory() {
    }

    public static final CheckPendingInvitesAction create() {
        return new CheckPendingInvitesAction(FirebaseInvitesServiceFactory.INSTANCE.create());
    }
}
