/*
 * Consumes a free second chance, paid either with coins or by video, in the inventory service and
 * then in the local repository. For COIN it reads the price from app config and stores it in a
 * field. It charges that price to the inventory service, then checks and deducts it from the local
 * coins, and only after that consumes the second chance. For VIDEO only the second-chance
 * consumption runs. Package helper classes perform the steps through package-private fields and
 * methods.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.CompletableSource;

import com.drabenex.preguntados.config.domain.services.AppConfigRepository;
import com.drabenex.preguntados.data.model.exception.coins.NotEnoughCoinsException;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.CoinsAnalyticsService;
import com.drabenex.preguntados.economy.coins.CoinsRepository;
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResourceFactory;
import com.drabenex.preguntados.model.inventory.core.service.InventoryService;
import com.drabenex.preguntados.secondchance.v2.core.repository.SecondChanceRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import java.util.concurrent.Callable;

public final class ConsumeFreeSecondChance {

    final SecondChanceRepository secondChanceRepository;
    final InventoryService inventoryService;
    private final CoinsRepository coinsRepository;
    private final AppConfigRepository appConfigRepository;
    private final CoinsAnalyticsService coinsAnalyticsService;

    /**
     * Starts at 0 and is set only by SecondChancePriceSetter when a COIN flow fetches the price;
     * checkAndSpendCoins and spendCoins read it later.
     */
    long secondChancePrice;

    public ConsumeFreeSecondChance(SecondChanceRepository secondChanceRepository,
                                   InventoryService inventoryService,
                                   CoinsRepository coinsRepository,
                                   AppConfigRepository appConfigRepository,
                                   CoinsAnalyticsService coinsAnalyticsService) {

        Intrinsics.checkParameterIsNotNull(secondChanceRepository, "secondChanceRepository");
        Intrinsics.checkParameterIsNotNull(inventoryService, "inventoryService");
        Intrinsics.checkParameterIsNotNull(coinsRepository, "coinsRepository");
        Intrinsics.checkParameterIsNotNull(appConfigRepository, "appConfigRepository");
        Intrinsics.checkParameterIsNotNull(coinsAnalyticsService, "coinsAnalyticsService");

        this.secondChanceRepository = secondChanceRepository;
        this.inventoryService = inventoryService;
        this.coinsRepository = coinsRepository;
        this.appConfigRepository = appConfigRepository;
        this.coinsAnalyticsService = coinsAnalyticsService;
    }

    /**
     * andThen subscribes to the next step only after the previous one completes, so a coin failure
     * such as NotEnoughCoinsException leaves the second chance unconsumed; null is rejected before
     * the switch.
     */
    public final Completable invoke(FreeConsumeType consumeType) {
        Intrinsics.checkParameterIsNotNull(consumeType, "consumeType");
        switch(consumeType) {
            case COIN:
                return consumeCoins2().andThen((CompletableSource)consumeFreeSecondChance2());
            case VIDEO:
                return consumeFreeSecondChance2();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The fetched price is handed to ConsumeCoinsForPrice, which charges the inventory service
     * first and the local coins second.
     */
    private Completable consumeCoins2() {
        return fetchSecondChancePrice().flatMapCompletable(
                (Function)new ConsumeCoinsForPrice(this));
    }

    /**
     * Single.fromPublisher takes the config's single emission, and an empty publisher errors with
     * NoSuchElementException; doOnSuccess stores the price before flatMapCompletable passes it on.
     */
    private final Single<Long> fetchSecondChancePrice() {
        return Single.fromPublisher(appConfigRepository.build().toFlowable())
                .map((Function)ConsumeSecondChancePriceMapper.INSTANCE)
                .doOnSuccess((Consumer)new SecondChancePriceSetter(this));
    }

    /**
     * fromCallable defers the local check until subscription, so it runs only after the inventory
     * charge has completed; a thrown exception becomes the Completable's error.
     */
    final Completable consumeLocalCoins() {
        return Completable.fromCallable((Callable)new LocalCoinsConsumer(this));
    }

    /**
     * When no coins are stored, a default Coins object is used, so the price check decides the
     * outcome rather than a missing-value error.
     */
    final Coins getLocalCoins() {
        return (Coins)coinsRepository.find().orElse((new Coins()));
    }

    /**
     * If hasCoinsToPay returns false for the stored price (for example 10), nothing is spent or
     * saved and the chain errors with NotEnoughCoinsException.
     */
    final void checkAndSpendCoins(Coins coins) {
        if (!coins.hasCoinsToPay(secondChancePrice)) {
            throw ConsumeFreeSecondChance.<RuntimeException>sneakyThrow(new NotEnoughCoinsException());
        } else {
            spendCoins(coins);
        }
    }

    /**
     * The order is deduct, persist, then track; the tracked amount is the same stored price, under
     * the "second_chance_pro" label.
     */
    private void spendCoins(Coins coins) {
        coins.spendCoins(secondChancePrice);
        coinsRepository.put(coins);
        coinsAnalyticsService.trackSpent(secondChancePrice, "second_chance_pro");
    }

    /**
     * The inventory consumption must complete before the local record is saved, so a failed
     * inventory call leaves the local count unchanged.
     */
    private final Completable consumeFreeSecondChance2() {
        return Completable.fromPublisher(inventoryService.consume(
                InventoryResourceFactory.INSTANCE.forFreeSecondChance()).toFlowable())
                .andThen((CompletableSource)saveConsumedSecondChance());
    }

    /**
     * Reads the current free-second-chance value and saves the result of its consume() through
     * ConsumedSecondChanceSaver.
     */
    private final Completable saveConsumedSecondChance() {
        return secondChanceRepository.get()
                .flatMapCompletable(new ConsumedSecondChanceSaver(this));
    }

    // Throws the given exception without requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the Throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
