/*
 * Implements the category screen's callbacks with empty bodies, so each of its three events is
 * accepted and ignored.
 */
package com.drabenex.preguntados.ui.game.category;

import com.drabenex.preguntados.datasource.dto.GameDTO;

public class CategoryDummyCallback implements CategoryFragment.Callbacks {

    @Override
    public void onFullCharges(GameDTO game) {

    }

    @Override
    public void onWheelCategoryChosen(GameDTO game) {

    }

    @Override
    public void onAcceptDuel(GameDTO game) {

    }
}
