package com.drabenex.preguntados.utils;

import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.ui.dashboard.DashboardFragment;

/**
 * The list dashboard's callbacks while it is not attached to an activity: they do nothing and
 * handle no notification.
 */
public class DummyCallbacks implements DashboardFragment.Callbacks {

    @Override
    public void onAskGameConfirmation(GameDTO gameDTO) {
    }

    @Override
    public void onOpenGame(GameDTO gameDTO) {
    }

    @Override
    public void onSelectGame(GameDTO gameDTO) {
    }

    @Override
    public boolean handledNotification() {
        return false;
    }
}
