package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.ae;
import c.b.d.c_2;
import c.b.d.g_2;
import c.b.k_2;
import c.b.n;
import c.b.o;
import c.b.r;

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.economy.credits.domain.CreditsRepository;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import d.d.b.m;

import java.util.NoSuchElementException;

/**
 * Decides whether an extra chance is offered. The result is the extra-chance toggle AND (credits
 * not deprecated OR the credits cost is affordable).
 */
public final class IsExtraChanceEnabled {

	private final FeatureToggleService toggleService;
	private final ExtraChanceRepository extraChanceRepository;
	private final CreditsRepository creditsRepository;

	public IsExtraChanceEnabled(FeatureToggleService toggleService, ExtraChanceRepository extraChanceRepository,
		CreditsRepository creditsRepository) {
		m.b(toggleService, "toggleService");
		m.b(extraChanceRepository, "extraChanceRepository");
		m.b(creditsRepository, "creditsRepository");
		this.toggleService = toggleService;
		this.extraChanceRepository = extraChanceRepository;
		this.creditsRepository = creditsRepository;
	}

	/**
	 * Combines the toggle with the availability result. false is passed as the single fallback.
	 */
	public final ae<Boolean> invoke(ExtraChanceInfo extraChance) {
		ae<Boolean> single = isExtraChanceEnabled()
			.h()
			.flatMap((g_2)new IsExtraChanceEnabled$IsExtraChanceAvailable(this, extraChance),
				(c_2)IsExtraChanceEnabled$EnabledAndNotDeprecated.INSTANCE)
			.single(false);
		m.a(single, "isExtraChanceEnabled()\n\t\u2026ted })\n\t\t\t\t.single(false)");
		return single;
	}

	private final ae<Boolean> isExtraChanceEnabled() {
		ae<Boolean> observable = toggleService.findToggle(Tags.IS_EXTRA_CHANCE_ENABLED.getValue()).d((g_2)IsExtraChanceEnabled$ExtraChanceToggle.INSTANCE);
		m.a(observable, "toggleService.findToggle\u2026lue).map { it.isEnabled }");
		return observable;
	}

	/**
	 * Combines the credits-deprecated flag with affordability through NotDeprecatedOrAffordable.
	 * false is the single fallback.
	 */
	final ae<Boolean> isExtraChanceAvailable(ExtraChanceInfo extraChance) {
		ae<Boolean> observable = isCreditsDeprecated().flatMap((g_2)new IsExtraChanceEnabled$CanAffordExtraChance(this, extraChance), (c_2)IsExtraChanceEnabled$NotDeprecatedOrAffordable.INSTANCE).single(false);
		m.a(observable, "isCreditsDeprecated()\n\t\t\u2026ase })\n\t\t\t\t.single(false)");
		return observable;
	}

	/**
	 * Emits true when the credits-deprecated toggle is enabled.
	 */
	private final r<Boolean> isCreditsDeprecated() {
		r<Boolean> observable = toggleService.findToggle(Tags.IS_CREDITS_DEPRECATED.getValue()).d((g_2)IsExtraChanceEnabled$CreditsDeprecatedToggle.INSTANCE).h();
		m.a(observable, "toggleService.findToggle\u2026sEnabled }.toObservable()");
		return observable;
	}

	/**
	 * Pairs the credits cost with the current balance and checks whether the balance can consume
	 * it. Any error in this chain becomes false through onErrorReturnItem.
	 */
	final r<Boolean> canAffordExtraChance(ExtraChanceInfo extraChance) {
		r<Credits> costs = getCostInCredits(extraChance);
		g_2 fetcher = (g_2)new IsExtraChanceEnabled$GetCreditsBalance(this);
		d.d.a.m<Credits,Credits,Boolean> affordability = creditsAffordabilityCheck();
		Object function = affordability;
		// Wraps the two-argument check so it can serve as the flatMap combiner.
		if(affordability != null) {
			function = new FunctionToBiFunctionAdapter(affordability);
		}

		r<Boolean> observable = costs.flatMap(fetcher, (c_2)function).onErrorReturnItem(false);
		m.a(observable, "getCostInCredits(extraCh\u2026.onErrorReturnItem(false)");
		return observable;
	}

	private d.d.a.m<Credits, Credits, Boolean> creditsAffordabilityCheck() {
		return IsExtraChanceEnabled$CanConsumeCredits.INSTANCE;
	}

	/**
	 * getCostFrom completes empty when no info is given. getSavedCostInCredits supplies the cost
	 * stored with the saved extra chance.
	 */
	private r<Credits> getCostInCredits(ExtraChanceInfo extraChance) {
		r<Credits> observable = getCostFrom(extraChance).c((o)getSavedCostInCredits()).d();
		m.a(observable, "getCostFrom(extraChance)\u2026ry())\n\t\t\t\t.toObservable()");
		return observable;
	}

	private k_2<Credits> getCostFrom(ExtraChanceInfo extraChance) {
		k_2 maybe = k_2.a((n)new IsExtraChanceEnabled$EmitCostInCredits(this, extraChance));
		m.a(maybe, "Maybe.create { emitter -\u2026 emitter.onComplete()\n\t\t}");
		return maybe;
	}

	private k_2<Credits> getSavedCostInCredits() {
		k_2 maybe = extraChanceRepository.get().d((g_2)IsExtraChanceEnabled$SavedCostInCredits.INSTANCE);
		m.a(maybe, "extraChanceRepository.ge\u2026costIn(CREDITS).amount) }");
		return maybe;
	}

	/**
	 * Returns the amount of the first CREDITS entry. Throws NoSuchElementException when the list
	 * has no CREDITS cost.
	 */
	final int getCreditsCostAmount(ExtraChanceInfo extraChance) {
		for (ExtraChanceCost cost : extraChance.getCosts()) {
			if (cost.getCurrency() == CurrencyType.CREDITS) {
				return cost.getAmount();
			}
		}
		throw new NoSuchElementException("Collection contains no element matching the predicate.");
	}

	/**
	 * Reads the balance fresh on each call. It becomes the second argument of the affordability
	 * check.
	 */
	final r<Credits> getCreditsBalance() {
		return creditsRepository.get().h();
	}
}
