/*
 * Screen hosting the bonus roulette for one game. newIntent stores the game id as an extra, and
 * onCreate runs the injector and then, only on first creation, reads that id back and adds the
 * roulette fragment to the main content container.
 */
package com.drabenex.preguntados.bonusroulette.v1.presentation.roulette.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.preguntados.bonusroulette.v1.infrastructure.b.BonusRouletteInjector;
import com.drabenex.preguntados.bonusroulette.v1.presentation.a.BonusRouletteFragments;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.FragmentUtils;

public class BonusRouletteActivity extends BaseActivity {

    private static final String GAME_ID = "game_id_extra";

    public static Intent newIntent(Context context, long gameId) {
        Intent intent = new Intent(context, BonusRouletteActivity.class);
        Bundle extras = new Bundle();
        extras.putLong(GAME_ID, gameId);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BonusRouletteInjector.getInstance().inject();
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if(savedInstanceState == null) {
            // getLong returns 0 when the key is absent, for example when the intent was not built
            // through newIntent.
            long gameId = getIntent().getExtras().getLong(GAME_ID);
            FragmentUtils.addFragment(this, BonusRouletteFragments.newInstance(gameId), R.id.mainContent);
        }

    }

    // Back navigation is disabled while the roulette is shown.
    @Override
    public void onBackPressed() {

    }
}
