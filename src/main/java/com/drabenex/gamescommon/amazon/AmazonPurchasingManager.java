/*
 * Receives Amazon in-app purchasing callbacks and turns them into calls on the
 * AmazonPurchasingListener held in one field. Every SDK object is read only through static SafeDK
 * wrapper methods. Each wrapper logs the call, asks DexBridge whether the IAP SDK is enabled, and
 * then either returns a substitute value or times the real call with StartTimeStats. A successful
 * user-data response starts a purchase-updates request, and each purchase-updates page forwards
 * its receipts one at a time and asks for the next page while more remain. New purchases and
 * receipts from purchase updates both reach the listener through its onPurchaseResponse. Failures
 * go to onError, and product data is only logged.
 */
package com.drabenex.gamescommon.amazon;

import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Map;

/**
 * Implements the SDK's PurchasingListener callbacks, and every callback delegates to the single
 * mAmazonPurchasingListener. No callback checks that field for null, so the constructor argument
 * must be non-null before any purchase, purchase-updates or SDK-available event arrives;
 * onProductDataResponse is the only callback that never touches it.
 */
public class AmazonPurchasingManager implements PurchasingListener {

    /**
     * Set once by the constructor and public, so it can be swapped afterwards; whichever listener
     * is stored when a callback runs is the one that gets the result.
     */
    public AmazonPurchasingListener mAmazonPurchasingListener;

    public AmazonPurchasingManager(AmazonPurchasingListener amazonPurchasingListener) {
        mAmazonPurchasingListener = amazonPurchasingListener;
    }

    // SafeDK wrappers around the Amazon IAP SDK: each call is logged, skipped with an
    // empty result when the SDK is disabled, and timed otherwise.

