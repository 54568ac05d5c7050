/*
 * Adds credits to the player's stored balance for the economy layer. isResourceType claims only
 * the CREDITS resource type. increase reads the current balance from CreditsRepository, builds a
 * raised Credits value and saves it through UpdateCredits. Both the read and the write block the
 * calling thread, so increase returns only after the new balance is stored.
 */
package com.drabenex.preguntados.economy.infrastructure;

import com.drabenex.preguntados.economy.core.domain.EconomyResource;
import com.drabenex.preguntados.economy.core.domain.EconomyService;
import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.economy.credits.domain.CreditsRepository;
import com.drabenex.preguntados.economy.credits.domain.UpdateCredits;

import kotlin.jvm.internal.Intrinsics;

public final class CreditsResource implements EconomyResource {

    private final UpdateCredits updateCredits;
    private final CreditsRepository creditsRepository;

    public CreditsResource(UpdateCredits updateCredits, CreditsRepository creditsRepository) {
        Intrinsics.checkParameterIsNotNull(updateCredits, "updateCredits");
        Intrinsics.checkParameterIsNotNull(creditsRepository, "creditsRepository");
        this.updateCredits = updateCredits;
        this.creditsRepository = creditsRepository;
    }

    @Override
    public boolean isResourceType(EconomyService.Resource.Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        return type == EconomyService.Resource.Type.CREDITS;
    }

    @Override
    public void increase(long amount, String source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        // The read must finish before the sum is built, because the new balance is the old one
        // plus amount; for example, a balance of 120 and an amount of 30 store Credits(150).
        Credits credits = fetchCurrentCredits();
        Intrinsics.checkExpressionValueIsNotNull(credits, "getCurrentBalance()");
        updateCredits
                .invoke(
                        createIncreasedCredits(
                                credits, amount
                        )
                )
                .blockingAwait();
    }

    private Credits fetchCurrentCredits() {
        return creditsRepository.get().blockingGet();
    }

    /**
     * Builds a new Credits instead of changing the fetched one; amount is narrowed to int before
     * it is added.
     */
    private Credits createIncreasedCredits(Credits credits, long amount) {
        return new Credits(credits.getBalance() + (int)amount);
    }
}
