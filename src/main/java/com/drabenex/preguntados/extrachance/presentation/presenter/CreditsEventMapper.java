/*
 * Turns each CreditsEvent into a Credits value built from the event's updated amount. This lets
 * mini shop events feed the same mode handler that takes a fresh balance. The mapper keeps no
 * state, so INSTANCE is shared.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsEvent;
import com.drabenex.preguntados.economy.core.domain.model.Credits;

import io.reactivex.functions.Function;

final class CreditsEventMapper implements Function<CreditsEvent, Credits> {
    public static final CreditsEventMapper INSTANCE = new CreditsEventMapper();

    CreditsEventMapper() {
    }

    @Override
    public final Credits apply(CreditsEvent creditsEvent) {
        return new Credits(creditsEvent.getUpdatedAmount());
    }
}
