/*
 * Tutorial state for SUPER_CARD_STEP. It takes the gacha manager from GachaFactory at construction
 * and shows a new AlbumTutorialNewSuperCardFragment each time one is requested. It reports itself
 * ready only when isSuperCardHideInFirstSerie holds. After it, the tutorial goes straight to
 * FINISH_STEP, since getNextStep names no other step.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.album.states;

import android.content.Context;

import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.gacha.tutorial.album.AlbumTutorialStep;
import com.drabenex.preguntados.gacha.tutorial.album.fragments.AlbumTutorialNewSuperCardFragment;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;

import java.util.List;

public class AlbumTutorialNewSuperCardState extends TutorialState<AlbumTutorialStep> {

    private GachaManager gachaManager;


    public AlbumTutorialNewSuperCardState(Context context) {
        super(context, AlbumTutorialStep.SUPER_CARD_STEP);
        // The manager is fetched once here, so every later readiness check queries this same
        // instance.
        gachaManager = GachaFactory.getGachaManager();
    }

    @Override
    public HolesTutorialFragment getNewFragment() {
        return AlbumTutorialNewSuperCardFragment.getNewFragment();
    }

    @Override
    public boolean isReadyToShow() {
        return isSuperCardHideInFirstSerie();
    }

    /**
     * Returns true only when local series exist and the super card of the first series is
     * unlocked. Null or empty series make the step not ready.
     */
    public boolean isSuperCardHideInFirstSerie() {
        List<GachaSerieDTO> localSeries = gachaManager.getLocalSeries();

        if (localSeries != null && !localSeries.isEmpty()) {
            // Only the first series in the list is checked. An unlocked super card in any later
            // series does not make the step ready.
            return gachaManager.isSuperCardUnlocked(localSeries.get(0));

        } else {
            return false;
        }
    }

    @Override
    public AlbumTutorialStep getNextStep() {
        return AlbumTutorialStep.FINISH_STEP;
    }
}
