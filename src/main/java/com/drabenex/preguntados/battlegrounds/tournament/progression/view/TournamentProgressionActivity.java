/*
 * Hosts the tournament progression screen. On creation and on each new intent it asks the
 * presenter what to show, and the presenter calls back to put either the tower or the ranking
 * fragment into the main content area, or to report an error. The caller tag travels in the intent
 * extra "calling_activity" and is handed to the tower fragment. The shop manager is registered
 * from start to stop, and every activity result is also passed on to it.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.widget.Toast;

import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.gamescommon.shop.ShopManager_;
import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.battlegrounds.tournament.progression.TournamentProgressionContract;
import com.drabenex.preguntados.battlegrounds.tournament.progression.presenter.TournamentProgressionPresenter;
import com.drabenex.preguntados.battlegrounds.tournament.progression.ranking.view.RankingProgressionFragment;
import com.drabenex.preguntados.battlegrounds.tournament.progression.tower.view.TowerProgressionFragment;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.ActualBattlegroundRepositoryInstanceProvider;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.CachedRequestActualBattlegroundRepository;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class TournamentProgressionActivity extends BaseActivity implements TournamentProgressionContract.View {

    private TournamentProgressionPresenter presenter;
    private ShopManager shopManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate so that it is ready for onStart, which always runs after onCreate
        // and registers this activity with it.
        shopManager = ShopManager_.getInstance_(getApplicationContext());
        initPresenter();
        presenter.onActivityDisplayed();
    }

    private void initPresenter() {
        CachedRequestActualBattlegroundRepository battlegroundRepository = ActualBattlegroundRepositoryInstanceProvider.provide();
        // The null check keeps any existing presenter. In onCreate it is always null, so a new
        // presenter is built over the shared battleground repository.
        if (presenter == null) {
            presenter = new TournamentProgressionPresenter(this, battlegroundRepository);
        }
    }

    @Override
    public void showTowerProgression() {
        // Falls back to BATTLEGROUND_ROOM when the current intent carries no caller extra.
        int caller = getIntent().getIntExtra("calling_activity", TournamentProgressionActivity$CallingActivity.BATTLEGROUND_ROOM);
        showFragment(TowerProgressionFragment.newInstance(caller));
    }

    @Override
    public void showRankingProgression() {
        showFragment(RankingProgressionFragment.newInstance());
    }

    private void showFragment(Fragment fragment) {
        ActivityUtils.replaceFragment(this, fragment, R.id.mainContent);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
        // After the toast the user is sent to the battlegrounds room. This activity is not
        // finished here.
        startActivity(BattlegroundsRoomActivity.newIntent(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent must be replaced. With SINGLE_TOP a relaunch arrives here instead of
        // onCreate, and showTowerProgression reads the caller from getIntent(), so it has to see
        // the new extra and not the first one.
        setIntent(intent);
        presenter.onActivityDisplayed();
    }

    @Override
    protected void onStop() {
        // Unregistering mirrors the registration in onStart, so the shop manager holds this
        // activity only while it is started.
        shopManager.unRegisterActivity(this);
        super.onStop();
    }

    @Override
    protected void onStart() {
        shopManager.registerActivity(this);
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Every result goes to the shop manager, whatever the request code.
        shopManager.onActivityResult(requestCode, responseCode, data);
    }

    public static Intent newIntent(Context context, @TournamentProgressionActivity$CallingActivity int caller) {
        Intent intent = new Intent(context, TournamentProgressionActivity.class);
        // CLEAR_TOP finishes any activities above an existing instance in the task, and SINGLE_TOP
        // then delivers this intent to that instance's onNewIntent instead of creating a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("calling_activity", caller);
        return intent;
    }
}
