/*
 * Carries the context of a second-chance popup being shown and is passed to
 * SecondChanceRewardProTracker.showPopup, which records only the non-null fields. Each mode
 * factory decides which fields are filled: classic sets the game id, crown-question flag, opponent
 * flag and placement. Single and singleModeTopics set only the placement, and triviaRush sets the
 * placement plus the tower level. Unlike in ClickButtonEvent, singleModeTopics here is reachable
 * only through Companion.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.secondchance;

import com.drabenex.ads.AdPlacement;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShowPopupEvent {
    public static final Companion Companion = new Companion(null);
    private final Long gameId;
    private final Boolean isCrownQuestion;
    /**
     * Opponent flag as passed by classic; the tracker reports true as random and false as friend.
     */
    private final Boolean opponent;
    private final AdPlacement placement;
    private final Integer towerLevel;

    public static final class Companion {

        private Companion() {
        }

        public final ShowPopupEvent classic(long gameId, boolean isCrownQuestion, boolean opponent) {
            // Mask 16 clears only the tower level, which is already null, so the game id, both
            // flags and the placement are kept.
            return new ShowPopupEvent(Long.valueOf(gameId), Boolean.valueOf(isCrownQuestion), Boolean.valueOf(opponent), AdPlacement.Companion.classic(), null, 16, null);
        }

        public final ShowPopupEvent single() {
            // Mask 23 sets bits 1, 2, 4 and 16, so every field except the placement ends up null.
            return new ShowPopupEvent(null, null, null, AdPlacement.Companion.single(), null, 23, null);
        }

        public final ShowPopupEvent singleModeTopics() {
            return new ShowPopupEvent(null, null, null, AdPlacement.Companion.singleModeTopics(), null, 23, null);
        }

        /** The trivia rush tournament's second chance: only the placement and the tower level. */
        public final ShowPopupEvent triviaRush(int towerLevel) {
            return new ShowPopupEvent(null, null, null, AdPlacement.Companion.triviaRush(), Integer.valueOf(towerLevel), 7, null);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private ShowPopupEvent(Long gameId, Boolean isCrownQuestion, Boolean opponent, AdPlacement placement, Integer towerLevel) {
        this.gameId = gameId;
        this.isCrownQuestion = isCrownQuestion;
        this.opponent = opponent;
        this.placement = placement;
        this.towerLevel = towerLevel;
    }

    public final Long getGameId() {
        return this.gameId;
    }

    public final Boolean getOpponent() {
        return this.opponent;
    }

    public final AdPlacement getPlacement() {
        return this.placement;
    }

    public final Integer getTowerLevel() {
        return this.towerLevel;
    }

    public final Boolean isCrownQuestion() {
        return this.isCrownQuestion;
    }

    // Each set bit in the mask replaces the matching argument with null
    ShowPopupEvent(Long l, Boolean bool, Boolean bool2, AdPlacement adPlacement, Integer num, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With mask 7 from triviaRush, bits 1, 2 and 4 clear the game id, crown flag and opponent,
        // while the placement and tower level pass through.
        this((i & 1) != 0 ? null : l, (i & 2) != 0 ? null : bool, (i & 4) != 0 ? null : bool2, (i & 8) != 0 ? null : adPlacement, (i & 16) != 0 ? null : num);
    }

    public static final ShowPopupEvent classic(long gameId, boolean isCrownQuestion, boolean opponent) {
        return Companion.classic(gameId, isCrownQuestion, opponent);
    }

    public static final ShowPopupEvent single() {
        return Companion.single();
    }

    public static final ShowPopupEvent triviaRush(int towerLevel) {
        return Companion.triviaRush(towerLevel);
    }
}
