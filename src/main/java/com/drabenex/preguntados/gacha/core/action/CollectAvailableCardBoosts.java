/*
 * Fetches the available card boosts from the gacha service, credits their rewards to the account,
 * and then passes the same list on. invoke chains the fetch with creditCollectedRewards inside
 * flatMap, so the list reaches subscribers only after the credit Completable completes; if
 * crediting fails, the Single fails and the list is never emitted.
 */
package com.drabenex.preguntados.gacha.core.action;

import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.gacha.core.service.GachaService;
import com.drabenex.preguntados.gacha.core.service.account.AccountService;
import com.drabenex.preguntados.gacha.core.service.account.Reward;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CollectAvailableCardBoosts {

	private final GachaService gachaService;
	private final AccountService accountService;

	public CollectAvailableCardBoosts(GachaService gachaService, AccountService accountService) {
		Intrinsics.checkParameterIsNotNull(gachaService, "gachaService");
		Intrinsics.checkParameterIsNotNull(accountService, "accountService");
		this.gachaService = gachaService;
		this.accountService = accountService;
	}

	public final Single<List<CollectedCardBoost>> invoke() {
		Single<List<CollectedCardBoost>> result = gachaService.collectAvailableCardBoosts().flatMap(new Function<List<CollectedCardBoost>, Single<List<CollectedCardBoost>>>() {
			@Override
			public Single<List<CollectedCardBoost>> apply(List<CollectedCardBoost> it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// andThen re-emits the original list unchanged, including boosts whose reward was
				// null and so was not credited.
				return creditCollectedRewards(it).andThen(Single.just(it));
			}
		});
		Intrinsics.checkExpressionValueIsNotNull(result, "gachaService.collectAvai\u2026en(Single.just(it))\n\t\t\t\t}");
		return result;
	}

	/**
	 * Gathers the non-null rewards in list order, so three boosts with one null reward credit two
	 * rewards; an empty list still calls creditReward, with an empty list.
	 */
	private Completable creditCollectedRewards(List<CollectedCardBoost> collectedCardBoosts) {
		AccountService accountService = this.accountService;
		ArrayList<Reward> rewards = new ArrayList<>();
		Iterator<CollectedCardBoost> iterator = collectedCardBoosts.iterator();
		while (iterator.hasNext()) {
			Reward reward = iterator.next().getReward();
			if (reward != null) {
				rewards.add(reward);
			}
		}
		return accountService.creditReward(rewards);
	}
}
