/*
 * Hosts the battlegrounds room fragment and registers the activity with ShopManager between
 * onStart and onStop. Activity results are forwarded to ShopManager. A relaunch carrying the
 * finished-battle flag shows an accept dialog and clears the battlegrounds cache.
 */
package com.drabenex.preguntados.battlegrounds.room.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.gamescommon.shop.ShopManager_;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.CachedBattlegroundsRepository;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

public class BattlegroundsRoomActivity extends BaseActivity {

    public static final String BATTLE_KILLED_MESSAGE_TAG = "battle_killed_message";

    private ShopManager shopManager;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BattlegroundsRoomActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task, removing activities
        // above it and delivering the intent to onNewIntent instead of creating a new activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent newIntent(Context context, boolean showFinishedMessage) {
        Intent intent = new Intent(context, BattlegroundsRoomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle args = new Bundle();
        // This extra is read only in onNewIntent, so it has effect only when an instance already
        // exists.
        args.putBoolean("show_battle_finished_message", showFinishedMessage);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopManager = ShopManager_.getInstance_(this);

        // After recreation the fragment manager restores the fragment, so it is added only on a
        // fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragment(this, BattlegroundsRoomFragment.newInstance(), R.id.mainContent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("show_battle_finished_message", false)) {
            String title = getString(R.string.rush_error_title_04);
            String message = getString(R.string.rush_error_main_04);
            String positiveOptionText = getString(R.string.accept);
            AcceptDialogFragment.newFragment(title, message, positiveOptionText, null).show(getSupportFragmentManager(), BATTLE_KILLED_MESSAGE_TAG);
            // The flag is removed so the same intent cannot show the dialog again, and the cache
            // is cleared so battlegrounds reload fresh.
            intent.removeExtra("show_battle_finished_message");
            CachedBattlegroundsRepository.cleanCache();
        }
    }

    @Override
    protected void onStop() {
        // Unregistering here pairs with the registration in onStart.
        shopManager.unRegisterActivity(this);
        super.onStop();
    }

    @Override
    protected void onStart() {
        shopManager.registerActivity(this);
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets ShopManager handle results of flows it started from this activity.
        shopManager.onActivityResult(requestCode, resultCode, data);
    }
}
