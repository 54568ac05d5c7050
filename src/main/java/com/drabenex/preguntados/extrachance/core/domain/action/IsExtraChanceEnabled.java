/*
 * Decides, as a Single<Boolean>, whether an extra chance can be offered. invoke ANDs the
 * extra-chance feature toggle with an availability check. Availability reads the
 * credits-deprecated toggle and, when credits are deprecated, requires the balance from
 * CreditsRepository to cover the credits cost. That cost comes from the passed ExtraChanceInfo or,
 * when that is null, from the ExtraChance stored in ExtraChanceRepository. The neighbouring helper
 * classes supply each mapping and combining step, and several call back into the package-private
 * methods here.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.economy.credits.domain.CreditsRepository;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public final class IsExtraChanceEnabled {

	private final FeatureToggleService toggleService;
	private final ExtraChanceRepository extraChanceRepository;
	private final CreditsRepository creditsRepository;

	public IsExtraChanceEnabled(FeatureToggleService toggleService, ExtraChanceRepository extraChanceRepository,
		CreditsRepository creditsRepository) {
		Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
		Intrinsics.checkParameterIsNotNull(extraChanceRepository, "extraChanceRepository");
		Intrinsics.checkParameterIsNotNull(creditsRepository, "creditsRepository");
		this.toggleService = toggleService;
		this.extraChanceRepository = extraChanceRepository;
		this.creditsRepository = creditsRepository;
	}

	/**
	 * The flatMap result selector yields toggle AND availability. For example, toggle on with
	 * availability true gives true, while toggle off gives false even though availability is still
	 * evaluated.
	 */
	public final Single<Boolean> invoke(ExtraChanceInfo extraChance) {
		Single<Boolean> single = isExtraChanceEnabled()
			.toObservable()
			.flatMap((Function)new IsExtraChanceEnabled$IsExtraChanceAvailable(this, extraChance),
				(BiFunction)IsExtraChanceEnabled$EnabledAndNotDeprecated.INSTANCE)
			.single(false);
		Intrinsics.checkExpressionValueIsNotNull(single, "isExtraChanceEnabled()\n\t\u2026ted })\n\t\t\t\t.single(false)");
		return single;
	}

	private final Single<Boolean> isExtraChanceEnabled() {
		Single<Boolean> observable = toggleService.findToggle(Tags.IS_EXTRA_CHANCE_ENABLED.getValue()).map((Function)IsExtraChanceEnabled$ExtraChanceToggle.INSTANCE);
		Intrinsics.checkExpressionValueIsNotNull(observable, "toggleService.findToggle\u2026lue).map { it.isEnabled }");
		return observable;
	}

	/**
	 * Produces !deprecated || affordable. If the affordability stream emits nothing, as happens
	 * when neither the ExtraChanceInfo nor the repository supplies a cost, flatMap emits nothing
	 * and single(false) returns false, even when credits are not deprecated.
	 */
	final Single<Boolean> isExtraChanceAvailable(ExtraChanceInfo extraChance) {
		Single<Boolean> observable = isCreditsDeprecated().flatMap((Function)new IsExtraChanceEnabled$CanAffordExtraChance(this, extraChance), (BiFunction)IsExtraChanceEnabled$NotDeprecatedOrAffordable.INSTANCE).single(false);
		Intrinsics.checkExpressionValueIsNotNull(observable, "isCreditsDeprecated()\n\t\t\u2026ase })\n\t\t\t\t.single(false)");
		return observable;
	}

	private final Observable<Boolean> isCreditsDeprecated() {
		Observable<Boolean> observable = toggleService.findToggle(Tags.IS_CREDITS_DEPRECATED.getValue()).map((Function)IsExtraChanceEnabled$CreditsDeprecatedToggle.INSTANCE).toObservable();
		Intrinsics.checkExpressionValueIsNotNull(observable, "toggleService.findToggle\u2026sEnabled }.toObservable()");
		return observable;
	}

	/**
	 * For each emitted cost, fetches the balance and passes the cost and then the balance to
	 * CanConsumeCredits. Any error on the way, such as a missing CREDITS cost or a failed
	 * repository read, becomes false.
	 */
	final Observable<Boolean> canAffordExtraChance(ExtraChanceInfo extraChance) {
		Observable<Credits> costs = getCostInCredits(extraChance);
		Function fetcher = (Function)new IsExtraChanceEnabled$GetCreditsBalance(this);
		kotlin.jvm.functions.Function2<Credits,Credits,Boolean> affordability = creditsAffordabilityCheck();
		Object function = affordability;
		if(affordability != null) {
			// creditsAffordabilityCheck always returns the shared CanConsumeCredits instance, so
			// this wrap always runs and gives flatMap the BiFunction it expects.
			function = new FunctionToBiFunctionAdapter(affordability);
		}

		Observable<Boolean> observable = costs.flatMap(fetcher, (BiFunction)function).onErrorReturnItem(false);
		Intrinsics.checkExpressionValueIsNotNull(observable, "getCostInCredits(extraCh\u2026.onErrorReturnItem(false)");
		return observable;
	}

	private kotlin.jvm.functions.Function2<Credits, Credits, Boolean> creditsAffordabilityCheck() {
		return IsExtraChanceEnabled$CanConsumeCredits.INSTANCE;
	}

	private Observable<Credits> getCostInCredits(ExtraChanceInfo extraChance) {
		// A cost taken from the passed ExtraChanceInfo wins. The saved ExtraChance is read from
		// the repository only when that Maybe completes empty.
		Observable<Credits> observable = getCostFrom(extraChance).switchIfEmpty((MaybeSource)getSavedCostInCredits()).toObservable();
		Intrinsics.checkExpressionValueIsNotNull(observable, "getCostFrom(extraChance)\u2026ry())\n\t\t\t\t.toObservable()");
		return observable;
	}

	private Maybe<Credits> getCostFrom(ExtraChanceInfo extraChance) {
		Maybe maybe = Maybe.create((MaybeOnSubscribe)new IsExtraChanceEnabled$EmitCostInCredits(this, extraChance));
		Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.create { emitter -\u2026 emitter.onComplete()\n\t\t}");
		return maybe;
	}

	private Maybe<Credits> getSavedCostInCredits() {
		Maybe maybe = extraChanceRepository.get().map((Function)IsExtraChanceEnabled$SavedCostInCredits.INSTANCE);
		Intrinsics.checkExpressionValueIsNotNull(maybe, "extraChanceRepository.ge\u2026costIn(CREDITS).amount) }");
		return maybe;
	}

	/**
	 * Called by EmitCostInCredits. Returns the amount of the first cost priced in CREDITS, in list
	 * order. If no cost is priced in CREDITS, it throws NoSuchElementException, which
	 * canAffordExtraChance ultimately turns into false.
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
	 * Called by GetCreditsBalance for each cost; it calls creditsRepository.get() on every
	 * invocation.
	 */
	final Observable<Credits> getCreditsBalance() {
		return creditsRepository.get().toObservable();
	}
}
