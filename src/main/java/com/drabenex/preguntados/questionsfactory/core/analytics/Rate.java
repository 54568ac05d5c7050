/*
 * String constants that name rating outcomes for analytics; the private constructor leaves
 * INSTANCE as the only object.
 */
package com.drabenex.preguntados.questionsfactory.core.analytics;

public final class Rate {

    public static final String LIKE = "like";
    public static final String DISLIKE = "dislike";
    public static final String REPORT = "report";
    public static final Rate INSTANCE = new Rate();

    private Rate() {
    }

}
