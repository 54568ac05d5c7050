/*
 * Assembles a SendInviteAction from the shared link generator plus a ShareService and a
 * DefaultTextProvider, both built on the module's Application context. InvitesModule.init must
 * already have run, or create throws IllegalStateException from provideContext.
 */
package com.drabenex.preguntados.invites.action.factory;

import com.drabenex.preguntados.invites.InvitesModule;
import com.drabenex.preguntados.invites.action.SendInviteAction;
import com.drabenex.preguntados.invites.infrastructure.DefaultTextProvider;
import com.drabenex.preguntados.invites.infrastructure.FirebaseLinkGeneratorFactory;
import com.drabenex.preguntados.sharing.service.ShareService;

public final class SendInviteActionFactory {
    public static final SendInviteActionFactory INSTANCE = new SendInviteActionFactory();

    private SendInviteActionFactory() {
    }

    public final SendInviteAction create() {
        return new SendInviteAction(FirebaseLinkGeneratorFactory.INSTANCE.create(), new ShareService(
                InvitesModule.Companion.provideContext$invites_release()), new DefaultTextProvider(
                InvitesModule.Companion.provideContext$invites_release()));
    }
}
