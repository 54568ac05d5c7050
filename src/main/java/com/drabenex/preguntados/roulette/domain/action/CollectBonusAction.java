/*
 * Collects the roulette bonus for the current user's id as one reactive chain. The client's
 * collectBonus result feeds CreditBonusFunction, then DeleteRouletteFunction, and
 * StopWatchingConsumer runs once the chain succeeds. Each step receives this action.
 */
package com.drabenex.preguntados.roulette.domain.action;

import com.drabenex.preguntados.roulette.domain.model.Bonus;
import com.drabenex.preguntados.roulette.domain.repository.RouletteRepository;
import com.drabenex.preguntados.roulette.domain.service.EconomyService;
import com.drabenex.preguntados.roulette.domain.service.RouletteClient;
import com.drabenex.preguntados.roulette.infrastructure.service.RouletteVideoRewardObserver;
import com.drabenex.preguntados.user.service.UserAccount;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class CollectBonusAction {

	private final UserAccount userAccount;
	/**
	 * Fields not marked private can be reached by the same-package step classes that are handed
	 * this action.
	 */
	final RouletteVideoRewardObserver rouletteVideoRewardObserver;
	final EconomyService economyService;
	private final RouletteClient rouletteClient;
	final RouletteRepository rouletteRepository;

	public CollectBonusAction(
			RouletteClient rouletteClient,
			RouletteRepository rouletteRepository,
			EconomyService economyService,
			UserAccount userAccount,
			RouletteVideoRewardObserver rouletteVideoRewardObserver
	) {
		Intrinsics.checkParameterIsNotNull(rouletteClient, "rouletteClient");
		Intrinsics.checkParameterIsNotNull(rouletteRepository, "rouletteRepository");
		Intrinsics.checkParameterIsNotNull(economyService, "economyService");
		Intrinsics.checkParameterIsNotNull(userAccount, "userAccount");
		Intrinsics.checkParameterIsNotNull(rouletteVideoRewardObserver, "rouletteVideoRewardObserver");
		this.rouletteClient = rouletteClient;
		this.rouletteRepository = rouletteRepository;
		this.economyService = economyService;
		this.userAccount = userAccount;
		this.rouletteVideoRewardObserver = rouletteVideoRewardObserver;
	}

	public final Single<Bonus> execute() {
		// Single is lazy, so nothing runs until subscribed. The steps run strictly in order, and
		// an error at any step skips the rest. The success callback therefore runs only after all
		// three steps complete, and the emitted Bonus is whatever the last flatMap yields.
		Single<Bonus> result = rouletteClient.collectBonus(userAccount.getUserId()).flatMap(new CreditBonusFunction(this)).flatMap(new DeleteRouletteFunction(this)).doOnSuccess(new StopWatchingConsumer(this));
		Intrinsics.checkExpressionValueIsNotNull(result, "rouletteClient.collectBo\u2026ching()\n                }");
		return result;
	}
}
