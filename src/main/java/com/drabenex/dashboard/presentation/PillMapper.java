/*
 * Turns a dashboard feature description into its pill model. Piggy-bank features become a
 * PiggyBankPill, game-mode features become a GameModePill when the mapper can describe them, and
 * any other type yields null.
 */
package com.drabenex.dashboard.presentation;

import com.drabenex.dashboard.domain.FeatureInfo;
import com.drabenex.dashboard.domain.FeatureType;
import com.drabenex.dashboard.domain.GameModeInfo;
import com.drabenex.dashboard.domain.GameModePill;
import com.drabenex.dashboard.domain.PiggyBankPill;
import com.drabenex.dashboard.domain.Pill;

import kotlin.jvm.internal.Intrinsics;

public final class PillMapper {
    private final GameModeMapper gameModeMapper;

    public PillMapper(GameModeMapper gameModeMapper) {
        Intrinsics.checkParameterIsNotNull(gameModeMapper, "gameModeMapper");
        this.gameModeMapper = gameModeMapper;
    }

    public final Pill get(FeatureInfo featureInfo) {
        Intrinsics.checkParameterIsNotNull(featureInfo, "featureInfo");
        Pill pill = null;
        if (featureInfo.getType() == FeatureType.PiggyBank) {
            String name = featureInfo.getName();
            Integer progress = featureInfo.getProgress();
            // Missing progress counts as zero, so a piggy bank with null progress maps to
            // PiggyBankPill(name, 0).
            int progressValue = progress != null ? progress.intValue() : 0;
            pill = new PiggyBankPill(name, progressValue);
        } else if (GameModeMapper.INSTANCE.contains(featureInfo.getType())) {
            String name = featureInfo.getName();
            GameModeInfo info = gameModeMapper.get(featureInfo);
            // When the mapper returns null the pill stays null, so callers must handle null for
            // recognised game modes too.
            if (info != null) {
                pill = new GameModePill(name, info);
            }
        }

        return pill;
    }
}
