/*
 * Defines the machine-room gacha tutorial, which opens at PUSH_MACHINE and ends at
 * TUTORIAL_FINISH. Its steps run PUSH_MACHINE, USE_CARD, EQUIP_CARD, TUTORIAL_FINISH through each
 * state's getNextStep, and the states come from the factory returned by createStateFactory.
 */
package com.drabenex.preguntados.gacha.tutorial.machine;

import android.content.Context;

import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorial;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;

public class MachineRoomTutorial extends HolesTutorial<MachineRoomStep> {

    /**
     * A fixed prefix shared by all instances and returned by getKeyPrefix; changing it makes the
     * tutorial use a different key.
     */
    private static final String sTutorialKey = "machine_room_gacha_tutorial";

    public MachineRoomTutorial(Context context) {
        super(context, MachineRoomStep.class);
    }

    @Override
    public IStateFactory<MachineRoomStep> createStateFactory() {
        return new MachineRoomTutorialFactory();
    }

    @Override
    public HolesTutorial<?> getPreviousTutorial() {
        // Chains this tutorial after the dashboard gacha tutorial that GachaFactory provides.
        return GachaFactory.getDashboardGachaTutorial();
    }

    @Override
    public MachineRoomStep getLastStep() {
        return MachineRoomStep.TUTORIAL_FINISH;
    }

    @Override
    public MachineRoomStep getInitialStep() {
        return MachineRoomStep.PUSH_MACHINE;
    }

    @Override
    public MachineRoomStep getSkipStep() {
        // SKIP_TUTORIAL is a separate step from TUTORIAL_FINISH and is not part of the getNextStep
        // chain.
        return MachineRoomStep.SKIP_TUTORIAL;
    }


    @Override
    public String getTutorialType() {
        return "tutorial-gacha";
    }

    @Override
    public String getKeyPrefix() {
        return sTutorialKey;
    }


}
