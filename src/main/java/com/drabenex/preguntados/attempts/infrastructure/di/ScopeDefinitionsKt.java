/*
 * Static helpers that fetch attempts-domain collaborators from a given Koin scope. Each one checks
 * that the scope is non-null, then asks the scope for the instance registered under that type,
 * with no qualifier and no parameters. Callers therefore receive whatever the scope is configured
 * to supply, and a type the scope can't resolve makes get throw.
 */
package com.drabenex.preguntados.attempts.infrastructure.di;

import com.drabenex.preguntados.attempts.core.clock.Clock;
import com.drabenex.preguntados.attempts.core.repository.AttemptsRepository;
import com.drabenex.preguntados.attempts.core.repository.ResetTimeRepository;
import com.drabenex.preguntados.attempts.core.service.EconomyService;
import com.drabenex.preguntados.attempts.core.tracking.Analytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class ScopeDefinitionsKt {

    public static final Analytics getAnalytics(Scope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$analytics");
        // The null qualifier means only an unqualified Analytics definition matches; a definition
        // that was registered under a name is not found here.
        return (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }

    public static final AttemptsRepository getAttemptsRepository(Scope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$attemptsRepository");
        // Repositories come from the caller's scope, so two scopes may hold different
        // AttemptsRepository instances.
        return (AttemptsRepository) scope.get(Reflection.getOrCreateKotlinClass(AttemptsRepository.class), null, null);
    }

    public static final EconomyService getEconomyService(Scope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$economyService");
        return (EconomyService) scope.get(Reflection.getOrCreateKotlinClass(EconomyService.class), null, null);
    }

    public static final Clock getClock(Scope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$clock");
        return (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
    }

    /**
     * Follows the same unqualified lookup pattern; a null scope throws before get is called.
     */
    public static final ResetTimeRepository getResetTimeRepository(Scope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$resetTimeRepository");
        return (ResetTimeRepository) scope.get(Reflection.getOrCreateKotlinClass(ResetTimeRepository.class), null, null);
    }
}
