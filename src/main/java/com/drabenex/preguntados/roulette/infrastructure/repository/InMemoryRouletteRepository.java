package com.drabenex.preguntados.roulette.infrastructure.repository;

import com.drabenex.preguntados.roulette.domain.model.Roulette;
import com.drabenex.preguntados.roulette.domain.repository.RouletteRepository;

import e.b.k_2;

import g.e.b.m;

public final class InMemoryRouletteRepository implements RouletteRepository {

    public static final InMemoryRouletteRepository INSTANCE = new InMemoryRouletteRepository();

    /**
     * Static and package-visible, so every user of INSTANCE shares one roulette. It is null before
     * any save and after delete.
     */
    static Roulette currentRoulette;

    private InMemoryRouletteRepository() {

    }

    @Override
    public e.b.b_2 delete() {
        return e.b.b_2.a(() -> currentRoulette = null);
    }

    @Override
    public k_2<Roulette> find() {
        return k_2.c(() -> currentRoulette);
    }

    @Override
    public e.b.b_2 save(Roulette roulette) {
        m.b(roulette, "roulette");
        return e.b.b_2.a(() -> currentRoulette = roulette);
    }
}
