/*
 * Wires the currency economy together as a process-wide singleton. initialize must run first: it
 * builds a preferences-backed repository from a map of one updater per currency type. The four
 * currency-action factories read that repository and throw an uninitialized-property error before
 * initialize has run. All of those actions share one RxEconomyUpdates, so increase, decrease and
 * update events reach the single stream returned by createObserveEconomyUpdates.
 * createEconomyService stands apart: it builds its own reward resources from the current context
 * and user id and never touches the repository.
 */
package com.drabenex.preguntados.economy.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.core.action.lives.IncreaseLives;
import com.drabenex.preguntados.core.infrastructure.LegacyPreguntadosEconomyService;
import com.drabenex.preguntados.economy.LivesEconomyWrapper;
import com.drabenex.preguntados.economy.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.EconomyResource;
import com.drabenex.preguntados.economy.core.domain.EconomyService;
import com.drabenex.preguntados.economy.credits.domain.CreditsRepository;
import com.drabenex.preguntados.economy.credits.domain.UpdateCredits;
import com.drabenex.preguntados.economy.credits.infrastructure.SharedPreferencesCreditsRepository;

import com.drabenex.preguntados.economy.domain.actions.DecreaseCurrency;
import com.drabenex.preguntados.economy.domain.actions.FindCurrency;
import com.drabenex.preguntados.economy.domain.actions.IncreaseCurrency;
import com.drabenex.preguntados.economy.domain.actions.UpdateCurrency;
import com.drabenex.preguntados.economy.domain.model.Currency;
import com.drabenex.preguntados.economy.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.economy.domain.repository.CurrencyRepository;
import com.drabenex.preguntados.economy.infrastructure.notifier.RxEconomyUpdates;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.CreditsPreferencesExecutor;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.RightAnswerPreferencesExecutor;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.SharedPreferencesCurrencyRepository;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters.CoinsUpdater;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters.CreditsUpdater;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters.GemsUpdater;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters.LivesUpdater;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters.RightAnswerUpdater;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters.Updater;
import com.drabenex.preguntados.economy.gems.IncreaseGems;
import com.drabenex.preguntados.economy.rigthanswer.domain.RightAnswerRepository;
import com.drabenex.preguntados.economy.rigthanswer.infrastructure.SharedPreferencesRightAnswerRepository;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

import java.util.Map;

