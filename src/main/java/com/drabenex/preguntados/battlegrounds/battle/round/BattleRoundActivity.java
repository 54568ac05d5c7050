/*
 * Hosts one battle round and switches between the roulette, question and round-result fragments in
 * a single container. A fresh start shows the roulette. A new intent delivered to the running
 * instance swaps back to the roulette with a fade. The round presenter is bound in onStart and
 * unbound in onStop. Through it, the activity can send the player to the battleground room, or, on
 * an unknown error, show a toast and return to the room.
 */
package com.drabenex.preguntados.battlegrounds.battle.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.drabenex.preguntados.battlegrounds.battle.round.question.view.BattleQuestionFragment;
import com.drabenex.preguntados.battlegrounds.battle.round.result.view.BattleRoundResultFragment;
import com.drabenex.preguntados.battlegrounds.battle.round.roulette.view.BattleRouletteFragment;
import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class BattleRoundActivity extends BaseActivity implements RoundContract$View {

    public static final String SHOW_FINISH_BATTLE_MESSAGE_KEY = "show_battle_finished_message";

    private RoundContract$Presenter presenter;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BattleRoundActivity.class);
        // SINGLE_TOP makes a relaunch while this activity is on top arrive in onNewIntent instead
        // of creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped on recreation so the restored fragment is not covered by a second roulette.
        if (savedInstanceState == null) {
            showRouletteView();
        }
        // Keeps the display awake during the round. The flag is set on every creation, including
        // recreation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A new presenter is made on every onCreate, so a recreated activity starts with no
        // pending navigation. It exists before onStart binds it.
        createPresenter();
    }

    private void showRouletteView() {
        ActivityUtils.addFragment(this, BattleRouletteFragment.newInstance(), R.id.mainContent);
    }

    private void createPresenter() {
        presenter = new BattleRoundPresenter();
    }

    @Override
    public void onBackPressed() {
        /* Blocking back */
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later relaunch of this activity starts the next round back at the roulette.
        replaceWithRouletteView();
    }

    private void replaceWithRouletteView() {
        ActivityUtils.replaceFragment(this, BattleRouletteFragment.newInstance(), R.id.mainContent, R.anim.alpha_fade_in, R.anim.alpha_fade_out);
    }

    public void navigateToPostQuestionView() {
        ActivityUtils.replaceFragment(this, BattleRoundResultFragment.newInstance(), R.id.mainContent, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void navigateToQuestionView() {
        ActivityUtils.replaceFragment(this, BattleQuestionFragment.newInstance(), R.id.mainContent, R.anim.header_slide_down, R.anim.alpha_fade_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindPresenter();
    }

    private void unbindPresenter() {
        presenter.unbindView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindPresenter();
    }

    private void bindPresenter() {
        presenter.bindView(this);
    }

    @Override
    public void goToBattleground() {
        // finish closes the round so back navigation from the room does not return to it.
        Intent intent = BattlegroundsRoomActivity.newIntent(this, true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onUnknownError() {
        // The error path uses the room intent without the extra flag, and it also finishes this
        // screen.
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
        Intent intent = BattlegroundsRoomActivity.newIntent(this);
        startActivity(intent);
        finish();
    }
}
