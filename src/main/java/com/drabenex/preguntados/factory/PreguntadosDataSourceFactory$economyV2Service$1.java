/*
 * Merges two sources of lives spending into the single stream of local Decrease events that
 * PreguntadosDataSourceFactory passes into FullLivesNotifier. One source is Economy.observe(),
 * filtered through FunctionPredicate and the IsDecreaseLivesFunction reference back to
 * isFromDecreaseLives, then mapped to Decrease. The other is walletLivesDecreases, which wraps a
 * LocalLivesEconomyDecreaseService. The class keeps no state, and observeEvents builds a fresh
 * pipeline on each call, so every subscription is independent.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EventType;
import com.drabenex.preguntados.notification.local.LivesEconomyService;
import com.drabenex.preguntados.notification.local.LocalLivesEconomyDecreaseService;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class PreguntadosDataSourceFactory$economyV2Service$1 implements LivesEconomyService {

    /**
     * Package-private; the factory builds it through createEconomyService.
     */
    PreguntadosDataSourceFactory$economyV2Service$1() {
    }

    @Override
    public Observable<com.drabenex.preguntados.notification.local.EconomyEvent> observeEvents() {
        // An event passes only when it is a DECREASE and its currency is LIVES; a DECREASE of any
        // other currency, or any other event type on LIVES, is dropped.
        Observable filtered = Economy.observe().filter(new FunctionPredicate(new IsDecreaseLivesFunction(this)));
        // Each surviving event becomes Decrease, and the original event's other fields are
        // discarded.
        Observable mapped = filtered.map(PreguntadosDataSourceFactory$economyV2Service$1$DecreaseEventMapper.INSTANCE);
        // merge subscribes to both streams at once and forwards events in arrival order; an error
        // from either ends the merged stream, and because walletLivesDecreases never forwards
        // completion, the merged stream never completes by itself.
        return Observable.merge(mapped, walletLivesDecreases());
    }

    /**
     * The program spends lives through the Wallet (the economy service that PreguntadosEconomyServiceFactory builds),
     * over the same stored lives: its LIVES decreases count as well.
     */
    private Observable<com.drabenex.preguntados.notification.local.EconomyEvent> walletLivesDecreases() {
        // Each downstream subscriber gets its own LocalLivesEconomyDecreaseService subscription,
        // and every event it emits becomes Decrease. Setting the inner Disposable's dispose as the
        // cancellable means disposing the merged stream also unsubscribes from that service;
        // without it the inner subscription would outlive the caller.
        return Observable.create(emitter -> emitter.setCancellable(new LocalLivesEconomyDecreaseService().observeEvents()
                .subscribe(event -> emitter.onNext(com.drabenex.preguntados.notification.local.EconomyEvent.Decrease),
                        emitter::onError)::dispose));
    }

    /**
     * Both conditions must hold for the filter to keep an event.
     */
    private final boolean isFromDecreaseLives(EconomyEvent event) {
        return event.getEventType() == EventType.DECREASE  && event.getCurrencyType() == Currency.Type.LIVES;
    }

    // Function reference to isFromDecreaseLives, used as the filter predicate.
    private static final class IsDecreaseLivesFunction extends FunctionReference implements Function1 {
        /**
         * Calls back into the service stored as receiver by the constructor; the cast holds
         * because the constructor accepts only this service type.
         */
        public final boolean isDecreaseLives(EconomyEvent event) {
            return ((PreguntadosDataSourceFactory$economyV2Service$1) this.receiver).isFromDecreaseLives(event);
        }

        @Override
        public Object invoke(Object event) {
            return this.isDecreaseLives((EconomyEvent) event);
        }

        IsDecreaseLivesFunction(PreguntadosDataSourceFactory$economyV2Service$1 service) {
            // Passes arity 1 and the service to FunctionReference, which keeps the service as the
            // receiver read by isDecreaseLives.
            super(1, service);
        }

        /**
         * getName, getOwner and getSignature describe the referenced method for Kotlin reflection;
         * the filter itself only goes through invoke.
         */
        @Override
        public final String getName() {
            return "isFromDecreaseLives";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(PreguntadosDataSourceFactory$economyV2Service$1.class);
        }

        @Override
        public final String getSignature() {
            // The name and this JVM descriptor must change along with isFromDecreaseLives if it is
            // renamed or its parameter type changes.
            return "isFromDecreaseLives(Lcom/drabenex/preguntados/economyv2/domain/notifier/event/EconomyEvent;)Z";
        }
    }
}
