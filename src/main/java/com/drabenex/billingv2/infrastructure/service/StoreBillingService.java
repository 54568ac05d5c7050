/*
 * Consumes a purchase on the device through Play Billing. consume reads the shared client from
 * ClientRepository, then builds a Completable whose subscription starts consumeAsync. The
 * library's callback goes through ConsumeResultListener to emitConsumeResult, which ends the
 * Completable. The repository must already hold a client, which the connection service stores
 * during initialization.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.drabenex.billingv2.core.domain.exception.consume.ConsumeStoreFailedException;
import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.service.BillingService;
import com.drabenex.billingv2.infrastructure.extensions.BillingExtensionsKt;
import com.drabenex.billingv2.infrastructure.repository.ClientRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class StoreBillingService implements BillingService {
    private final ClientRepository clientRepository;

    public StoreBillingService(ClientRepository clientRepository) {
        Intrinsics.checkParameterIsNotNull(clientRepository, "clientRepository");
        this.clientRepository = clientRepository;
    }

    private final Completable createConsumeCompletable(BillingClient client, String purchaseToken) {
        Completable completable = Completable.create(new ConsumePurchaseOnSubscribe(this, client, purchaseToken));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { emi…)\n            }\n        }");
        return completable;
    }

    /**
     * Package-private so ConsumePurchaseOnSubscribe can call it. The token is the only field set.
     */
    final ConsumeParams buildConsumeParams(String purchaseToken) {
        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchaseToken);
        ConsumeParams params = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(params, "ConsumeParams.newBuilder…en(purchaseToken).build()");
        return params;
    }

    /**
     * Response code 0 completes the Completable. Every other code, including user cancellation,
     * fails it with a ConsumeStoreFailedException, and the code itself is not kept.
     */
    final void emitConsumeResult(CompletableEmitter emitter, BillingResult result) {
        if (BillingExtensionsKt.hasSucceed(result)) {
            emitter.onComplete();
        } else {
            emitter.onError(new ConsumeStoreFailedException());
        }
    }

    @Override // com.drabenex.billingv2.core.domain.service.BillingService
    public Completable consume(BillingPurchase billingPurchase) {
        Intrinsics.checkParameterIsNotNull(billingPurchase, "purchase");
        // When no client has been stored, the Maybe is empty and flatMapCompletable completes
        // without consuming anything rather than raising an error.
        Completable completable = this.clientRepository.get().flatMapCompletable(new Function<BillingClient, CompletableSource>() {
            @Override
            public final Completable apply(BillingClient client) {
                Intrinsics.checkParameterIsNotNull(client, "client");
                // The token is read from the purchase when the client arrives, and one consume
                // request is issued per subscription.
                return StoreBillingService.this.createConsumeCompletable(client, billingPurchase.getPurchaseToken());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "clientRepository.get().f….purchaseToken)\n        }");
        return completable;
    }
}
