/*
 * Unchecked error that ReplayDailyQuestion raises when the balance is below the replay price.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

public final class NoEnoughCreditsToReplay extends RuntimeException {
}
