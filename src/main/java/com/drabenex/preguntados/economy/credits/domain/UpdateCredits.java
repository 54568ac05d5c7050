package com.drabenex.preguntados.economy.credits.domain;

import c.b.b_2;

import d.d.b.m;

public final class UpdateCredits {
    private final CreditsRepository creditsRepository;

    public UpdateCredits(CreditsRepository creditsRepository) {
        m.b(creditsRepository, "creditsRepository");
        this.creditsRepository = creditsRepository;
    }

    public final b_2 invoke(Credits credits) {
        m.b(credits, "credits");
        // Builds new Credits from the balance alone, so the repository never receives the caller's
        // instance.
        return this.creditsRepository.put(new Credits(credits.getBalance()));
    }
}
