/*
 * Subscription body for a store consume. On each subscribe it builds ConsumeParams for the
 * purchase token via StoreBillingService and starts the client's async consume, handing the
 * emitter to ConsumeResultListener so the result arrives later.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.android.billingclient.api.BillingClient;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class ConsumePurchaseOnSubscribe implements CompletableOnSubscribe {
    final BillingClient client;
    final StoreBillingService service;
    final String purchaseToken;

    ConsumePurchaseOnSubscribe(StoreBillingService storeBillingService, BillingClient client, String purchaseToken) {
        this.service = storeBillingService;
        this.client = client;
        this.purchaseToken = purchaseToken;
    }

    @Override // k.a.CompletableOnSubscribe
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // The emitter stays pending until the library calls back, since nothing here completes or
        // fails it.
        this.client.consumeAsync(this.service.buildConsumeParams(this.purchaseToken), new ConsumeResultListener(this, emitter));
    }
}
