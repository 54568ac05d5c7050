/*
 * Hosts the bonus roulette fragment for the game id in its launch Intent and ignores back presses.
 * After injection, the fragment from the presenter factory is added to mainContent only on first
 * creation. On recreation the fragment manager restores the existing fragment, so adding it again
 * would stack a second copy.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.preguntados.bonusroulette.infraestructure.injection.module.BonusRouletteInjector;
import com.drabenex.preguntados.bonusroulette.presentation.roulette.factory.BonusRoulettePresenterFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class BonusRouletteActivity extends BaseActivity{

    private static final String GAME_ID_EXTRA = "game_id_extra";

    public static Intent createIntent(Context context, long gameId){
        Intent intent = new Intent(context, BonusRouletteActivity.class);
        Bundle args = new Bundle();
        args.putLong(GAME_ID_EXTRA, gameId);
        intent.putExtras(args);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BonusRouletteInjector.getInstance().inject();
        if(savedInstanceState == null){
            // The game id is the one createIntent stored; Bundle.getLong yields 0 if it is
            // missing.
            ActivityUtils.addFragment(this, BonusRoulettePresenterFactory.createFragment(getIntent().getExtras().getLong(GAME_ID_EXTRA)), R.id.mainContent);
        }
    }

    @Override
    public void onBackPressed() {
        /**
         * Disabled back button
         */
    }

}
