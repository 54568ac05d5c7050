/*
 * Plugs the machine room steps into the generic holes tutorial. It supplies the factory that turns
 * each step into a state, the start, finish and skip steps, a tutorial type string and a key
 * prefix. It also points back to the dashboard gacha tutorial as the previous one.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.machine;

import android.content.Context;

import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorial;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;

public class MachineRoomTutorial extends HolesTutorial<MachineRoomStep> {

    public MachineRoomTutorial(Context context) {
        // Passes the enum class along with the context, which ties the base tutorial to
        // MachineRoomStep.
        super(context, MachineRoomStep.class);
    }

    @Override
    public IStateFactory<MachineRoomStep> createStateFactory() {
        return new MachineRoomTutorialFactory();
    }

    @Override
    public HolesTutorial<?> getPreviousTutorial() {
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
        return MachineRoomStep.SKIP_TUTORIAL;
    }

    @Override
    public String getTutorialType() {
        return "tutorial-gacha";
    }

    @Override
    public String getKeyPrefix() {
        return "machine_room_gacha_tutorial";
    }
}
