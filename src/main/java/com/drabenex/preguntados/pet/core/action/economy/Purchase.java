/*
 * Buys a pet at a given price. It compares the balance in the price's currency with the price's
 * amount and places that check ahead of the purchase service call. For each purchased status it
 * charges the price and stores the status. BuyPetErrorMapper, attached to the purchase, maps any
 * throwable to a BuyPetException.
 */
package com.drabenex.preguntados.pet.core.action.economy;

import com.drabenex.preguntados.pet.core.domain.Price;
import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.core.exception.NotEnoughCurrencyToPurchaseException;
import com.drabenex.preguntados.pet.core.repository.StatusRepository;
import com.drabenex.preguntados.pet.core.service.EconomyService;
import com.drabenex.preguntados.pet.core.service.PurchasePetService;

import j.a.b;
import j.a.c0;
import j.a.l0.f_2;

import l.f0.d.m_2;

public final class Purchase {
    private final PurchasePetService purchaseService;
    private final EconomyService economyService;
    private final StatusRepository statusRepository;

    public Purchase(PurchasePetService purchaseService, EconomyService economyService, StatusRepository statusRepository) {
        m_2.b(purchaseService, "purchaseService");
        m_2.b(economyService, "economyService");
        m_2.b(statusRepository, "statusRepository");
        this.purchaseService = purchaseService;
        this.economyService = economyService;
        this.statusRepository = statusRepository;
    }

    public final b invoke( Price price) {
        m_2.b(price, "price");
        // Both helpers run as arguments here, so findAmount and purchaseService.purchase() are
        // both called as soon as invoke is, before the chained result is used.
        b result = this.enoughToPurchase(price).a(this.purchasePet(price)).f();
        m_2.a(result, "enoughToPurchase(price)\n…t(price)).ignoreElement()");
        return result;
    }

    private final b enoughToPurchase(Price price) {
        b coomplete;

        // The balance is read once, at this point; a shortage selects the value built from
        // NotEnoughCurrencyToPurchaseException.
        if (this.hasEnoughCurrency(price)) {
            coomplete = b.h();
        } else {
            coomplete = b.a(new NotEnoughCurrencyToPurchaseException());
        }

        m_2.a(coomplete, "if (hasEnoughToMakePurch…urchaseException())\n    }");
        return coomplete;
    }

    private final boolean hasEnoughCurrency(Price price) {
        // Equality counts as enough: an amount of 100 against a balance of 100 passes, and a
        // balance of 99 does not.
        return this.economyService.findAmount(price.getCurrencyType()) >= price.getAmount();
    }

    private final c0<Status> purchasePet(final Price price) {
        c0<Status> purchase = this.purchaseService.purchase().d(new f_2<Status>() {
            @Override
            public final void accept(Status status) {
                // The price passed to invoke is discounted first, and the received status is
                // stored afterwards, both inside this callback.
                EconomyService economy = Purchase.this.economyService;
                Price purchasedPrice = price;
                economy.discount(purchasedPrice);

                StatusRepository repository =  Purchase.this.statusRepository;
                m_2.a(status, "it");
                repository.put(status);
            }
        }).g(com.drabenex.preguntados.pet.core.action.economy.BuyPetErrorMapper.INSTANCE);
        m_2.a(purchase, "purchaseService.purchase…rror(BuyPetException()) }");
        return purchase;
    }


}
