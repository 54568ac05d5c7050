package com.drabenex.preguntados.economy.coins;

/**
 * Reports coin balance and movements to an analytics service.
 */
public interface CoinsAnalyticsService {

    /**
     *  Updates the user coins balance on the Analytics service.
     */
    void updateUserCoinsBalance(Coins coins);

    /**
     * Sends a new event telling how much coins were spent and in what.
     * @param amount Spent coins
     * @param source Describes how coins were spent
     */
    void trackSpent(long amount, String source);

    /**
     * Sends a new event telling how much coins were earned and how.
     * @param amount Earned coins
     * @param source Describes how coins were earned
     */
    void trackEarned(long amount, String source);
}
