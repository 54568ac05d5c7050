package com.drabenex.preguntados.dailyquestion.v3.core.action;

/**
 * Thrown by ReplayDailyQuestion when the credits balance is below the replay price.
 */
public final class NoEnoughCreditsToReplay extends RuntimeException {
}
