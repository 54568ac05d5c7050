/*
 * Stateless RxJava Function inverting a Boolean; a null input throws NullPointerException when
 * unboxed.
 */
package com.drabenex.billingv2.infrastructure.service;

import io.reactivex.functions.Function;

final class NegatingMapper implements Function<Boolean, Boolean> {
    public static final NegatingMapper INSTANCE = new NegatingMapper();

    @Override
    public Boolean apply(Boolean it) {
        return !it;
    }
}
