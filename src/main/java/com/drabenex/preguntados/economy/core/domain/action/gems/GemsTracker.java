/*
 * Receives gem earn and spend amounts together with their referral.
 */
package com.drabenex.preguntados.economy.core.domain.action.gems;

public interface GemsTracker {

    void trackEarned(int amount, String referral);
    void trackSpent(int amount, String referral);
}
