/*
 * Maps album tutorial steps to their states. Only SUPER_CARD_STEP gets one, an
 * AlbumTutorialNewSuperCardState built with the given context.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.album;

import android.content.Context;

import com.drabenex.preguntados.ui.gacha.tutorial.album.states.AlbumTutorialNewSuperCardState;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;

public class AlbumTutorialStateFactory implements IStateFactory<AlbumTutorialStep> {
    @Override
    public TutorialState<AlbumTutorialStep> createState(Context context, AlbumTutorialStep step) {
        TutorialState<AlbumTutorialStep> result = null;
        // SKIP_STEP and FINISH_STEP match no case, so result stays null and null is returned for
        // them. Switching on a null step throws a NullPointerException.
        switch (step) {
            case SUPER_CARD_STEP:
                result = new AlbumTutorialNewSuperCardState(context);
                break;
        }

        return result;
    }
}
