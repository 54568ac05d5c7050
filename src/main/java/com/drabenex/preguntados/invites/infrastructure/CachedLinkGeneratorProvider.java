package com.drabenex.preguntados.invites.infrastructure;

import com.drabenex.preguntados.invites.InvitesModule;

import kotlin.jvm.functions.Function0;

/**
 * Makes FirebaseLinkGeneratorFactory's one generator (written from its lazy): the cached link generator over the
 * Firebase one, with the invites module's context.
 */
final class CachedLinkGeneratorProvider implements Function0<CachedFirebaseLinkGenerator> {
    static final CachedLinkGeneratorProvider INSTANCE = new CachedLinkGeneratorProvider();

    private CachedLinkGeneratorProvider() {
    }

    @Override
    public CachedFirebaseLinkGenerator invoke() {
        return new CachedFirebaseLinkGenerator(new FirebaseLinkGenerator(InvitesModule.Companion.provideContext$invites_release()));
    }
}
