/*
 * Provides the base for the machine-room tutorial states. Each state takes the gacha manager and
 * the data source once, when it is constructed. Subclasses combine the helper predicates below in
 * isReadyToShow to decide whether their step can appear.
 */
package com.drabenex.preguntados.gacha.tutorial.machine.states;

import android.content.Context;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;

public abstract class MachineRoomTutorialState extends TutorialState<MachineRoomStep> {

    protected GachaManager mGachaManager;
    protected PreguntadosDataSource mPreguntadosDataSource;

    public MachineRoomTutorialState(Context context, MachineRoomStep step) {
        super(context, step);
        mGachaManager = GachaFactory.getGachaManager();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
    }

    /**
     * The comparison is inclusive, so 1 gem with gemsAmount 1 counts as enough, while 0 gems does
     * not.
     */
    protected boolean hasEnoughGems(int gemsAmount) {
        return mPreguntadosDataSource.getGems() >= gemsAmount;
    }

    /**
     * Checks that the slot at the given index exists and is empty.
     */
    protected boolean isSlotEmpty(int slotId) {
        // The size check runs first and short-circuits, so get is only reached when the list is
        // long enough; slotId 2 needs at least three cards. The list is fetched twice, once for
        // each check.
        return mPreguntadosDataSource.getMyGachaCards().size() > slotId && mPreguntadosDataSource.getMyGachaCards().get(slotId).getStatus().equals(GachaCardSlotStatus.EMPTY);
    }

    protected boolean isLastMachineCardNew(){
        GachaCardDTO card = mGachaManager.getLastMachineCard();
        // A null last card counts as not new, so the steps that use this return false when no card
        // has been drawn yet.
        return card != null && card.isNew();
    }

}
