/*
 * Callbacks from Amazon in-app purchasing: SDK ready, an error, and a purchase receipt with its
 * user.
 */
package com.drabenex.gamescommon.amazon;

import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

public interface AmazonPurchasingListener {

    void onSdkAvailable();

    void onError();

    void onPurchaseResponse(Receipt receipt, UserData userData);
}
