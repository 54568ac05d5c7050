/*
 * Base class for the dashboard gacha tutorial states, adding checks on the player's card slots
 * held by the gacha manager. A slot is in progress when it is equipped and still has time
 * remaining. It is ready to claim when it is equipped with exactly zero time remaining. Any other
 * status, or an index past the end of the list, gives false for both checks.
 */
package com.drabenex.preguntados.gacha.tutorial.dashboard.states;

import android.content.Context;

import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;

public abstract class DashboardGachaTutorialState extends TutorialState<DashboardGachaStep> {

    private GachaManager mGachaManager;

    public DashboardGachaTutorialState(final Context context, final DashboardGachaStep step) {
        super(context, step);
        mGachaManager = GachaFactory.getGachaManager();
    }

    protected boolean isSlotInProgress(final int cardSlotNumber) {
        boolean inProgress = false;
        // Bounds check: with two slots, index 2 returns false instead of throwing.
        if (mGachaManager.getMyCards().size() > cardSlotNumber) {
            GachaCardSlotDTO cardSlotDTO = mGachaManager.getMyCards().get(cardSlotNumber);
            inProgress = cardSlotDTO.getStatus().equals(GachaCardSlotStatus.EQUIPPED) && cardSlotDTO.getTimeRemaining() > 0L;
        }
        return inProgress;
    }

    protected boolean isSlotReadyToClaim(final int cardSlotNumber) {
        boolean readyToClaim = false;
        if (mGachaManager.getMyCards().size() > cardSlotNumber) {
            GachaCardSlotDTO cardSlotDTO = mGachaManager.getMyCards().get(cardSlotNumber);
            // A negative remaining time counts as neither ready nor in progress, since this check
            // needs exactly zero and the other needs more than zero.
            readyToClaim = cardSlotDTO.getStatus().equals(GachaCardSlotStatus.EQUIPPED) && cardSlotDTO.getTimeRemaining() == 0L;
        }
        return readyToClaim;
    }
}
