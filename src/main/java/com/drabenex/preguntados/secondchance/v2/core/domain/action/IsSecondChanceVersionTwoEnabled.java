package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.ae;
import c.b.d.c_2;
import c.b.d.g_2;
import c.b.d.p;
import c.b.r;

import com.drabenex.preguntados.economy.core.domain.model.ClassicEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.repository.EconomyRepository;
import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.economy.credits.domain.CreditsRepository;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import d.d.b.m;

import java.util.concurrent.Callable;

/**
 * V2 is on only when the v2 toggle is enabled, a valid second-chance tag is set, and the credits
 * check passes.
 */
public final class IsSecondChanceVersionTwoEnabled {

    public final ae<Boolean> invoke() {
        // A failed check yields false right away; a passed one falls through to the next check
        ae<Boolean> result = this.isSecondChanceToggleEnabled().a((p)new PredicateAdapter(new EnabledInverter(this))).a(this.tagEnabled()).a((p)new PredicateAdapter(new EnabledInverterFilter(this))).a(this.creditsAvailable());
        m.a(result, "isSecondChanceV2Enabled(…(checkCreditsAvailable())");
        return result;
    }

    private final ae<Boolean> isSecondChanceToggleEnabled() {
        return this.toggleService.findToggle(Tags.IS_SECOND_CHANCE_V2_ENABLED.getValue()).c((g_2) EnabledToggleMapper.INSTANCE);
    }

    /**
     * Any tag that survives GetSecondChanceTag and is not blank yields true.
     */
    private final ae<Boolean> tagEnabled() {
        return ae.a((Callable) new TagEnabledCheck(this));
    }

    /**
     * Gives false only when credits are deprecated and the second-chance power-up cannot be paid
     * for with credits.
     */
    private final ae<Boolean> creditsAvailable() {
        ae result = ae.a((Callable) new CreditsAvailabilityCheck(this));
        m.a(result, "Single.defer {\n\t\t\tisCred…e\n\t\t\t}).single(false)\n\t\t}");
        return result;
    }

    /**
     * Package-private, like canAffordPowerUp and credits, because the helper classes in this
     * package call it.
     */
    final r<Boolean> isCreditsDeprecated() {
        return this.toggleService.findToggle(Tags.IS_CREDITS_DEPRECATED.getValue()).c((g_2) CreditsDeprecatedMapper.INSTANCE).h();
    }

    final r<Boolean> canAffordPowerUp() {
        // Pairs the power-up economy with the player's credits. Any error along the way counts as
        // not affordable.
        r result = this.powerUpEconomy().flatMap((g_2) new CreditsAfterPowerUp(this), (c_2) AffordabilityCombiner.INSTANCE).onErrorReturnItem(false);
        m.a(result, "getPowerUpEconomy().flat….onErrorReturnItem(false)");
        return result;
    }

    private final r<PowerUpEconomy> powerUpEconomy() {
        // Takes the SECOND_CHANCE power-up entry from the ClassicEconomy.
        r result = this.economyRepository.get().a(ClassicEconomy.class).c((g_2)SecondChancePowerUpSelector.INSTANCE).h();
        m.a(result, "economyRepository.get()\n…_CHANCE) }.toObservable()");
        return result;
    }

    final r<Credits> credits() {
        return this.creditsRepository.get().h();
    }

    /**
     * Used by EnabledInverter and EnabledInverterFilter to flip a check's result inside invoke().
     */
    final boolean notEnabled(boolean enabled) {
        return !enabled;
    }

    private final FeatureToggleService toggleService;
    private final EconomyRepository economyRepository;
    private final CreditsRepository creditsRepository;
    final GetSecondChanceTag getSecondChanceTag;

    public IsSecondChanceVersionTwoEnabled(FeatureToggleService toggleService, EconomyRepository economyRepository, CreditsRepository creditsRepository, GetSecondChanceTag getSecondChanceTag) {
        m.b(toggleService, "toggleService");
        m.b(economyRepository, "economyRepository");
        m.b(creditsRepository, "creditsRepository");
        m.b(getSecondChanceTag, "getSecondChanceTag");
        this.toggleService = toggleService;
        this.economyRepository = economyRepository;
        this.creditsRepository = creditsRepository;
        this.getSecondChanceTag = getSecondChanceTag;
    }

}
