package com.drabenex.preguntados.trivialive.v3.infrastructure.inventory;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.InventoryRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The player's right answers as the economy holds them: reads and writes go to the RIGHT_ANSWER
 * currency, and every change of that currency is a new inventory.
 */
public final class EconomyInventoryRepository implements InventoryRepository {

    private static final String RIGHT_ANSWER = "RIGHT_ANSWER";
    private static final String REFERRAL = "trivia_live";

    @Override
    public Single<Inventory> get() {
        return Single.fromCallable(() -> EconomyInventoryRepositoryKt.createInventory(
                Economy.findCurrency(new Economy.TypeData(RIGHT_ANSWER)).getAmount()));
    }

    @Override
    public Observable<Inventory> observe() {
        return Economy.observe(RIGHT_ANSWER).map(event -> EconomyInventoryRepositoryKt.createInventory(event.getCurrentAmount()));
    }

    /**
     * Sets the currency to the inventory's count, so a used right answer is taken off once.
     */
    @Override
    public Completable put(Inventory inventory) {
        return Completable.fromAction(() -> Economy.updateCurrency(
                new Economy.CurrencyData(RIGHT_ANSWER, inventory.getRightAnswers()), REFERRAL));
    }
}
