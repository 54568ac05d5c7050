/*
 * Turns second-chance button clicks and popup displays into custom user-analytics events. Both
 * methods read the nullable fields of their event, add an attribute only for each field that is
 * set, and send the result under a metric name from AdMetrics. They differ only in the event type
 * they read and the metric they use. The Android context used for sending comes from
 * AndroidComponentsFactory when the tracker is built, not from the factory's argument.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.secondchance;

import android.content.Context;

import com.drabenex.ads.AdPlacement;
import com.drabenex.preguntados.ads.v2.core.tracker.AdMetrics;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

public final class SecondChanceRewardProTracker implements SecondChanceRewardTracker {
    private final Context context = AndroidComponentsFactory.provideContext();

    /**
     * Maps the opponent flag to a label: true gives random and false gives friend.
     */
    private final String describeOpponent(boolean isRandom) {
        return isRandom ? "random" : "friend";
    }

    @Override
    public void clickedButton(ClickButtonEvent clickButtonEvent) {
        // Starts empty, so an event with every field null is still sent, just with no attributes.
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        Number gameId = clickButtonEvent.getGameId();
        if (gameId != null) {
            userInfoAttributes.add("game_id", gameId.longValue());
        }
        Boolean isCrownQuestion = clickButtonEvent.isCrownQuestion();
        if (isCrownQuestion != null) {
            userInfoAttributes.add("is_crown_question", isCrownQuestion.booleanValue());
        }
        Boolean opponent = clickButtonEvent.getOpponent();
        if (opponent != null) {
            userInfoAttributes.add("opponent", describeOpponent(opponent.booleanValue()));
        }
        AdPlacement placement = clickButtonEvent.getPlacement();
        if (placement != null) {
            // Sends the placement's string form from getPlacement, not the AdPlacement object.
            userInfoAttributes.add("placement", placement.getPlacement());
        }
        Number towerLevel = clickButtonEvent.getTowerLevel();
        if (towerLevel != null) {
            userInfoAttributes.add("tower_level", towerLevel.intValue());
        }
        // For a triviaRush event with tower level 3, the attributes are only placement and
        // tower_level 3.
        UserInfoAnalytics.trackCustomEvent(this.context, AdMetrics.Companion.getSECOND_CHANCE_PRO_CLICK_BUTTON(), userInfoAttributes);
    }

    @Override
    public void showPopup(ShowPopupEvent showPopupEvent) {
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        Number gameId = showPopupEvent.getGameId();
        if (gameId != null) {
            userInfoAttributes.add("game_id", gameId.longValue());
        }
        Boolean isCrownQuestion = showPopupEvent.isCrownQuestion();
        if (isCrownQuestion != null) {
            userInfoAttributes.add("is_crown_question", isCrownQuestion.booleanValue());
        }
        Boolean opponent = showPopupEvent.getOpponent();
        if (opponent != null) {
            userInfoAttributes.add("opponent", describeOpponent(opponent.booleanValue()));
        }
        AdPlacement placement = showPopupEvent.getPlacement();
        if (placement != null) {
            userInfoAttributes.add("placement", placement.getPlacement());
        }
        Number towerLevel = showPopupEvent.getTowerLevel();
        if (towerLevel != null) {
            userInfoAttributes.add("tower_level", towerLevel.intValue());
        }
        // Builds the same attribute set as clickedButton, and only the metric name differs, so the
        // two event kinds stay apart in analytics.
        UserInfoAnalytics.trackCustomEvent(this.context, AdMetrics.Companion.getGAMEPLAY_SECOND_CHANCE_PRO(), userInfoAttributes);
    }
}