import io.reactivex.Observable;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EconomyFactory {
    public static final EconomyFactory INSTANCE = new EconomyFactory();
    /**
     * Created together with the class and shared by every action built here. initialize does not
     * replace it, so existing subscribers keep receiving events.
     */
    private static final RxEconomyUpdates economyUpdates = new RxEconomyUpdates();
    /**
     * Stays null until initialize runs. A later initialize replaces it, but actions built earlier
     * keep the instance they were given.
     */
    private static CurrencyRepository repository;

    private EconomyFactory() {
    }

    private final CurrencyRepository createRepository(Context context, Function0<Long> userProvider) {
        return new SharedPreferencesCurrencyRepository(createUpdaters(context, userProvider));
    }

    /**
     * Builds five entries: coins, gems, credits, lives and right answers. Lives, credits and right
     * answers receive the user provider itself rather than a fixed id, while coins and gems get
     * only the context. Credits and right answers reach preferences through their executors.
     */
    private final Map<Currency.Type, Updater> createUpdaters(Context context, Function0<Long> userProvider) {
        CoinsUpdater coinsUpdater = new CoinsUpdater(context);
        GemsUpdater gemsUpdater = new GemsUpdater(context);
        LivesUpdater livesUpdater = new LivesUpdater(context, userProvider);
        CreditsUpdater creditsUpdater = new CreditsUpdater(new CreditsPreferencesExecutor(context, userProvider));
        RightAnswerUpdater rightAnswerUpdater = new RightAnswerUpdater(new RightAnswerPreferencesExecutor(context, userProvider));
        return MapsKt.mapOf(TuplesKt.to(Currency.Type.COINS, coinsUpdater), TuplesKt.to(Currency.Type.GEMS, gemsUpdater), TuplesKt.to(Currency.Type.CREDITS, creditsUpdater), TuplesKt.to(Currency.Type.LIVES, livesUpdater), TuplesKt.to(Currency.Type.RIGHT_ANSWER, rightAnswerUpdater));
    }

    public final DecreaseCurrency createDecreaseCurrency() {
        // The field is copied to a local so the null check and the constructor see the same value.
        CurrencyRepository currencyRepository = repository;
        if (currencyRepository != null) {
            return new DecreaseCurrency(currencyRepository, economyUpdates);
        }
        // throwUninitializedPropertyAccessException always throws. The following throw null exists
        // only because Java requires the method to end in a return or a throw.
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    /**
     * FindCurrency takes only the repository and no notifier, so lookups emit no events.
     */
    public final FindCurrency createFindCurrency() {
        CurrencyRepository currencyRepository = repository;
        if (currencyRepository != null) {
            return new FindCurrency(currencyRepository);
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    /**
     * Follows the same pattern as createDecreaseCurrency: the shared notifier, the current
     * repository, and a failure before initialize.
     */
    public final IncreaseCurrency createIncreaseCurrency() {
        CurrencyRepository currencyRepository = repository;
        if (currencyRepository != null) {
            return new IncreaseCurrency(currencyRepository, economyUpdates);
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    /**
     * The rewards' economy: one resource per currency, each adding to the balance that the rest of
     * the app reads (credits and right answers in their preferences of the signed-in user).
     */
    public final EconomyService createEconomyService() {
        // The context and user id are read once here. Both preference-backed repositories are
        // bound to this fixed id, so a different user needs a new service.
        Context context = AndroidComponentsFactory.provideContext();
        long userId = CredentialManagerFactory.provideUserId();
        // A single credits repository is passed to both UpdateCredits and CreditsResource, so both
        // act on the same store.
        CreditsRepository creditsRepository = new SharedPreferencesCreditsRepository(
                new com.drabenex.preguntados.economy.credits.infrastructure.UserFeaturePreferences(
                        context.getSharedPreferences("credits_preferences", Context.MODE_PRIVATE), userId));
        // Each package has its own UserFeaturePreferences, which is why both are written with
        // fully qualified names.
        RightAnswerRepository rightAnswerRepository = new SharedPreferencesRightAnswerRepository(
                new com.drabenex.preguntados.economy.rigthanswer.infrastructure.UserFeaturePreferences(
                        context.getSharedPreferences("right_answer_preferences", Context.MODE_PRIVATE), userId));
        // Resources are passed to EconomyService in this order. Gems get a method reference to
        // provideUserId, so their id is looked up when called rather than fixed here.
        return new EconomyService(CollectionsKt.listOf(new EconomyResource[]{
                new CoinsResource(new IncreaseCoins()),
                new GemsResource(new IncreaseGems(new LegacyPreguntadosEconomyService(context, CredentialManagerFactory::provideUserId))),
                new LivesEconomyResource(new LivesEconomyWrapper(new IncreaseLives())),
                new RightAnswerResource(rightAnswerRepository),
                new CreditsResource(new UpdateCredits(creditsRepository), creditsRepository)}));
    }

    /**
     * Works even before initialize, because the notifier exists from class load.
     */
    public final Observable<EconomyEvent> createObserveEconomyUpdates() {
        return economyUpdates.getSubject();
    }

    /**
     * Builds an UpdateCurrency on the current repository and shared notifier; before initialize it
     * throws like the other action factories.
     */
    public final UpdateCurrency createUpdateCurrency() {
        CurrencyRepository currencyRepository = repository;
        if (currencyRepository != null) {
            return new UpdateCurrency(currencyRepository, economyUpdates);
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    /**
     * Must be called before any of the four currency-action factories. The context and provider
     * are passed into every updater built for the repository.
     */
    public final void initialize(Context context, Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        // Replaces any earlier repository. Actions already created keep the repository they were
        // given.
        repository = createRepository(context, userProvider);
    }
}
