/*
 * Builds a PreloadInviteAction around the generator from FirebaseLinkGeneratorFactory, which is
 * created once and shared, so its cached link is seen by every action.
 */
package com.drabenex.preguntados.invites.action.factory;

import com.drabenex.preguntados.invites.action.PreloadInviteAction;
import com.drabenex.preguntados.invites.infrastructure.FirebaseLinkGeneratorFactory;

public final class PreloadInviteActionFactory {
    public static final PreloadInviteActionFactory INSTANCE = new PreloadInviteActionFactory();

    private PreloadInviteActionFactory() {
    }

    public final PreloadInviteAction create() {
        return new PreloadInviteAction(FirebaseLinkGeneratorFactory.INSTANCE.create());
    }
}
