/*
 * Buys a card by checking the local balance for the price's currency, then running the card
 * purchase. After the purchase succeeds it deducts the price, stores the returned item and records
 * two analytics events. The balance check runs when invoke is called, not when the returned Single
 * is subscribed, so the Single reflects the balance at that moment. A failure in the purchase or
 * in any success callback surfaces as PurchaseCardException, and a balance below the price
 * surfaces as NotEnoughCurrencyToPurchaseException.
 */
package com.drabenex.preguntados.pet.customization.core.error;

import com.drabenex.preguntados.pet.core.domain.Price;
import com.drabenex.preguntados.pet.core.exception.NotEnoughCurrencyToPurchaseException;
import com.drabenex.preguntados.pet.core.service.EconomyPrice;
import com.drabenex.preguntados.pet.core.service.EconomyService;
import com.drabenex.preguntados.pet.customization.core.analytics.PetCustomizationTracker;
import com.drabenex.preguntados.pet.customization.core.domain.Item;
import com.drabenex.preguntados.pet.customization.core.repository.ItemRepository;
import com.drabenex.preguntados.pet.customization.core.service.CardService;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

public final class PurchaseCard {
    private final CardService purchaseService;
    private final ItemRepository itemsRepository;
    private final EconomyService economyService;
    private final PetCustomizationTracker analytics;

    public PurchaseCard(CardService purchaseService, ItemRepository itemsRepository, EconomyService economyService, PetCustomizationTracker analytics) {
        this.purchaseService = purchaseService;
        this.itemsRepository = itemsRepository;
        this.economyService = economyService;
        this.analytics = analytics;
    }

    public final Single<Item> invoke(final Price cardPrice) {
        Single<Item> purchaseCard;
        // Equal amounts pass: with a balance of 100 and a price of 100, 100 >= 100 so the purchase
        // goes ahead, while at 99 the purchase service is never called.
        if (economyService.findAmount(cardPrice.getCurrencyType()) >= cardPrice.getAmount()) {
            purchaseCard = purchaseService.purchase()
                    .doOnSuccess(new Consumer<Item>() {
                        @Override
                        public final void accept(Item it) {
                            // The doOnSuccess callbacks run in declaration order, so the deduction
                            // comes first; if it throws, storing and tracking are skipped and the
                            // error is mapped below.
                            PurchaseCard.this.economyService.discount(new EconomyPrice(cardPrice.getCurrencyType(), cardPrice.getAmount()));
                        }
                    })
                    .doOnSuccess(new Consumer<Item>() {
                        @Override
                        public final void accept(Item it) {
                            ItemRepository repository = PurchaseCard.this.itemsRepository;
                            // Stores the item exactly as the purchase returned it, after the price
                            // has already been deducted.
                            repository.update(it);
                        }
                    })
                    .doOnSuccess(new Consumer<Item>() {
                        @Override
                        public final void accept(Item it) {
                            PurchaseCard.this.analytics.trackBuyCard(cardPrice);
                        }
                    })
                    .doOnSuccess(new Consumer<Item>() {
                        @Override
                        public final void accept(Item it) {
                            PetCustomizationTracker tracker = PurchaseCard.this.analytics;
                            tracker.trackNewCardReceived(it);
                        }
                    })
                    .onErrorResumeNext(PurchaseCardExceptionMapper.INSTANCE);
        } else {
            // Built separately from the purchase chain, so this error is not remapped and reaches
            // the caller as NotEnoughCurrencyToPurchaseException.
            purchaseCard = Single.error(new NotEnoughCurrencyToPurchaseException());
        }
        return purchaseCard;
    }

}
