/*
 * Holds three private string constants, "&", "=" and "content", with no methods declared.
 */
package com.drabenex.preguntados.firebase;

public final class FcmMessagingServiceKt {
    private static final String REGULAR_EXPRESSION = "&";
    private static final String INNER_REGULAR_EXPRESSION = "=";
    private static final String CONTENT_KEY = "content";
}
