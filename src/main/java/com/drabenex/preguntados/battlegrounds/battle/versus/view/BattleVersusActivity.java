/*
 * Hosts the versus screen. On first creation it adds a BattleVersusFragment built from the
 * Battleground passed through newIntent; on recreation it relies on the restored fragment. The
 * fragment sets two flags here: one blocks the back button, and the other is saved with the
 * instance state and makes the next onStart open the battlegrounds room and finish.
 */
package com.drabenex.preguntados.battlegrounds.battle.versus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class BattleVersusActivity extends BaseActivity {

    public static final String MUST_FINISH_THE_BATTLE_KEY = "must_finish_the_battle";

    private boolean backEnabled;
    private boolean returnToBattlegroundsRoomWhenStop;

    /**
     * The extra key must match the one read in onCreate, which assumes the activity was started
     * through this method.
     */
    public static Intent newIntent(Context context, Battleground battleground) {
        Intent intent = new Intent(context, BattleVersusActivity.class);
        intent.putExtra("battleground_extra", battleground);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backEnabled = true;
        returnToBattlegroundsRoomWhenStop = false;
        // The fragment is added only when there is no saved state, because on recreation the
        // fragment manager already restores the existing one.
        if (savedInstanceState == null) {
            Fragment fragment = BattleVersusFragment.newInstance((Battleground) getIntent().getExtras().getSerializable("battleground_extra"));
            ActivityUtils.addFragment(this, fragment, R.id.mainContent);
        } else {
            returnToBattlegroundsRoomWhenStop = savedInstanceState.getBoolean(MUST_FINISH_THE_BATTLE_KEY);
        }
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    public void setOnBackEnabled(boolean isEnabled){
        this.backEnabled = isEnabled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(MUST_FINISH_THE_BATTLE_KEY, returnToBattlegroundsRoomWhenStop);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every start, including a return from the background, so once the flag is
        // set the user lands in the room instead of back here.
        if (returnToBattlegroundsRoomWhenStop) {
            startActivity(BattlegroundsRoomActivity.newIntent(this, true));
            finish();
        }
    }

    public void setReturnToBattlegroundsRoomWhenStop (boolean mustFinish) {
        returnToBattlegroundsRoomWhenStop = mustFinish;
    }
}
