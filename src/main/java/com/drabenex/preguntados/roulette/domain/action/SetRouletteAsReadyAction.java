/*
 * Marks the stored roulette as ready by mapping the found roulette through ReadyToCollectMapper
 * and writing the result back through SaveRouletteFunction.
 */
package com.drabenex.preguntados.roulette.domain.action;

import com.drabenex.preguntados.roulette.domain.repository.RouletteRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SetRouletteAsReadyAction {

	final RouletteRepository rouletteRepository;

	public SetRouletteAsReadyAction(RouletteRepository rouletteRepository) {
		Intrinsics.checkParameterIsNotNull(rouletteRepository, "rouletteRepository");
		this.rouletteRepository = rouletteRepository;
	}

	public final Completable execute() {
		// When find completes empty, the mapper and save are skipped, and the Completable
		// completes without writing anything.
		Completable result = rouletteRepository.find().map(ReadyToCollectMapper.INSTANCE).flatMapCompletable(new SaveRouletteFunction(this));
		Intrinsics.checkExpressionValueIsNotNull(result, "rouletteRepository.find(\u2026etteRepository.save(it) }");
		return result;
	}
}
