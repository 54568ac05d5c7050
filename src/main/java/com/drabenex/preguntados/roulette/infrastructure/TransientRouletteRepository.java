/*
 * Process-wide in-memory store for a single roulette. save replaces the held value, and find
 * returns the last one saved, or null before any save.
 */
package com.drabenex.preguntados.roulette.infrastructure;

import com.drabenex.preguntados.dashboard.roulette.domain.model.Roulette;

import kotlin.jvm.internal.Intrinsics;

public final class TransientRouletteRepository {
    public static final TransientRouletteRepository INSTANCE;
    /**
     * This field is static, so every caller shares the stored roulette, and it is lost when the
     * process ends.
     */
    private static Roulette roulette;

    static {
        TransientRouletteRepository transientRouletteRepository = new TransientRouletteRepository();
        INSTANCE = transientRouletteRepository;
    }

    private TransientRouletteRepository() {
    }

    public final void save(Roulette roulette) {
        Intrinsics.checkParameterIsNotNull(roulette, "roulette");
        TransientRouletteRepository.roulette = roulette;
    }

    public final Roulette find() {
        return roulette;
    }

}
