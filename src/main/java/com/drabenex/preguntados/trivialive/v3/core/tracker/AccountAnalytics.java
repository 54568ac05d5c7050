/*
 * Reports account events, such as cash-outs with amount, currency, destination and outcome, and
 * screen views.
 */
package com.drabenex.preguntados.trivialive.v3.core.tracker;

public interface AccountAnalytics {
    void trackCashOut(double amount, String currency, String destination, boolean success, String message);

    void trackShowAccount(String source);

    void trackShowMenu();

    void trackShowRanking();
}
