/*
 * String constants that name the referral sources for content events: writing, translating with
 * from and to variants, and rating. The private constructor leaves INSTANCE as the only object.
 */
package com.drabenex.preguntados.questionsfactory.core.analytics;

public final class Referral {
    public static final String VALUE_REFERAL_WRITE = "write";
    public static final String VALUE_REFERAL_TRANSLATE = "translate";
    public static final String VALUE_REFERAL_TRANSLATE_FROM = "translate_from";
    public static final String VALUE_REFERAL_TRANSLATE_TO = "translate_to";
    public static final String VALUE_REFERAL_RATE = "rate";
    public static final Referral INSTANCE = new Referral();

    private Referral() {
    }
}
