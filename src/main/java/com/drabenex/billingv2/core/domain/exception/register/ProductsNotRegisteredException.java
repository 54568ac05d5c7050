/*
 * Extends Throwable directly, so catch blocks for Exception miss it.
 */
package com.drabenex.billingv2.core.domain.exception.register;

public final class ProductsNotRegisteredException extends Throwable {
}
