/*
 * Wires the feature-fetching use case. provideGetFeatures builds a GetFeatures from an API-backed
 * repository and five event sources: survival, trivia topics, pic duel, ladder and tug of war.
 * Each private helper pulls the app context or credentials manager from the shared factories and
 * constructs new objects, so every provideGetFeatures call yields a fresh graph with its own
 * Retrofit client and clocks.
 */
package com.drabenex.preguntados.features.infrastructure.repository;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.attempts.AttemptsProvider;
import com.drabenex.preguntados.events.di.Clock;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.features.core.action.GetFeatures;
import com.drabenex.preguntados.features.core.domain.LadderEvents;
import com.drabenex.preguntados.features.core.domain.ElreRioEvents;
import com.drabenex.preguntados.features.core.domain.SurvivalEvents;
import com.drabenex.preguntados.features.core.domain.TriviaTopicsEvents;
import com.drabenex.preguntados.features.core.domain.TugOfWarNotificationCounter;
import com.drabenex.preguntados.features.infrastructure.TugOfWarEvents;
import com.drabenex.preguntados.ladder.presentation.notification.LadderNotificationServiceFactory;
import com.drabenex.preguntados.placements.LastCheck;
import com.drabenex.preguntados.placements.LastCheckProvider;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturesFactory {

    public static final FeaturesFactory INSTANCE = new FeaturesFactory();
    /**
     * Debug builds get 10 and all others get 5; the value goes to createClientWithTimeOut, which
     * decides its unit.
     */
    private static final long clientTimeOut = StaticConfiguration.isDebug() ? 10L : 5L;

    private FeaturesFactory() {
    }

    /**
     * Builds a new Retrofit client on each call; the credentials manager comes from
     * CredentialManagerFactory and is checked non-null before use.
     */
    private ApiFeatureRepository createRepository() {
        FeatureClient client = createFeatureClient();
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(credentialsManager, "CredentialManagerFactory.provide()");
        return new ApiFeatureRepository(client, credentialsManager);
    }

    private LastCheck createTugOfWarLastCheck(Context context) {
        // The "tug_of_war" key matches the one given to AttemptsProvider in
        // createTugOfWarNotificationCounter; the user id comes through the shared lambda, which
        // re-reads the logged-in user whenever it is invoked.
        return LastCheckProvider.INSTANCE.createLastCheckService(context, FeaturesFactory$CurrentUserId.INSTANCE, "tug_of_war");
    }

    private FeatureClient createFeatureClient() {
        PreguntadosRetrofitFactory retrofitFactory = PreguntadosRetrofitFactory.withDefaultExceptionMapper();
        Context context = AndroidComponentsFactory.provideContext();
        // Retrofit implements FeatureClient; the untyped result is null-checked, then cast.
        Object client = retrofitFactory.createClientWithTimeOut(context, FeatureClient.class, clientTimeOut);
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto\u2026lass.java, clientTimeOut)");
        return (FeatureClient) client;
    }

    private LadderEvents createLadderEvents() {
        Context context = AndroidComponentsFactory.provideContext();
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        LadderNotificationServiceFactory notificationServiceFactory = LadderNotificationServiceFactory.INSTANCE;
        // The manager is captured unchecked; a null one fails only when the ladder lambda is
        // invoked.
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new LadderEvents(notificationServiceFactory.create(context, new FeaturesFactory$LadderUserId(credentialsManager)));
    }

    private ElreRioEvents createElreRioEvents() {
        Context context = AndroidComponentsFactory.provideContext();
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Keys the last-check store by "pic_duel", with user ids read through the captured
        // manager.
        return new ElreRioEvents(LastCheckProvider.INSTANCE.createLastCheckService(context, new FeaturesFactory$ElreRioUserId(credentialsManager), "pic_duel"));
    }

    private SurvivalEvents createSurvivalEvents() {
        Context provideContext = AndroidComponentsFactory.provideContext();
        Intrinsics.checkExpressionValueIsNotNull(provideContext, "AndroidComponentsFactory.provideContext()");
        // The survival and trivia-topics sources each get the app context and their own new Clock.
        return new SurvivalEvents(provideContext, new Clock());
    }

    private TriviaTopicsEvents createTriviaTopicsEvents() {
        Context provideContext = AndroidComponentsFactory.provideContext();
        Intrinsics.checkExpressionValueIsNotNull(provideContext, "AndroidComponentsFactory.provideContext()");
        return new TriviaTopicsEvents(provideContext, new Clock());
    }

    private TugOfWarNotificationCounter createTugOfWarNotificationCounter() {
        Context provideContext = AndroidComponentsFactory.provideContext();
        Intrinsics.checkExpressionValueIsNotNull(provideContext, "AndroidComponentsFactory.provideContext()");
        // The events wrap AttemptsProvider's reset timing for the same "tug_of_war" key that the
        // last-check service uses.
        TugOfWarEvents events = new TugOfWarEvents(AttemptsProvider.INSTANCE.timeToReset(provideContext, "tug_of_war"));
        Clock clock = new Clock();
        return new TugOfWarNotificationCounter(events, clock, createTugOfWarLastCheck(provideContext));
    }

    public static final GetFeatures provideGetFeatures() {
        // Arguments are built left to right, so the repository and its Retrofit client exist
        // before any event source; this order must match GetFeatures's constructor.
        return new GetFeatures(INSTANCE.createRepository(), INSTANCE.createSurvivalEvents(), INSTANCE.createTriviaTopicsEvents(), INSTANCE.createElreRioEvents(), INSTANCE.createLadderEvents(), INSTANCE.createTugOfWarNotificationCounter());
    }
}
