/*
 * An empty class with no members in this package.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.analytics;

public final class MissionsAnalyticsKt {}
