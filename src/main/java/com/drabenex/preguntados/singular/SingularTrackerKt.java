/*
 * Holds the Singular API key and secret as private string constants.
 */
package com.drabenex.preguntados.singular;

public final class SingularTrackerKt {
    private static final String API_KEY = "YOUR_SINGULAR_API_KEY";
    private static final String SECRET = "YOUR_SINGULAR_SECRET";
}
