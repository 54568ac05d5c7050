/*
 * Tutorial state for the super-card step of the album tutorial. It supplies the fragment to show
 * and decides whether the step may appear by asking the gacha manager about the first locally
 * stored series. After this state the tutorial moves straight to FINISH_STEP, so it is the only
 * content step that leads to the end.
 */
package com.drabenex.preguntados.gacha.tutorial.album.states;

import android.content.Context;

import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.gacha.tutorial.album.AlbumTutorialStep;
import com.drabenex.preguntados.gacha.tutorial.album.fragments.AlbumTutorialNewSuperCardFragment;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;

import java.util.List;

public class AlbumTutorialNewSuperCardState extends TutorialState<AlbumTutorialStep> {

    private GachaManager mGachaManager;

    public AlbumTutorialNewSuperCardState(Context context) {
        super(context, AlbumTutorialStep.SUPER_CARD_STEP);
        // The manager is fetched once from GachaFactory when the state is built and reused for
        // every later readiness check.
        mGachaManager = GachaFactory.getGachaManager();
    }

    @Override
    public HolesTutorialFragment getNewFragment() {
        return AlbumTutorialNewSuperCardFragment.getNewFragment();
    }

    @Override
    public boolean isReadyToShow() {
        // The step is shown only when the check below passes, so with no local series it stays
        // hidden.
        return isSuperCardHideInFirstSerie();
    }

    public boolean isSuperCardHideInFirstSerie(){
        // Only the first series in the list is checked; later series never affect the result.
        List<GachaSerieDTO> localSeries = mGachaManager.getLocalSeries();
        // A null or empty list means nothing is loaded yet and yields false rather than an
        // exception.
        if(localSeries!=null && !localSeries.isEmpty()){
            // With series [A, B], the result depends only on whether A's super card is unlocked.
            boolean superCardUnlocked = mGachaManager.isSuperCardUnlocked(localSeries.get(0));
            if(superCardUnlocked){
                return true;
            }
        }
        return false;
    }

    @Override
    public AlbumTutorialStep getNextStep() {
        // The next step is always FINISH_STEP.
        return AlbumTutorialStep.FINISH_STEP;
    }
}
