/*
 * Base for the machine room tutorial states, binding each to its step and giving subclasses checks
 * against player data. These cover the gem balance, whether a card slot is empty and whether the
 * machine's last card is new. The gacha manager and data source are fetched once, at construction.
 */
package com.drabenex.preguntados.ui.gacha.tutorial.machine.states;

import android.content.Context;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;

public abstract class MachineRoomTutorialState extends TutorialState<MachineRoomStep> {

    protected GachaManager gachaManager;
    protected PreguntadosDataSource dataSource;

    public MachineRoomTutorialState(Context initialContext, MachineRoomStep step) {
        super(initialContext,step);
        gachaManager = GachaFactory.getGachaManager();
        dataSource = PreguntadosDataSourceFactory.provideDataSource();
    }

    protected boolean hasEnoughGems(int gems) {
        return dataSource.getGems() >= gems;
    }

    protected boolean isCardSlotEmpty(int slot) {
        // A slot past the end of the list counts as not empty; for index 2 the list needs at least
        // 3 entries before the status is read.
        return dataSource.getMyGachaCards().size() > slot && dataSource.getMyGachaCards().get(slot).getStatus().equals(GachaCardSlotStatus.EMPTY);
    }

    protected boolean isLastMachineCardNew() {
        GachaCardDTO lastCard = gachaManager.getLastMachineCard();
        // No last card means false.
        return lastCard != null && lastCard.isNew();
    }

}
