/*
 * Callback for the Play Billing consume request. It passes the result, together with the emitter
 * of the subscription that started it, back to StoreBillingService, which decides between
 * completion and error.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import io.reactivex.CompletableEmitter;

import kotlin.jvm.internal.Intrinsics;

final class ConsumeResultListener implements ConsumeResponseListener {
    final CompletableEmitter emitter;
    final ConsumePurchaseOnSubscribe subscriber;

    ConsumeResultListener(ConsumePurchaseOnSubscribe consumePurchaseOnSubscribe, CompletableEmitter emitter) {
        this.subscriber = consumePurchaseOnSubscribe;
        this.emitter = emitter;
    }

    @Override // com.android.billingclient.api.ConsumeResponseListener
    public final void onConsumeResponse(BillingResult result, String purchaseToken) {
        StoreBillingService storeBillingService = this.subscriber.service;
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkExpressionValueIsNotNull(emitter, "emitter");
        Intrinsics.checkExpressionValueIsNotNull(result, "result");
        storeBillingService.emitConsumeResult(emitter, result);
    }
}
