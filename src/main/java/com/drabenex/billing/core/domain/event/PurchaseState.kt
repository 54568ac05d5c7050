/*
 * Twelve results a purchase event can carry: purchased, canceled, or ten other named outcomes.
 */
package com.drabenex.billing.core.domain.event

enum class PurchaseState {
    Purchased,
    Canceled,
    UnsupportedBilling,
    UnknownError,
    ItemAlreadyOwned,
    ProductNotAvailable,
    InvalidArguments,
    BillingApiError,
    FeatureNotSupported,
    PlayStoreNotConnected,
    TimeOut,
    NetworkIsDown
}
