/*
 * Holds the tracker name "Singular" as a private constant.
 */
package com.drabenex.preguntados.analytics.singular;

public final class SingularTrackerAdapterKt {
    private static final String TRACKER_NAME = "Singular";
}
