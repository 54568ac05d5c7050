/*
 * Maps an album tutorial step to a new tutorial state built from the given context. Only the
 * super-card step has a state; every other step gets null, and a null step throws
 * NullPointerException in the switch.
 */
package com.drabenex.preguntados.gacha.tutorial.album;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.album.states.AlbumTutorialNewSuperCardState;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;

public class AlbumTutorialStateFactory implements IStateFactory<AlbumTutorialStep> {

    @Override
    public TutorialState<AlbumTutorialStep> createState(Context context, AlbumTutorialStep step) {
        TutorialState<AlbumTutorialStep> state;

        switch (step) {
            case SUPER_CARD_STEP:
                state = new AlbumTutorialNewSuperCardState(context);
                break;
            default:
                state = null;
        }

        return state;
    }
}
