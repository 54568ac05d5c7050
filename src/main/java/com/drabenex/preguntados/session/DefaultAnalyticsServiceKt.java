/*
 * Holds the attribute name for the installation id as a private constant.
 */
package com.drabenex.preguntados.session;

public final class DefaultAnalyticsServiceKt {
    private static final String ATTRIBUTE_INSTALLATION_ID = "installation_id";
}
