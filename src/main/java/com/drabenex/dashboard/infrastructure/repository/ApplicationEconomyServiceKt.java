/*
 * Holds the "LIVES" currency type name as a private constant.
 */
package com.drabenex.dashboard.infrastructure.repository;

public final class ApplicationEconomyServiceKt {

    private static final String LIVES = "LIVES";

}
