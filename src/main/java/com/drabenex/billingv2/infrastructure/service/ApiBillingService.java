/*
 * Consumes a purchase by reporting it to the backend. It reads the current user id, turns the
 * purchase into a Transaction, posts it through APIBillingClient and maps any failure to
 * ConsumeApiFailedException.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.service.BillingService;
import com.drabenex.billingv2.infrastructure.extensions.BillingExtensionsKt;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ApiBillingService implements BillingService {
    private final APIBillingClient client;
    /**
     * Called once for each consume call to get the id placed in the request path.
     */
    private final Function0<Long> userProvider;

    public ApiBillingService(Function0<Long> userProvider, APIBillingClient client) {
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.userProvider = userProvider;
        this.client = client;
    }

    @Override // com.drabenex.billingv2.core.domain.service.BillingService
    public Completable consume(BillingPurchase billingPurchase) {
        Intrinsics.checkParameterIsNotNull(billingPurchase, "purchase");
        // userProvider is invoked when consume is called, not on subscription, so a user change
        // between the two is not seen. Any network or HTTP error is replaced through
        // ConsumeErrorMapper.
        Completable completable = this.client.consumePurchase(((Number) this.userProvider.invoke()).longValue(), BillingExtensionsKt.asTransaction(billingPurchase)).onErrorResumeNext(ConsumeErrorMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(completable, "client.consumePurchase(u…eApiFailedException() } }");
        return completable;
    }
}
