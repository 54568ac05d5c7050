package com.drabenex.preguntados.trivialive.core.analytics

/**
 * Trivia live v1's analytics, as its game screen's view model takes it (it tracks nothing through it yet).
 */
interface AnalyticsService
