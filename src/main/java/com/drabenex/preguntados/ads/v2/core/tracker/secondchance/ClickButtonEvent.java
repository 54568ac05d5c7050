/*
 * Carries the context of a click on the second-chance button for
 * SecondChanceRewardProTracker.clickedButton. Every field is nullable, and each game-mode factory
 * fills only the fields that mode has. Classic sets the game id, crown-question flag, opponent
 * flag and placement. Single and singleModeTopics set only the placement, and triviaRush sets the
 * placement and tower level. The tracker leaves out any field that is null.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.secondchance;

import com.drabenex.ads.AdPlacement;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClickButtonEvent {
    public static final Companion Companion = new Companion(null);
    /**
     * Null in every mode except classic, and the same holds for isCrownQuestion and opponent.
     */
    private final Long gameId;
    private final Boolean isCrownQuestion;
    private final Boolean opponent;
    private final AdPlacement placement;
    private final Integer towerLevel;

    public static final class Companion {

        private Companion() {
        }

        public final ClickButtonEvent classic(long gameId, boolean isCrownQuestion, boolean opponent) {
            // Mask 16 nulls only the tower level, which is already null here, so the four given
            // values are kept.
            return new ClickButtonEvent(Long.valueOf(gameId), Boolean.valueOf(isCrownQuestion), Boolean.valueOf(opponent), AdPlacement.Companion.classic(), null, 16, null);
        }

        public final ClickButtonEvent single() {
            // Mask 23 is 1+2+4+16, which nulls the game id, crown flag, opponent and tower level,
            // so the placement is the only field set.
            return new ClickButtonEvent(null, null, null, AdPlacement.Companion.single(), null, 23, null);
        }

        public final ClickButtonEvent singleModeTopics() {
            return new ClickButtonEvent(null, null, null, AdPlacement.Companion.singleModeTopics(), null, 23, null);
        }

        /** The trivia rush tournament's second chance: only the placement and the tower level. */
        public final ClickButtonEvent triviaRush(int towerLevel) {
            return new ClickButtonEvent(null, null, null, AdPlacement.Companion.triviaRush(), Integer.valueOf(towerLevel), 7, null);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private ClickButtonEvent(Long gameId, Boolean isCrownQuestion, Boolean opponent, AdPlacement placement, Integer towerLevel) {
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
    ClickButtonEvent(Long l, Boolean bool, Boolean bool2, AdPlacement adPlacement, Integer num, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, triviaRush passes mask 7, which clears the first three arguments and keeps
        // the placement and tower level.
        this((i & 1) != 0 ? null : l, (i & 2) != 0 ? null : bool, (i & 4) != 0 ? null : bool2, (i & 8) != 0 ? null : adPlacement, (i & 16) != 0 ? null : num);
    }

    public static final ClickButtonEvent classic(long gameId, boolean isCrownQuestion, boolean opponent) {
        return Companion.classic(gameId, isCrownQuestion, opponent);
    }

    public static final ClickButtonEvent single() {
        return Companion.single();
    }

    public static final ClickButtonEvent singleModeTopics() {
        return Companion.singleModeTopics();
    }

    public static final ClickButtonEvent triviaRush(int towerLevel) {
        return Companion.triviaRush(towerLevel);
    }
}
