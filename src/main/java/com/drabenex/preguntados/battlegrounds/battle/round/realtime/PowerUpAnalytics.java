/*
 * Reports each power-up use as an analytics event and counts uses per battle. trackUsePowerUp maps
 * the power-up and category to fixed lowercase labels, sends the event, then raises the battle's
 * counter, which amountOfPowerUpsUsedInBattle reads.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.realtime;

import android.util.SparseIntArray;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.useranalytics.UserInfoAttributes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PowerUpAnalytics {

    public static final int INCREASE_BY_ONE = 1;
    /**
     * Static, so the counts are shared by every instance and last for the process. Keys are battle
     * ids cast to int, and absent keys read as 0.
     */
    private static SparseIntArray usedPowerUpsPerBattle = new SparseIntArray();

    private AnalyticsTracker analyticsTracker;

    public PowerUpAnalytics(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    void trackUsePowerUp(PowerUp powerUp, String category, long roomReferral, long battleId) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("PU_type", powerUpToAnalyticsValue(powerUp));
        attributes.add("question_category", categoryToAnalyticsValue(category));
        // Every event sent from this class is tagged with the rush game type.
        attributes.add("game_type", GameType.RUSH);
        attributes.add("room_referal", roomReferral);
        analyticsTracker.trackCustomEvent(PreguntadosUserInfoKey.GAMEPLAY_USE_POWER_UP, attributes);
        // The counter is raised only after the event is handed to the tracker. For example, a
        // first use in battle 7 moves its count from 0 to 1, and a second use moves it to 2.
        incrementUsage(battleId);
    }

    private static String categoryToAnalyticsValue(String category) {
        // Matching is exact and case-sensitive. ARTS becomes the singular "art", and any unlisted
        // value becomes "error".
        switch (category) {
            case "ARTS":
                return "art";
            case "ENTERTAINMENT":
                return "entertainment";
            case "GEOGRAPHY":
                return "geography";
            case "HISTORY":
                return "history";
            case "SCIENCE":
                return "science";
            case "SPORTS":
                return "sports";
            default:
                return "error";
        }
    }

    private static String powerUpToAnalyticsValue(PowerUp powerUp) {
        // Any name outside these four maps to "error".
        switch (powerUp.name()) {
            case BOMB:
                return "bomb";
            case DOUBLE_CHANCE:
                return "chance";
            case EXTRA_TIME:
                return "time";
            case SWAP_QUESTION:
                return "skip";
            default:
                return "error";
        }
    }

    public int amountOfPowerUpsUsedInBattle(long battleId) {
        return usedPowerUpsPerBattle.get((int) battleId, 0);
    }

    private void incrementUsage(long battleId) {
        int currentPowerUps = amountOfPowerUpsUsedInBattle(battleId);
        int newPowerUps = currentPowerUps + INCREASE_BY_ONE;
        usedPowerUpsPerBattle.put((int) battleId, newPowerUps);
    }

    /**
     * Source-retention annotation that serves only as a holder for game type label constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameType {
        String DUEL = "duel";
        String CLASSIC = "classic";
        String RUSH = "rush";
    }

}
