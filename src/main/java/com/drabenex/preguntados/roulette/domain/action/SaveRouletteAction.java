/*
 * Passes a non-null roulette to the repository's save and returns its Completable unchanged.
 */
package com.drabenex.preguntados.roulette.domain.action;

import com.drabenex.preguntados.roulette.domain.model.Roulette;
import com.drabenex.preguntados.roulette.domain.repository.RouletteRepository;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class SaveRouletteAction {

	private final RouletteRepository rouletteRepository;

	public SaveRouletteAction(RouletteRepository rouletteRepository) {
		Intrinsics.checkParameterIsNotNull(rouletteRepository, "rouletteRepository");
		this.rouletteRepository = rouletteRepository;
	}

	public final Completable execute(Roulette roulette) {
		// A null roulette throws here, before the repository is reached.
		Intrinsics.checkParameterIsNotNull(roulette, "roulette");
		return this.rouletteRepository.save(roulette);
	}
}
