/*
 * Singleton that turns a feature's FeatureType into a GameMode and wraps it with the feature's
 * notification count and name. Both public methods rely on the single table in toGameMode, so
 * contains and get always agree on which types have a mode.
 */
package com.drabenex.dashboard.presentation;

import com.drabenex.dashboard.domain.FeatureInfo;
import com.drabenex.dashboard.domain.FeatureType;
import com.drabenex.dashboard.domain.GameMode;
import com.drabenex.dashboard.domain.GameModeInfo;

import kotlin.NoWhenBranchMatchedException;

public final class GameModeMapper {

    public final static GameModeMapper INSTANCE = new GameModeMapper();

    private GameModeMapper() {
    }

    /**
     * True for every current type except PiggyBank, whose mapping is null.
     */
    public final boolean contains(FeatureType feature) {
        return (INSTANCE.toGameMode(feature) != null);
    }

    public final GameModeInfo get(FeatureInfo feature) {
        GameModeInfo.Companion companion = GameModeInfo.Companion;
        GameMode gameMode = toGameMode(feature.getType());
        if (gameMode != null) {
            // For a Ladder feature, this yields a GameModeInfo holding GameMode.TreasureMine
            // together with the feature's count and name.
            return new GameModeInfo(gameMode, feature.getNotificationCount(), feature.getName());
        } else {
            // Reached for PiggyBank, so callers should check contains first, as findGameModes
            // does.
            return null;
        }
    }

    /**
     * A FeatureType added without a case here falls to the default and throws NoWhenBranchMatchedException, so new types
     * must be mapped or return null explicitly.
     */
    private GameMode toGameMode(FeatureType gameType) {
        // A null gameType makes the switch throw NullPointerException before any case is checked.
        switch (gameType) {
            case Classic:
                return GameMode.Classic;

            case Triviathon:
                return GameMode.Triviathon;

            case DailyQuestion:
                return GameMode.DailyQuestion;

            case Triviatopics:
                return GameMode.Triviatopics;

            case Ladder:
                return GameMode.TreasureMine;

            case PiggyBank:
                return null;

            case Survival:
                return GameMode.Survival;

            case CrownLeague:
                return GameMode.CrownLeague;

            case Missions:
                return GameMode.Missions;

            case ElreRio:
                return GameMode.ElreRio;

            case TugOfWar:
                return GameMode.TugOfWar;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
