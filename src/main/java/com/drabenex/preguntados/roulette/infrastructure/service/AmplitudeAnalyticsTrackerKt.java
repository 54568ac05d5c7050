/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabenex.preguntados.roulette.infrastructure.service;

public final class AmplitudeAnalyticsTrackerKt {}
