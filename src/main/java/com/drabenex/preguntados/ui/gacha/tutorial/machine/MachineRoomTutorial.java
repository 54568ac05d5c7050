package com.drabenex.preguntados.ui.gacha.tutorial.machine;

import android.content.Context;

import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorial;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;

/**
 * Machine room part of the gacha tutorial, running from PUSH_MACHINE to TUTORIAL_FINISH with
 * SKIP_TUTORIAL as the skip target.
 */
public class MachineRoomTutorial extends HolesTutorial<MachineRoomStep> {

    public MachineRoomTutorial(Context context) {
        super(context, MachineRoomStep.class);
    }

    @Override
    protected IStateFactory<MachineRoomStep> createStateFactory() {
        // A fresh factory on each call; it has no state of its own.
        return new MachineRoomTutorialFactory();
    }

    @Override
    protected HolesTutorial<?> getParentTutorial() {
        return GachaFactory.getDashboardGachaTutorial();
    }

    @Override
    protected MachineRoomStep getLastStep() {
        return MachineRoomStep.TUTORIAL_FINISH;
    }

    @Override
    protected MachineRoomStep getFirstStep() {
        return MachineRoomStep.PUSH_MACHINE;
    }

    @Override
    protected MachineRoomStep getSkipStep() {
        return MachineRoomStep.SKIP_TUTORIAL;
    }

    @Override
    protected String getTutorialId() {
        return "tutorial-gacha";
    }

    /**
     * This key and the id above are separate strings; editing either changes what existing stored
     * or tracked values match.
     */
    @Override
    protected String getPreferenceKey() {
        return "machine_room_gacha_tutorial";
    }
}
