/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabenex.preguntados.dashboard.infrastructure.analytics;

public final class AmplitudeAnalyticsTrackerKt {}
