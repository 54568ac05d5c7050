package com.drabenex.preguntados.datasource.dto.enums;

/**
 * The outcome of a redeemed coupon: valid, valid with no prize, one more of a series, or the
 * series completed.
 */
public enum CouponResponse {
    CODE_VALID, CODE_WITHOUT_PRIZE, CODE_VALID_IN_PROGRESS, CODE_VALID_SERIAL_COMPLETED
}
