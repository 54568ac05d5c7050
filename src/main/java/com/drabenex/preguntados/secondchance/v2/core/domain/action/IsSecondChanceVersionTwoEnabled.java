/*
 * Decides whether second chance v2 is on by chaining three checks: the v2 feature toggle, a valid
 * tag from GetSecondChanceTag, and a credits check. invoke() runs them in that order and stops at
 * the first false. The tag and credits checks are wrapped in Single.defer, so they are built and
 * subscribed only when the earlier check passed. The package-private members are reached by
 * TagEnabledCheck, CreditsAvailabilityCheck, CreditsAfterPowerUp and the inverters through their
 * reference to this instance.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import com.drabenex.preguntados.economy.core.domain.model.ClassicEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.repository.EconomyRepository;
import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.economy.credits.domain.CreditsRepository;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class IsSecondChanceVersionTwoEnabled {

    /**
     * Trace: toggle off, so the first filter keeps false and the result is false. Toggle on with
     * the emptyTag fallback, so the second filter keeps false. Toggle on, a matching tag and a
     * passing credits check give true.
     */
    public final Single<Boolean> invoke() {
        // A failed check yields false right away; a passed one falls through to the next check
        Single<Boolean> result = this.isSecondChanceToggleEnabled().filter((Predicate)new PredicateAdapter(new EnabledInverter(this))).switchIfEmpty(this.tagEnabled()).filter((Predicate)new PredicateAdapter(new EnabledInverterFilter(this))).switchIfEmpty(this.creditsAvailable());
        Intrinsics.checkExpressionValueIsNotNull(result, "isSecondChanceV2Enabled(…(checkCreditsAvailable())");
        return result;
    }

    private final Single<Boolean> isSecondChanceToggleEnabled() {
        // findToggle is called as soon as invoke() builds the chain, unlike the two deferred
        // checks below.
        return this.toggleService.findToggle(Tags.IS_SECOND_CHANCE_V2_ENABLED.getValue()).map((Function) EnabledToggleMapper.INSTANCE);
    }

    private final Single<Boolean> tagEnabled() {
        return Single.defer((Callable) new TagEnabledCheck(this));
    }

    private final Single<Boolean> creditsAvailable() {
        Single result = Single.defer((Callable) new CreditsAvailabilityCheck(this));
        Intrinsics.checkExpressionValueIsNotNull(result, "Single.defer {\n\t\t\tisCred…e\n\t\t\t}).single(false)\n\t\t}");
        return result;
    }

    final Observable<Boolean> isCreditsDeprecated() {
        // Turns the toggle value into a one-item Observable so CreditsAvailabilityCheck can
        // flatMap it with canAffordPowerUp.
        return this.toggleService.findToggle(Tags.IS_CREDITS_DEPRECATED.getValue()).map((Function) CreditsDeprecatedMapper.INSTANCE).toObservable();
    }

    final Observable<Boolean> canAffordPowerUp() {
        // Any failure becomes false instead of failing the whole check. Examples are a repository
        // error or an economy that is not a ClassicEconomy, which makes cast signal an error.
        Observable result = this.powerUpEconomy().flatMap((Function) new CreditsAfterPowerUp(this), (BiFunction) AffordabilityCombiner.INSTANCE).onErrorReturnItem(false);
        Intrinsics.checkExpressionValueIsNotNull(result, "getPowerUpEconomy().flat….onErrorReturnItem(false)");
        return result;
    }

    private final Observable<PowerUpEconomy> powerUpEconomy() {
        Observable result = this.economyRepository.get().cast(ClassicEconomy.class).map((Function)SecondChancePowerUpSelector.INSTANCE).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(result, "economyRepository.get()\n…_CHANCE) }.toObservable()");
        return result;
    }

    final Observable<Credits> credits() {
        return this.creditsRepository.get().toObservable();
    }

    /**
     * Negation used by EnabledInverter and EnabledInverterFilter, so the filters in invoke() keep
     * false results and drop true ones.
     */
    final boolean notEnabled(boolean enabled) {
        return !enabled;
    }

    private final FeatureToggleService toggleService;
    private final EconomyRepository economyRepository;
    private final CreditsRepository creditsRepository;
    /**
     * Package-private so TagEnabledCheck can call it.
     */
    final GetSecondChanceTag getSecondChanceTag;

    public IsSecondChanceVersionTwoEnabled(FeatureToggleService toggleService, EconomyRepository economyRepository, CreditsRepository creditsRepository, GetSecondChanceTag getSecondChanceTag) {
        Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
        Intrinsics.checkParameterIsNotNull(economyRepository, "economyRepository");
        Intrinsics.checkParameterIsNotNull(creditsRepository, "creditsRepository");
        Intrinsics.checkParameterIsNotNull(getSecondChanceTag, "getSecondChanceTag");
        this.toggleService = toggleService;
        this.economyRepository = economyRepository;
        this.creditsRepository = creditsRepository;
        this.getSecondChanceTag = getSecondChanceTag;
    }

}
