/*
 * Defines the album gacha tutorial on top of the generic holes-tutorial framework. It supplies the
 * step enum, a factory that builds a state for each step, the first, last and skip steps, and the
 * identifiers used for tracking and stored keys. The flow starts at SUPER_CARD_STEP, ends at
 * FINISH_STEP, and jumps to SKIP_STEP when skipped.
 */
package com.drabenex.preguntados.gacha.tutorial.album;

import android.content.Context;

import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorial;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;

public class AlbumGachaTutorial extends HolesTutorial<AlbumTutorialStep> {

    /**
     * Returned as the key prefix, so keys saved by this tutorial are kept separate from those of
     * other tutorials.
     */
    private static final String sTutorialKey = "album_gacha_tutorial";

    public AlbumGachaTutorial(Context context) {
        super(context, AlbumTutorialStep.class);
    }

    @Override
    public IStateFactory<AlbumTutorialStep> createStateFactory() {
        // A new factory is returned on every call; it maps each AlbumTutorialStep to its state.
        return new AlbumTutorialStateFactory();
    }

    @Override
    public AlbumTutorialStep getLastStep() {
        return AlbumTutorialStep.FINISH_STEP;
    }

    @Override
    public AlbumTutorialStep getInitialStep() {
        return AlbumTutorialStep.SUPER_CARD_STEP;
    }

    @Override
    public AlbumTutorialStep getSkipStep() {
        return AlbumTutorialStep.SKIP_STEP;
    }

    @Override
    public String getTutorialType() {
        return "tutorial-gacha";
    }

    @Override
    public HolesTutorial<?> getPreviousTutorial() {
        // Returns this instance rather than a different tutorial, so the tutorial is its own
        // predecessor.
        return this;
    }

    @Override
    public String getKeyPrefix() {
        return sTutorialKey;
    }
}
