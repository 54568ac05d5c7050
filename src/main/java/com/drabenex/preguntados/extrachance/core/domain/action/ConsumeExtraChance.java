/*
 * Spends an extra chance in coins. It reads the stored extra chance, takes its COINS cost and
 * consumes that amount from the inventory, then checks the coin balance and deducts the price
 * under the referral label second_chance_pro. fetchSecondChanceCost caches the price in
 * secondChancePrice, and ensureEnoughCoins and decreaseCoinsWithReferral read that field, so those
 * two steps must run after the fetch succeeds, inside the same chain. If the repository's Maybe is
 * empty, flatMapCompletable never runs and the Completable completes with nothing consumed or
 * deducted.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.data.model.exception.coins.NotEnoughCoinsException;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResourceFactory;
import com.drabenex.preguntados.model.inventory.core.service.InventoryService;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;

public final class ConsumeExtraChance {

    /**
     * Last fetched COINS amount, shared by every call on this instance and 0 until the first fetch
     * succeeds. doOnSuccess writes it before flatMapCompletable runs, so the later steps read the
     * current price.
     */
    private long secondChancePrice;
    private final InventoryService inventoryService;
    private final ExtraChanceRepository extraChanceRepository;
    private final PreguntadosEconomyService economyService;

    public ConsumeExtraChance(InventoryService inventoryService, ExtraChanceRepository extraChanceRepository, PreguntadosEconomyService economyService) {
        this.inventoryService = inventoryService;
        this.extraChanceRepository = extraChanceRepository;
        this.economyService = economyService;
    }

    /**
     * fromCallable defers the balance check until subscription, so it runs only after the
     * inventory consumption completes. A NotEnoughCoinsException thrown by the check reaches the
     * subscriber as onError instead of being thrown from this method.
     */
    private final Completable buildCoinsDeduction() {
        return Completable.fromCallable(
                new Callable<Unit>() {
                    public final void checkAndDecrease() {
                        ConsumeExtraChance.this.ensureEnoughCoins();
                    }

                    @Override
                    public Unit call() {
                        checkAndDecrease();
                        return Unit.INSTANCE;
                    }
                });
    }

    private final void ensureEnoughCoins() {
        // Only strictly fewer coins fail. With a price of 50, a balance of 30 throws and nothing
        // is deducted, while a balance of exactly 50 passes and is deducted.
        if (economyService.find("COINS") < secondChancePrice) {
            throw new NotEnoughCoinsException();
        }

        decreaseCoinsWithReferral();
    }

    private final io.reactivex.Maybe<ExtraChanceCost> fetchSecondChanceCost() {
        // Yields the COINS cost of the stored extra chance. The side effect stores the amount in
        // the shared field before any downstream step reads it.
        io.reactivex.Maybe r = extraChanceRepository.get().map(CoinCostMapper.INSTANCE).doOnSuccess(new Consumer<ExtraChanceCost>() {
            @Override
            public final void accept(ExtraChanceCost it) {
            ConsumeExtraChance.this.secondChancePrice = it.getAmount();
        }});

        return r;
    }

    private final void decreaseCoinsWithReferral() {
        // Takes the amount from the cached field rather than a parameter, so a correct deduction
        // relies on the earlier fetch in the same chain.
        economyService.decreaseWithReferral("COINS", this.secondChancePrice, "second_chance_pro");
    }

    public final Completable invoke() {

       // Order matters: the inventory is consumed first, and the coin check and deduction follow.
       // If the consumption errors, andThen never subscribes to the deduction.
       return fetchSecondChanceCost()
                .flatMapCompletable(new Function<ExtraChanceCost, CompletableSource>() {
                   @Override
                   public final Completable apply(ExtraChanceCost price) {
                        // The inventory consumption and the coin deduction both use the fetched
                        // COINS amount.
                        // The inventory service is RxJava 3: its Completable joins this RxJava 2
                        // chain through the Reactive Streams Publisher both versions share.
                        return Completable.fromPublisher(inventoryService
                           .consume(InventoryResourceFactory.INSTANCE.forCoins(price.getAmount())).toFlowable())
                           .andThen(buildCoinsDeduction());
                    }
                });

    }
}
