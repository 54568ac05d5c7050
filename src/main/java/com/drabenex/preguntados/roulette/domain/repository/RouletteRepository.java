package com.drabenex.preguntados.roulette.domain.repository;

import com.drabenex.preguntados.roulette.domain.model.Roulette;

import e.b.b_2;
import e.b.k_2;

/**
 * Holds one roulette, since find, save and delete take no key.
 */
public interface RouletteRepository {

    b_2 delete();

    k_2<Roulette> find();

    b_2 save(Roulette roulette);
}
