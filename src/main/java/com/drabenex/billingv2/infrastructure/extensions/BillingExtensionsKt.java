/*
 * Converts between Play Billing library types and this module's models. A store Purchase becomes a
 * BillingPurchase, a BillingPurchase becomes the Transaction body sent to the backend, and a
 * BillingResult is tested for success.
 */
package com.drabenex.billingv2.infrastructure.extensions;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.infrastructure.service.Transaction;

import kotlin.jvm.internal.Intrinsics;

public final class BillingExtensionsKt {
    /**
     * The body for the purchase endpoint carries the store JSON and signature. The third
     * Transaction field keeps its default.
     */
    public static final Transaction asTransaction(BillingPurchase billingPurchase) {
        Intrinsics.checkParameterIsNotNull(billingPurchase, "$this$asTransaction");
        return new Transaction(billingPurchase.getOriginalJson(), billingPurchase.getSignature());
    }

    /**
     * Response code 0 is the library's OK code. Any other value, including user cancellation,
     * counts as failure.
     */
    public static final boolean hasSucceed(BillingResult result) {
        Intrinsics.checkParameterIsNotNull(result, "$this$hasSucceed");
        return result.getResponseCode() == 0;
    }

    public static final BillingPurchase toBillingPurchase(Purchase purchase) {
        Intrinsics.checkParameterIsNotNull(purchase, "$this$toBillingPurchase");
        // Only the first product id of the purchase is kept, and a purchase with an empty product
        // list throws IndexOutOfBoundsException here.
        String sku = purchase.getProducts().get(0);
        Intrinsics.checkExpressionValueIsNotNull(sku, "sku");
        String purchaseToken = purchase.getPurchaseToken();
        // Each field is checked in turn, so a null from the library throws with a message naming
        // that field.
        Intrinsics.checkExpressionValueIsNotNull(purchaseToken, "purchaseToken");
        String originalJson = purchase.getOriginalJson();
        Intrinsics.checkExpressionValueIsNotNull(originalJson, "originalJson");
        String signature = purchase.getSignature();
        Intrinsics.checkExpressionValueIsNotNull(signature, "signature");
        return new BillingPurchase(sku, purchaseToken, originalJson, signature);
    }
}
