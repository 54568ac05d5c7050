/*
 * Throwable whose message is the product identifier; a null identifier is rejected after super
 * receives it.
 */
package com.drabenex.billingv2.core.domain.exception.register;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownProductException extends Throwable {

    public UnknownProductException(String product) {
        super(product);
        Intrinsics.checkParameterIsNotNull(product, "product");
    }
}
