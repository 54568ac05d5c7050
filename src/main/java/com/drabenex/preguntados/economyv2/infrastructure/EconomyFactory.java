/*
 * Wires the currency actions to one shared repository and one shared event stream. initialize must
 * run first: it builds a SharedPreferencesCurrencyRepository from per-type updaters. Each create
 * method then returns a new action bound to that repository. The increase, decrease and update
 * actions all publish into the same RxEconomyUpdates, whose subject createObserveEconomyUpdates
 * exposes. Creating an action before initialize throws, while the observer stream can be taken at
 * any time.
 */
package com.drabenex.preguntados.economyv2.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.economyv2.domain.actions.DecreaseCurrency;
import com.drabenex.preguntados.economyv2.domain.actions.FindCurrency;
import com.drabenex.preguntados.economyv2.domain.actions.IncreaseCurrency;
import com.drabenex.preguntados.economyv2.domain.actions.UpdateCurrency;
import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.economyv2.domain.repository.CurrencyRepository;
import com.drabenex.preguntados.economyv2.infrastructure.notifier.RxEconomyUpdates;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.CreditsPreferencesExecutor;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.RightAnswerPreferencesExecutor;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.SharedPreferencesCurrencyRepository;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters.CoinsUpdater;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters.CreditsUpdater;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters.GemsUpdater;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters.LivesUpdater;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters.RightAnswerUpdater;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters.Updater;

import java.util.Map;

import io.reactivex.Observable;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EconomyFactory {
    public static final EconomyFactory INSTANCE = new EconomyFactory();
    /**
     * Created with the class and never replaced. Observers taken before or after initialize
     * therefore share events with every action built later.
     */
    private static final RxEconomyUpdates economyUpdates = new RxEconomyUpdates();
    /**
     * Null until initialize runs, and each call to initialize replaces it. Actions already created
     * keep the repository they were given.
     */
    private static CurrencyRepository repository;

    private EconomyFactory() {
    }

    private final CurrencyRepository createRepository(Context context, Function0<Long> userProvider) {
        return new SharedPreferencesCurrencyRepository(createUpdaters(context, userProvider));
    }

    /**
     * Maps each currency type to the updater that reads and writes it. The coins and gems updaters
     * get only the context; the others also get the user provider, directly or through a
     * preferences executor.
     */
    private final Map<Currency.Type, Updater> createUpdaters(Context context, Function0<Long> userProvider) {
        CoinsUpdater coinsUpdater = new CoinsUpdater(context);
        GemsUpdater gemsUpdater = new GemsUpdater(context);
        // The user provider is passed on without being invoked, so no user id is read while the
        // updaters are built.
        LivesUpdater livesUpdater = new LivesUpdater(context, userProvider);
        CreditsUpdater creditsUpdater = new CreditsUpdater(new CreditsPreferencesExecutor(context, userProvider));
        RightAnswerUpdater rightAnswerUpdater = new RightAnswerUpdater(new RightAnswerPreferencesExecutor(context, userProvider));
        return MapsKt.mapOf(TuplesKt.to(Currency.Type.COINS, coinsUpdater), TuplesKt.to(Currency.Type.GEMS, gemsUpdater), TuplesKt.to(Currency.Type.CREDITS, creditsUpdater), TuplesKt.to(Currency.Type.LIVES, livesUpdater), TuplesKt.to(Currency.Type.RIGHT_ANSWER, rightAnswerUpdater));
    }

    public final DecreaseCurrency createDecreaseCurrency() {
        CurrencyRepository currencyRepository = repository;
        // Reads the static field once into a local, so the null check and the constructor argument
        // see the same value.
        if (currencyRepository != null) {
            return new DecreaseCurrency(currencyRepository, economyUpdates);
        }
        // Reached only before initialize and always throws, naming repository. The throw null
        // after it only ends the method for Java's flow check.
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    public final FindCurrency createFindCurrency() {
        CurrencyRepository currencyRepository = repository;
        if (currencyRepository != null) {
            return new FindCurrency(currencyRepository);
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    public final IncreaseCurrency createIncreaseCurrency() {
        CurrencyRepository currencyRepository = repository;
        if (currencyRepository != null) {
            return new IncreaseCurrency(currencyRepository, economyUpdates);
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    /**
     * Returns the shared BehaviorSubject itself. A new subscriber first gets the latest event, if
     * one was sent, and then every later event.
     */
    public final Observable<EconomyEvent> createObserveEconomyUpdates() {
        return economyUpdates.getSubject();
    }

    public final UpdateCurrency createUpdateCurrency() {
        CurrencyRepository currencyRepository = repository;
        if (currencyRepository != null) {
            return new UpdateCurrency(currencyRepository, economyUpdates);
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    /**
     * Must run before any create method except createObserveEconomyUpdates. Calling it again
     * builds a fresh repository, which only actions created afterwards use.
     */
    public final void initialize(Context context, Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        repository = createRepository(context, userProvider);
    }
}
