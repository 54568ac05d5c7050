/*
 * Saves a credits value through the repository. Only the balance is carried over into a new
 * Credits object, and the repository's put Completable is returned without being subscribed.
 */
package com.drabenex.preguntados.economy.credits.domain;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCredits {
    private final CreditsRepository creditsRepository;

    public UpdateCredits(CreditsRepository creditsRepository) {
        Intrinsics.checkParameterIsNotNull(creditsRepository, "creditsRepository");
        this.creditsRepository = creditsRepository;
    }

    public final Completable invoke(Credits credits) {
        Intrinsics.checkParameterIsNotNull(credits, "credits");
        return this.creditsRepository.put(new Credits(credits.getBalance()));
    }
}
