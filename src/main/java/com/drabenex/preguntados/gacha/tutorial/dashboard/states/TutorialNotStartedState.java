/*
 * Entry state of the dashboard gacha tutorial. It shows no fragment of its own and instead decides
 * whether the tutorial may start and which step comes first. Readiness is read from the data
 * source: the player needs at least one gem and the third card slot must be empty. The first step
 * is chosen from the slots that the gacha manager reports as ready to claim.
 */
package com.drabenex.preguntados.gacha.tutorial.dashboard.states;

import android.content.Context;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;

public class TutorialNotStartedState extends DashboardGachaTutorialState{

    private PreguntadosDataSource mPreguntadosDataSource;

    public TutorialNotStartedState(final Context context) {
        super(context, DashboardGachaStep.TUTORIAL_NOT_STARTED);
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
    }

    private boolean hasEnoughGems() {
        return mPreguntadosDataSource.getGems() >= 1;
    }

    public boolean isLastSlotFree() {
        boolean lastSlotIsFree = false;
        // With fewer than three slots this is false; index 2 is the third slot.
        if (mPreguntadosDataSource.getMyGachaCards().size() > 2) {
            lastSlotIsFree = mPreguntadosDataSource.getMyGachaCards().get(2).getStatus().equals(GachaCardSlotStatus.EMPTY);
        }
        return lastSlotIsFree;
    }

    @Override
    public boolean isReadyToShow() {
        return hasEnoughGems() && isLastSlotFree();
    }

    @Override
    public DashboardGachaStep getNextStep() {
        // The second slot is checked first, so when both slots are ready the tutorial starts at
        // SLOT_2_READY_TO_CLAIM. When neither slot is ready it goes straight to GET_MORE_CARDS.
        DashboardGachaStep step = DashboardGachaStep.GET_MORE_CARDS;
        if (isSlotReadyToClaim(1)) {
            step = DashboardGachaStep.SLOT_2_READY_TO_CLAIM;
        } else if (isSlotReadyToClaim(0)) {
            step = DashboardGachaStep.SLOT_1_READY_TO_CLAIM;
        }
        return step;
    }

    @Override
    public HolesTutorialFragment<?> getNewFragment() {
        // Null because this step has no screen; DashboardGachaTutorial.showGachaPanelTutorial
        // shows the panel's tutorial for it instead.
        return null;
    }
}
