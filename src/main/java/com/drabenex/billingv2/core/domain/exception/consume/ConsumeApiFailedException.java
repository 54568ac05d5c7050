/*
 * Throwable with no fields, whose type alone identifies the failure.
 */
package com.drabenex.billingv2.core.domain.exception.consume;

public final class ConsumeApiFailedException extends Throwable {
}
