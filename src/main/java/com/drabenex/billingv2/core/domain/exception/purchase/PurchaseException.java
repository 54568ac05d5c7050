/*
 * Checked throwable for purchase failures; it carries no message or cause.
 */
package com.drabenex.billingv2.core.domain.exception.purchase;

public final class PurchaseException extends Throwable {}
