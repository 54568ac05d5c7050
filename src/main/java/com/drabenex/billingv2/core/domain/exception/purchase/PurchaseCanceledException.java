/*
 * Extends Throwable directly, so catch blocks for Exception miss it.
 */
package com.drabenex.billingv2.core.domain.exception.purchase;

public final class PurchaseCanceledException extends Throwable {
}
