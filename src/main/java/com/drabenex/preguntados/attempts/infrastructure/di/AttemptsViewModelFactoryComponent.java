/*
 * Declares per-referral lookups for the attempts feature's ten collaborators, resolved through
 * Koin. Static default bodies live in DefaultImpls, and an implementation calls them by passing
 * itself. Every default body first checks that the referral is non-null. It then calls
 * getOrCreateScope with the referral as both scope id and qualifier, so the first lookup for a
 * referral creates its scope and later lookups for that referral reuse it. The instance is fetched
 * from that scope by Kotlin class, with no qualifier and no parameters, so different referrals
 * work against separate scopes.
 */
package com.drabenex.preguntados.attempts.infrastructure.di;

import com.drabenex.preguntados.attempts.RxAttemptsErrors;
import com.drabenex.preguntados.attempts.core.action.FindAttempts;
import com.drabenex.preguntados.attempts.core.action.FindResetTime;
import com.drabenex.preguntados.attempts.core.action.RenewAttempts;
import com.drabenex.preguntados.attempts.core.clock.Clock;
import com.drabenex.preguntados.attempts.core.service.EconomyService;
import com.drabenex.preguntados.attempts.core.tracking.Analytics;
import com.drabenex.preguntados.attempts.infrastructure.RxAttemptsEvents;
import com.drabenex.preguntados.attempts.infrastructure.service.AttemptsService;
import com.drabenex.preguntados.attempts.infrastructure.service.RemainingVideoRewardsService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.qualifier.QualifierKt;

/**
 * Extends KoinComponent so the lookups can reach the Koin container through getKoin.
 */
public interface AttemptsViewModelFactoryComponent extends KoinComponent {

    /**
     * The referral string picks the scope; a null referral makes the default body throw before
     * Koin is touched.
     */
    AttemptsService attemptsService(String referral);

    RemainingVideoRewardsService remainingVideoRenewAttempts(String referral);

    RenewAttempts renewAttempts(String referral);

    FindResetTime findResetTime(String referral);

    RxAttemptsErrors attemptsErrors(String referral);

    RxAttemptsEvents attemptsEvents(String referral);

    EconomyService attemptsEconomyService(String referral);

    Clock attemptsClock(String referral);

    Analytics attemptsAnalytics(String referral);

    FindAttempts findAttempts(String referral);

    /**
     * Redeclared so DefaultImpls.getKoin can forward to KoinComponent's own default, which
     * supplies the container every lookup here uses.
     */
    @Override
    Koin getKoin();

    // Each lookup resolves its dependency from the Koin scope named after the referral
    final class DefaultImpls {

        /**
         * Example: attemptsService(c, "r") on a fresh container creates scope "r" with qualifier
         * named("r") and returns its AttemptsService; a later findAttempts(c, "r") reuses that
         * same scope.
         */
        public static AttemptsService attemptsService(AttemptsViewModelFactoryComponent component, String referral) {
            Intrinsics.checkNotNullParameter(referral, "referral");
            // The two nulls are the definition qualifier and the parameters; Koin throws if the
            // scope can't resolve the class, and the cast only restates the requested type.
            return (AttemptsService) component.getKoin().getOrCreateScope(referral, QualifierKt.named(referral)).get(Reflection.getOrCreateKotlinClass(AttemptsService.class), null, null);
        }

        public static RemainingVideoRewardsService remainingVideoRenewAttempts(AttemptsViewModelFactoryComponent component, String referral) {
            Intrinsics.checkNotNullParameter(referral, "referral");
            return (RemainingVideoRewardsService) component.getKoin().getOrCreateScope(referral, QualifierKt.named(referral)).get(Reflection.getOrCreateKotlinClass(RemainingVideoRewardsService.class), null, null);
        }

        public static RenewAttempts renewAttempts(AttemptsViewModelFactoryComponent component, String referral) {
            Intrinsics.checkNotNullParameter(referral, "referral");
            return (RenewAttempts) component.getKoin().getOrCreateScope(referral, QualifierKt.named(referral)).get(Reflection.getOrCreateKotlinClass(RenewAttempts.class), null, null);
        }

        public static FindResetTime findResetTime(AttemptsViewModelFactoryComponent component, String referral) {
            Intrinsics.checkNotNullParameter(referral, "referral");
            return (FindResetTime) component.getKoin().getOrCreateScope(referral, QualifierKt.named(referral)).get(Reflection.getOrCreateKotlinClass(FindResetTime.class), null, null);
        }

        public static RxAttemptsErrors attemptsErrors(AttemptsViewModelFactoryComponent component, String referral) {
            Intrinsics.checkNotNullParameter(referral, "referral");
            // Errors and events are resolved per referral like every other lookup; whether two
            // referrals end up with one shared instance depends on how each type is defined in
            // Koin.
            return (RxAttemptsErrors) component.getKoin().getOrCreateScope(referral, QualifierKt.named(referral)).get(Reflection.getOrCreateKotlinClass(RxAttemptsErrors.class), null, null);
        }

        public static RxAttemptsEvents attemptsEvents(AttemptsViewModelFactoryComponent component, String referral) {
            Intrinsics.checkNotNullParameter(referral, "referral");
            return (RxAttemptsEvents) component.getKoin().getOrCreateScope(referral, QualifierKt.named(referral)).get(Reflection.getOrCreateKotlinClass(RxAttemptsEvents.class), null, null);
        }

        public static EconomyService attemptsEconomyService(AttemptsViewModelFactoryComponent component, String referral) {
            Intrinsics.checkNotNullParameter(referral, "referral");
            return (EconomyService) component.getKoin().getOrCreateScope(referral, QualifierKt.named(referral)).get(Reflection.getOrCreateKotlinClass(EconomyService.class), null, null);
        }

        public static Clock attemptsClock(AttemptsViewModelFactoryComponent component, String referral) {
            Intrinsics.checkNotNullParameter(referral, "referral");
            return (Clock) component.getKoin().getOrCreateScope(referral, QualifierKt.named(referral)).get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        }

        public static Analytics attemptsAnalytics(AttemptsViewModelFactoryComponent component, String referral) {
            Intrinsics.checkNotNullParameter(referral, "referral");
            return (Analytics) component.getKoin().getOrCreateScope(referral, QualifierKt.named(referral)).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
        }

        public static FindAttempts findAttempts(AttemptsViewModelFactoryComponent component, String referral) {
            Intrinsics.checkNotNullParameter(referral, "referral");
            return (FindAttempts) component.getKoin().getOrCreateScope(referral, QualifierKt.named(referral)).get(Reflection.getOrCreateKotlinClass(FindAttempts.class), null, null);
        }

        /**
         * Forwards to KoinComponent.DefaultImpls, so a component delegating here gets the same
         * container as any plain KoinComponent.
         */
        public static Koin getKoin(AttemptsViewModelFactoryComponent component) {
            return KoinComponent.DefaultImpls.getKoin(component);
        }
    }

}
