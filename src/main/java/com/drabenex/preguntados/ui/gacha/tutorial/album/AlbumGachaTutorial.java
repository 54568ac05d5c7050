/*
 * Configures a hole-style tutorial for the gacha album over the AlbumTutorialStep values. It
 * starts at SUPER_CARD_STEP, ends at FINISH_STEP and names SKIP_STEP as its skip step. Step states
 * come from AlbumTutorialStateFactory, and the key prefix and tutorial type are fixed strings
 * handed to the base class.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.album;

import android.content.Context;

import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorial;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;

public class AlbumGachaTutorial extends HolesTutorial<AlbumTutorialStep> {

    public AlbumGachaTutorial(Context context) {
        super(context,AlbumTutorialStep.class);
    }

    @Override
    public String getKeyPrefix() {
        return "album_gacha_tutorial";
    }

    @Override
    public String getTutorialType() {
        return "tutorial-gacha";
    }

    @Override
    public HolesTutorial<?> getPreviousTutorial() {
        return this;
    }

    @Override
    public IStateFactory<AlbumTutorialStep> createStateFactory() {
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

}
