/*
 * Returns the stored roulette through the repository as a Maybe, which may emit one roulette,
 * complete empty, or fail.
 */
package com.drabenex.preguntados.roulette.domain.action;

import com.drabenex.preguntados.roulette.domain.model.Roulette;
import com.drabenex.preguntados.roulette.domain.repository.RouletteRepository;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class FindRouletteAction {

	private final RouletteRepository rouletteRepository;

	public FindRouletteAction(RouletteRepository rouletteRepository) {
		Intrinsics.checkParameterIsNotNull(rouletteRepository, "rouletteRepository");
		this.rouletteRepository = rouletteRepository;
	}

	public final Maybe<Roulette> execute() {
		return this.rouletteRepository.find();
	}
}
