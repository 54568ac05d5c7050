package com.drabenex.preguntados.attempts.infrastructure.di;

import com.drabenex.preguntados.attempts.core.clock.Clock;
import com.drabenex.preguntados.attempts.core.repository.AttemptsRepository;
import com.drabenex.preguntados.attempts.core.repository.ResetTimeRepository;
import com.drabenex.preguntados.attempts.core.service.EconomyService;
import com.drabenex.preguntados.attempts.core.tracking.Analytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Scope extension getters, so a definition body can read analytics, clock and the rest from its
 * own scope without naming the class.
 */
public final class ScopeDefinitionsKt {

    /**
     * Resolves from the receiver scope only, not a referral-named one. Inside a scope definition
     * it returns the instance bound in that same scope.
     */
    public static final Analytics getAnalytics(Scope $this$analytics) {
        // The receiver must be non-null. A null scope fails before any lookup.
        Intrinsics.checkNotNullParameter($this$analytics, "$this$analytics");
        return (Analytics) $this$analytics.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }

    public static final AttemptsRepository getAttemptsRepository(Scope $this$attemptsRepository) {
        Intrinsics.checkNotNullParameter($this$attemptsRepository, "$this$attemptsRepository");
        return (AttemptsRepository) $this$attemptsRepository.get(Reflection.getOrCreateKotlinClass(AttemptsRepository.class), null, null);
    }

    public static final EconomyService getEconomyService(Scope $this$economyService) {
        Intrinsics.checkNotNullParameter($this$economyService, "$this$economyService");
        return (EconomyService) $this$economyService.get(Reflection.getOrCreateKotlinClass(EconomyService.class), null, null);
    }

    public static final Clock getClock(Scope $this$clock) {
        Intrinsics.checkNotNullParameter($this$clock, "$this$clock");
        return (Clock) $this$clock.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
    }

    public static final ResetTimeRepository getResetTimeRepository(Scope $this$resetTimeRepository) {
        Intrinsics.checkNotNullParameter($this$resetTimeRepository, "$this$resetTimeRepository");
        return (ResetTimeRepository) $this$resetTimeRepository.get(Reflection.getOrCreateKotlinClass(ResetTimeRepository.class), null, null);
    }
}
