/*
 * Notifying RxWalletUpdates emits the event on its own subject and also publishes it on the shared
 * bus as a "wallet_event" whose payload fields are all strings. The bus doesn't replay earlier
 * events to later observers.
 */
package com.drabenex.preguntados.eventbus;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.wallet.domain.model.Currency;
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent;
import com.drabenex.preguntados.wallet.infrastructure.notifier.RxWalletUpdates;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WalletEventBusTest {

    @Test
    public void walletUpdatesReachTheSharedBusAsFlatStrings() {
        // Subscribed before the notify, since the bus replays nothing.
        TestObserver<EventBusEvent> bus = EventBusModule.getEventBus().observe().test();
        RxWalletUpdates updates = new RxWalletUpdates();
        TestObserver<WalletEvent> wallet = updates.getSubject().test();
        WalletEvent event = WalletEvent.increase(5L, new Currency(Currency.Type.COINS, 15L), "shop", null);

        updates.notify(event);

        wallet.assertValues(event);
        bus.assertValueCount(1);
        EventBusEvent published = bus.values().get(0);
        assertEquals("wallet_event", published.getType());
        EventBusPayload payload = published.getPayload();
        assertEquals("INCREASE", payload.getString("type"));
        assertEquals(Currency.Type.COINS.toString(), payload.getString("currency_type"));
        // Amounts reach the payload as decimal strings: 15 is held after an increase of 5.
        assertEquals("15", payload.getString("current_amount"));
        assertEquals("5", payload.getString("transaction_amount"));
        assertEquals("shop", payload.getString("referral"));
        // A null spent event becomes the string "null", not a missing key.
        assertEquals("null", payload.getString("currency_spent_event"));
    }

    @Test
    public void theBusReplaysNothingToLateObservers() {
        EventBusModule.getEventBus().notify(new EventBusEvent("before", new EventBusPayload()));
        // Reached through INSTANCE; the next lines need this to be the same bus the static getter
        // gives.
        TestObserver<EventBusEvent> late = EventBusModule.INSTANCE.getEventBus().observe().test();

        late.assertNoValues();
        EventBusModule.getEventBus().notify(new EventBusEvent("after", new EventBusPayload()));
        assertEquals("after", late.values().get(0).getType());
    }
}
