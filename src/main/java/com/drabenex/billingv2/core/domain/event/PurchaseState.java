/*
 * Outcomes a purchase event can report; processors filter on ItemAlreadyOwned.
 */
package com.drabenex.billingv2.core.domain.event;

public enum PurchaseState {
    Purchased,
    Canceled,
    UnsupportedBilling,
    ItemAlreadyOwned,
    UnknownError
}
