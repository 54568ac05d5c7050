/*
 * Hosts the versus fragment. newIntent packs the battleground, and optionally the level and
 * second-chance flag, into intent extras; onCreate forwards them to a new BattleVersusFragment on
 * first creation only. The back key is swallowed, so the fragment's own finish calls, made after
 * an error or on launching the battle round, are what close this screen.
 */
package com.drabenex.preguntados.battlegrounds.tournament.versus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class BattleVersusActivity extends BaseActivity {

    private static final String EXTRA_BATTLEGROUND = "battleground_extra";
    private static final String ACTUAL_LEVEL = "actual_level_extra";
    private static final String HAS_SECOND_CHANCE = "has_second_chance";


    public static Intent newIntent(Context context, TournamentBattleground battleground, int actualLevel, boolean hasSecondChance) {
        Intent versusIntent = new Intent(context, BattleVersusActivity.class);
        versusIntent.putExtra(EXTRA_BATTLEGROUND, battleground);
        versusIntent.putExtra(ACTUAL_LEVEL, actualLevel);
        versusIntent.putExtra(HAS_SECOND_CHANCE, hasSecondChance);
        return versusIntent;
    }

    /**
     * Carries only the battleground, so the level reads back as 0 and the second-chance flag as
     * false in addInitialFragment.
     */
    public static Intent newIntent(Context context, TournamentBattleground battleground) {
        Intent versusIntent = new Intent(context, BattleVersusActivity.class);
        versusIntent.putExtra(EXTRA_BATTLEGROUND, battleground);
        return versusIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate on mainContent.
        if (savedInstanceState == null) {
            addInitialFragment();
        }
    }

    private void addInitialFragment() {
        // getExtras is non-null here because both newIntent variants put the battleground extra.
        // Missing level and flag extras fall back to 0 and false.
        TournamentBattleground battleground = (TournamentBattleground) getIntent().getExtras().getSerializable(EXTRA_BATTLEGROUND);
        int actualLevel = getIntent().getExtras().getInt(ACTUAL_LEVEL);
        boolean hasSecondChance = getIntent().getExtras().getBoolean(HAS_SECOND_CHANCE);

        Fragment fragment = BattleVersusFragment.newInstance(battleground, actualLevel, hasSecondChance);
        ActivityUtils.addFragment(this, fragment, R.id.mainContent);
    }

    /**
     * Because super is not called, the back key never finishes this activity.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
