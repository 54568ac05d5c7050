/*
 * Builds a new pill view from a domain Pill. A piggy bank pill becomes a PiggyPillView showing its
 * progress. A game mode pill becomes a RoundShadowPill, with its game mode converted through
 * UiGameModeMapper.
 */
package com.drabenex.dashboard.presentation.viewmodel;

import android.content.Context;

import com.drabenex.dashboard.domain.GameModePill;
import com.drabenex.dashboard.domain.PiggyBankPill;
import com.drabenex.dashboard.domain.Pill;
import com.drabenex.dashboard.presentation.UiGameModeMapper;
import com.drabenex.dashboard.presentation.pills.PiggyPillView;
import com.drabenex.dashboard.presentation.pills.PillView;
import com.drabenex.dashboard.presentation.pills.RoundShadowPill;

import kotlin.NoWhenBranchMatchedException;

public final class PillViewMapper {

    /**
     * This is the single shared instance. The class holds no state, and the private constructor
     * stops any others being made.
     */
    public static final PillViewMapper INSTANCE = new PillViewMapper();

    private PillViewMapper() {}

    public final PillView get(Context context, Pill pill) {
        PillView pillView;
        if (pill instanceof PiggyBankPill) {
            PiggyPillView piggyPillView = new PiggyPillView(context, null, 0, 6, null);
            pillView = piggyPillView;
            piggyPillView.setProgress(((PiggyBankPill) pill).getProgress());
        } else if (pill instanceof GameModePill) {
            RoundShadowPill roundShadowPill = new RoundShadowPill(context, null, 0, 6, null);
            pillView = roundShadowPill;
            roundShadowPill.setGameMode(
                    UiGameModeMapper.INSTANCE.get(((GameModePill) pill).getGameMode()));
        } else {
            // Any Pill that is neither subtype ends here. So does a null pill, because instanceof
            // is false for null.
            throw new NoWhenBranchMatchedException();
        }
        return pillView;
    }
}
