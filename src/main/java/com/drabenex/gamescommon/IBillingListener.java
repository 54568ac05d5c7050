/*
 * Callbacks that report a purchase's success with its item type, a billing error, unsupported
 * billing, or a verification exception.
 */
package com.drabenex.gamescommon;

import com.drabenex.gamescommon.helper.ProductBillingResult;

public interface IBillingListener {

    void onPurchaseSucceeded( String mItemType );

    void onPurchaseError( ProductBillingResult billingResult );

    void onBillingUnsupported();

    void onApiVerificationException( Exception e );

}