    public static Map<String, Product> safedkGetProductData(ProductDataResponse response) {
        // The log line is written before the enabled check, so each wrapper call leaves a debug
        // entry even when the real SDK method is then skipped.
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/ProductDataResponse;->getProductData()Ljava/util/Map;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (Map<String, Product>) DexBridge.generateEmptyObject("Ljava/util/Map;");
        }
        // startMeasure gets the SDK package plus the descriptor string, stopMeasure gets the same
        // descriptor, and they bracket only the single SDK call, so the measured span excludes the
        // logging and the enabled check.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/ProductDataResponse;->getProductData()Ljava/util/Map;");
        Map<String, Product> productData = response.getProductData();
        instance.stopMeasure("Lcom/amazon/device/iap/model/ProductDataResponse;->getProductData()Ljava/util/Map;");
        return productData;
    }

    /**
     * Same pattern as above for the product-data status. onProductDataResponse switches directly
     * on the value returned here.
     */
    public static ProductDataResponse.RequestStatus safedkGetProductDataRequestStatus(ProductDataResponse response) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/ProductDataResponse;->getRequestStatus()Lcom/amazon/device/iap/model/ProductDataResponse$RequestStatus;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (ProductDataResponse.RequestStatus) DexBridge.generateEmptyObject("Lcom/amazon/device/iap/model/ProductDataResponse$RequestStatus;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/ProductDataResponse;->getRequestStatus()Lcom/amazon/device/iap/model/ProductDataResponse$RequestStatus;");
        ProductDataResponse.RequestStatus requestStatus = response.getRequestStatus();
        instance.stopMeasure("Lcom/amazon/device/iap/model/ProductDataResponse;->getRequestStatus()Lcom/amazon/device/iap/model/ProductDataResponse$RequestStatus;");
        return requestStatus;
    }

    /**
     * The five Product wrappers from here to safedkGetProductTitle share the same shape. Each one
     * reads a single field, and all five are used together to build one log line per product.
     */
    public static String safedkGetProductDescription(Product product) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/Product;->getDescription()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/Product;->getDescription()Ljava/lang/String;");
        String description = product.getDescription();
        instance.stopMeasure("Lcom/amazon/device/iap/model/Product;->getDescription()Ljava/lang/String;");
        return description;
    }

    public static String safedkGetProductPrice(Product product) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/Product;->getPrice()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/Product;->getPrice()Ljava/lang/String;");
        String price = product.getPrice();
        instance.stopMeasure("Lcom/amazon/device/iap/model/Product;->getPrice()Ljava/lang/String;");
        return price;
    }

    public static ProductType safedkGetProductType(Product product) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/Product;->getProductType()Lcom/amazon/device/iap/model/ProductType;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (ProductType) DexBridge.generateEmptyObject("Lcom/amazon/device/iap/model/ProductType;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/Product;->getProductType()Lcom/amazon/device/iap/model/ProductType;");
        ProductType productType = product.getProductType();
        instance.stopMeasure("Lcom/amazon/device/iap/model/Product;->getProductType()Lcom/amazon/device/iap/model/ProductType;");
        return productType;
    }

    public static String safedkGetProductSku(Product product) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/Product;->getSku()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/Product;->getSku()Ljava/lang/String;");
        String sku = product.getSku();
        instance.stopMeasure("Lcom/amazon/device/iap/model/Product;->getSku()Ljava/lang/String;");
        return sku;
    }

    public static String safedkGetProductTitle(Product product) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/Product;->getTitle()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/Product;->getTitle()Ljava/lang/String;");
        String title = product.getTitle();
        instance.stopMeasure("Lcom/amazon/device/iap/model/Product;->getTitle()Ljava/lang/String;");
        return title;
    }

    /**
     * Unlike the wrappers that build a substitute from a descriptor, this one returns null when
     * the SDK is disabled, so callers receive a null receipt rather than an empty object.
     */
    public static Receipt safedkGetPurchaseReceipt(PurchaseResponse response) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/PurchaseResponse;->getReceipt()Lcom/amazon/device/iap/model/Receipt;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/PurchaseResponse;->getReceipt()Lcom/amazon/device/iap/model/Receipt;");
        Receipt receipt = response.getReceipt();
        instance.stopMeasure("Lcom/amazon/device/iap/model/PurchaseResponse;->getReceipt()Lcom/amazon/device/iap/model/Receipt;");
        return receipt;
    }

    /**
     * Its result is compared by identity with safedkPurchaseSuccessfulStatus() in
     * onPurchaseResponse, so both sides go through the same enabled gate.
     */
    public static PurchaseResponse.RequestStatus safedkGetPurchaseRequestStatus(PurchaseResponse response) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/PurchaseResponse;->getRequestStatus()Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (PurchaseResponse.RequestStatus) DexBridge.generateEmptyObject("Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/PurchaseResponse;->getRequestStatus()Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;");
        PurchaseResponse.RequestStatus requestStatus = response.getRequestStatus();
        instance.stopMeasure("Lcom/amazon/device/iap/model/PurchaseResponse;->getRequestStatus()Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;");
        return requestStatus;
    }

    /**
     * Returns null when the SDK is disabled. That null is passed straight on to the listener as
     * the user data of a purchase.
     */
    public static UserData safedkGetPurchaseUserData(PurchaseResponse response) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/PurchaseResponse;->getUserData()Lcom/amazon/device/iap/model/UserData;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/PurchaseResponse;->getUserData()Lcom/amazon/device/iap/model/UserData;");
        UserData userData = response.getUserData();
        instance.stopMeasure("Lcom/amazon/device/iap/model/PurchaseResponse;->getUserData()Lcom/amazon/device/iap/model/UserData;");
        return userData;
    }

    /**
     * The list returned here is iterated directly by onPurchaseUpdatesResponse with a for-each
     * loop, with no null check in between.
     */
    public static List<Receipt> safedkGetPurchaseUpdatesReceipts(PurchaseUpdatesResponse response) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->getReceipts()Ljava/util/List;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (List<Receipt>) DexBridge.generateEmptyObject("Ljava/util/List;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->getReceipts()Ljava/util/List;");
        List<Receipt> receipts = response.getReceipts();
        instance.stopMeasure("Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->getReceipts()Ljava/util/List;");
        return receipts;
    }

    /**
     * Compared by identity with safedkPurchaseUpdatesSuccessfulStatus() to decide between
     * forwarding receipts and calling onError.
     */
    public static PurchaseUpdatesResponse.RequestStatus safedkGetPurchaseUpdatesRequestStatus(PurchaseUpdatesResponse response) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->getRequestStatus()Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (PurchaseUpdatesResponse.RequestStatus) DexBridge.generateEmptyObject("Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->getRequestStatus()Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;");
        PurchaseUpdatesResponse.RequestStatus requestStatus = response.getRequestStatus();
        instance.stopMeasure("Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->getRequestStatus()Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;");
        return requestStatus;
    }

    /**
     * Returns null when the SDK is disabled, like the purchase user-data wrapper. The caller
     * invokes it again for every receipt on the page.
     */
    public static UserData safedkGetPurchaseUpdatesUserData(PurchaseUpdatesResponse response) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->getUserData()Lcom/amazon/device/iap/model/UserData;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->getUserData()Lcom/amazon/device/iap/model/UserData;");
        UserData userData = response.getUserData();
        instance.stopMeasure("Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->getUserData()Lcom/amazon/device/iap/model/UserData;");
        return userData;
    }

    /**
     * Drives the paging in onPurchaseUpdatesResponse: true makes the callback issue one more
     * purchase-updates request.
     */
    public static boolean safedkPurchaseUpdatesHasMore(PurchaseUpdatesResponse response) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->hasMore()Z");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            // Returning false when the SDK is disabled means no follow-up request is ever issued
            // in that state.
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->hasMore()Z");
        boolean hasMore = response.hasMore();
        instance.stopMeasure("Lcom/amazon/device/iap/model/PurchaseUpdatesResponse;->hasMore()Z");
        return hasMore;
    }

    /**
     * The only wrapper here that starts an SDK request instead of reading a response. Its result
     * arrives later through onPurchaseUpdatesResponse, not as the return value.
     */
    public static RequestId safedkRequestPurchaseUpdates(boolean reset) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/PurchasingService;->getPurchaseUpdates(Z)Lcom/amazon/device/iap/model/RequestId;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            // Returns null when the SDK is disabled, and no request is sent. Both callers in this
            // class ignore the returned RequestId anyway.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/PurchasingService;->getPurchaseUpdates(Z)Lcom/amazon/device/iap/model/RequestId;");
        // Both call sites in this class pass false, so the reset flag is never set from here.
        RequestId purchaseUpdates = PurchasingService.getPurchaseUpdates(reset);
        instance.stopMeasure("Lcom/amazon/device/iap/PurchasingService;->getPurchaseUpdates(Z)Lcom/amazon/device/iap/model/RequestId;");
        return purchaseUpdates;
    }

    /**
     * Read by onUserDataResponse and compared with safedkUserDataSuccessfulStatus() to decide
     * whether to start fetching purchase updates.
     */
    public static UserDataResponse.RequestStatus safedkGetUserDataRequestStatus(UserDataResponse response) {
        Logger.d("AmazonInAppPurchase|SafeDK: Call> Lcom/amazon/device/iap/model/UserDataResponse;->getRequestStatus()Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (UserDataResponse.RequestStatus) DexBridge.generateEmptyObject("Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/UserDataResponse;->getRequestStatus()Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        UserDataResponse.RequestStatus requestStatus = response.getRequestStatus();
        instance.stopMeasure("Lcom/amazon/device/iap/model/UserDataResponse;->getRequestStatus()Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        return requestStatus;
    }

    /**
     * Reads an enum constant rather than calling a method, but it goes through the same log, gate
     * and timing steps. As a result, the SUCCESSFUL value used in comparisons is also subject to
     * the enabled check.
     */
    public static PurchaseResponse.RequestStatus safedkPurchaseSuccessfulStatus() {
        Logger.d("AmazonInAppPurchase|SafeDK: SField> Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (PurchaseResponse.RequestStatus) DexBridge.generateEmptyObject("Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;");
        // A static enum field read. The timed span covers only this read.
        PurchaseResponse.RequestStatus status = PurchaseResponse.RequestStatus.SUCCESSFUL;
        instance.stopMeasure("Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/PurchaseResponse$RequestStatus;");
        return status;
    }

    /**
     * The purchase-updates counterpart of safedkPurchaseSuccessfulStatus. It is compared with the
     * status of each purchase-updates page.
     */
    public static PurchaseUpdatesResponse.RequestStatus safedkPurchaseUpdatesSuccessfulStatus() {
        Logger.d("AmazonInAppPurchase|SafeDK: SField> Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (PurchaseUpdatesResponse.RequestStatus) DexBridge.generateEmptyObject("Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;");
        PurchaseUpdatesResponse.RequestStatus status = PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL;
        instance.stopMeasure("Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/PurchaseUpdatesResponse$RequestStatus;");
        return status;
    }

    /**
     * The user-data counterpart of the SUCCESSFUL wrappers. It is used only by onUserDataResponse.
     */
    public static UserDataResponse.RequestStatus safedkUserDataSuccessfulStatus() {
        Logger.d("AmazonInAppPurchase|SafeDK: SField> Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        if (!DexBridge.isSDKEnabled("com.amazon.device.iap")) {
            return (UserDataResponse.RequestStatus) DexBridge.generateEmptyObject("Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.device.iap",
                "Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        UserDataResponse.RequestStatus status = UserDataResponse.RequestStatus.SUCCESSFUL;
        instance.stopMeasure("Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;->SUCCESSFUL:Lcom/amazon/device/iap/model/UserDataResponse$RequestStatus;");
        return status;
    }

    /**
     * Handles the answer to a product-data request, and only logs it: nothing here reaches
     * mAmazonPurchasingListener.
     */
    @Override
    public void onProductDataResponse(ProductDataResponse productDataResponse) {
        final ProductDataResponse.RequestStatus status = safedkGetProductDataRequestStatus(productDataResponse);

        // Only SUCCESSFUL and FAILED have branches. Any other status leaves the switch without
        // logging or acting.
        switch (status) {
            case SUCCESSFUL:
                final Map<String, Product> productData = safedkGetProductData(productDataResponse);
                // Iterates the keys and looks each product up again with get. Every product
                // therefore costs one map lookup plus five wrapper calls, each of which logs. For
                // example, a map of three products yields three verbose entries and fifteen
                // wrapper debug lines.
                for (String key : productData.keySet()) {
                    final Product product = productData.get(key);
                    // Each field is read through its own wrapper, so when the SDK is disabled the
                    // line is filled from substitute values instead of the Product.
                    Log.v("AmazonPurchase", String.format("Item: %s\n Type: %s\n SKU: %s\n Price: %s\n Description: %s\n", safedkGetProductTitle(product), safedkGetProductType(product), safedkGetProductSku(product), safedkGetProductPrice(product), safedkGetProductDescription(product)));
                }
                break;
            case FAILED:
                // A failed product-data request is logged only. No error callback is made, unlike
                // failed purchases and purchase updates.
                Log.v("AmazonPurchase", "ItemDataRequestStatus: FAILED");
                break;
        }
    }

    /**
     * Answers a single purchase request. A SUCCESSFUL status forwards the receipt and user data.
     * Every other status, including a user cancellation or an already-owned item reported by the
     * SDK, is collapsed into one onError call with no detail.
     */
    @Override
    public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
        if (safedkGetPurchaseRequestStatus(purchaseResponse) == safedkPurchaseSuccessfulStatus()) {
            // The receipt and user data are fetched through wrappers that return null when the SDK
            // is disabled, so the listener must accept null for either argument.
            mAmazonPurchasingListener.onPurchaseResponse(safedkGetPurchaseReceipt(purchaseResponse), safedkGetPurchaseUserData(purchaseResponse));
        } else {
            mAmazonPurchasingListener.onError();
        }
    }

    /**
     * Receives one page of purchase-updates results. Receipts found here are reported through the
     * same onPurchaseResponse callback as fresh purchases, so the listener cannot tell the two
     * sources apart.
     */
    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {
        if (safedkGetPurchaseUpdatesRequestStatus(purchaseUpdatesResponse) == safedkPurchaseUpdatesSuccessfulStatus()) {
            // Each receipt on the page is forwarded in list order. An empty page forwards nothing
            // but still goes on to the hasMore check.
            for (Receipt receipt : safedkGetPurchaseUpdatesReceipts(purchaseUpdatesResponse)) {
                // The user data is re-read through its wrapper on every iteration rather than once
                // per page. For example, a page with four receipts makes four getUserData calls
                // and logs four debug lines.
                mAmazonPurchasingListener.onPurchaseResponse(receipt, safedkGetPurchaseUpdatesUserData(purchaseUpdatesResponse));
            }
            // Paging step: after the current page has been forwarded, another request is made only
            // when the SDK reports more data. Its result comes back into this same method, which
            // forms a loop that ends on the first page where hasMore is false.
            if (safedkPurchaseUpdatesHasMore(purchaseUpdatesResponse)) {
                // The returned RequestId is discarded; the next page is matched only by arriving
                // at this callback.
                safedkRequestPurchaseUpdates(false);
            }
        } else {
            // A failed page stops the paging loop, because no further request is issued. The
            // listener receives a single onError with no information about which page failed.
            mAmazonPurchasingListener.onError();
        }
    }

    /**
     * This is the entry point of the restore flow: only a successful user-data answer triggers the
     * first purchase-updates request. Failed or other statuses are ignored silently, with no
     * onError.
     */
    @Override
    public void onUserDataResponse(UserDataResponse userDataResponse) {
        if (safedkGetUserDataRequestStatus(userDataResponse) == safedkUserDataSuccessfulStatus()) {
            // Starts the purchase-updates chain that onPurchaseUpdatesResponse continues page by
            // page.
            safedkRequestPurchaseUpdates(false);
        }
    }

    /**
     * Not part of the SDK callback interface. The isSandboxMode argument is accepted but not
     * passed on, so the listener learns only that the SDK is available, not which mode it runs in.
     */
    public void onSdkAvailable(final boolean isSandboxMode) {
        mAmazonPurchasingListener.onSdkAvailable();
    }

}
