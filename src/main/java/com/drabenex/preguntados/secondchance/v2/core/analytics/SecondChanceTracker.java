/*
 * Contract for reporting a free second-chance balance event.
 */
package com.drabenex.preguntados.secondchance.v2.core.analytics;

public interface SecondChanceTracker {

    void trackFreeSecondChanceBalance(BalanceSecondChanceTrackerEvent event);
}
