/*
 * Shows the duel results for a GameDTO passed in the intent, through a DuelModeResultsFragment,
 * and answers that fragment's callbacks. Those are opening a player's profile, sharing a rendered
 * view of the result, reloading the game in the background, and starting a rematch with the other
 * players. Services and the game are set before super.onCreate, so createMainFragment already
 * finds game in place if it runs during creation. The shop manager is registered only between
 * onStart and onStop.
 */
package com.drabenex.preguntados.ui.game.duelmode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.analyticsevent.ProfileEvent;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.gamescommon.shop.ShopManager_;
import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.DuelPlayerDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.profile.ProfileActivity;
import com.drabenex.preguntados.sharing.DuelModeView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;
import com.drabenex.preguntados.ui.newgame.duelmode.NewDuelModeActivity;
import com.drabenex.tools.navigation.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DuelModeResultsActivity extends BaseFragmentActivity implements DuelModeResultsFragment.Callbacks {

    /**
     * Package-private so DuelModeResultsActivity$1 can use dataSource and replace game after a
     * refresh.
     */
    PreguntadosDataSource dataSource;
    GameDTO game;

    private ShareServiceAdapter shareAdapter;
    private CredentialsManager credentialsManager;
    private ShopManager shopManager;

    public static Intent getIntent(Context context, GameDTO game) {
        Intent intent = new Intent(context, DuelModeResultsActivity.class);
        intent.putExtra("GAME_DTO_EXTRA", game);
        return intent;
    }

    private void initServices() {
        shareAdapter = ShareServiceAdapterFactory.create(this);
        credentialsManager = CredentialsManager_.getInstance_(this);
        dataSource = PreguntadosDataSourceFactory.provideDataSource();
        shopManager = ShopManager_.getInstance_(this);
    }

    private void loadGameFromIntent() {
        game = (GameDTO) getIntent().getSerializableExtra("GAME_DTO_EXTRA");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both steps come before super.onCreate, so the base class never runs with game or the
        // services unset.
        initServices();
        loadGameFromIntent();

        super.onCreate(savedInstanceState);
    }

    @Override
    public Fragment createMainFragment() {
        return DuelModeResultsFragment.getNewFragment(game);
    }

    @Override
    public void onStart() {
        // Registration here is paired with unregistration in onStop, so the shop manager only
        // holds this activity while it is started.
        shopManager.registerActivity(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        shopManager.unRegisterActivity(this);
        super.onStop();
    }

    @Override
    public void onGoToProfile(Long userId) {
        // userId is unboxed, so it must not be null.
        startActivity(ProfileActivity.getIntent(DuelModeResultsActivity.this, userId.longValue(), ProfileEvent.ProfileEventFrom.DUEL_RESULT.toString()));
    }

    @Override
    public void onShareResult() {
        // A new DuelModeView is built from the current game on the application context on every
        // share, so a refreshed game shares its latest state.
        DuelModeView viewToShare = new DuelModeView(getApplicationContext(), game);
        shareAdapter.share(viewToShare, new ShareContent("duel"));
    }

    @Override
    public void onRefreshResults() {
        // Reloading uses the current game's id, and the task swaps in the new game asynchronously.
        fetchGame(game.getId());
    }

    @Override
    public void onPlayAgain(String name, Language language, List<DuelPlayerDTO> users) {
        GetLives getLives = LivesInstanceProvider.provideGetLivesAction();
        // Lives are checked synchronously on the calling thread with blockingGet before anything
        // starts.
        Lives lives = getLives.execute().blockingGet();
        if (lives.hasLivesToPlay()) {
            ArrayList<UserDTO> opponentsUsers = new ArrayList<>();
            // Every player whose id differs from the logged-in user becomes an opponent; for
            // example, players 7, 12 and 15 with user 12 give opponents 7 and 15.
            for (DuelPlayerDTO playerDTO : users) {
                if (playerDTO.getId().longValue() != credentialsManager.getUserId()) {
                    opponentsUsers.add(playerDTO);
                }
            }
            startActivity(NewDuelModeActivity.getIntent(this, name, language, opponentsUsers, "play_again"));
            // The results screen closes after the new duel screen is started.
            finish();
        } else {
            // Without lives, only the out-of-lives dialog is shown and this screen stays open.
            PreguntadosDialogManager
                    .showDashboardOutOfLivesDialog(DuelModeResultsActivity.this);
        }

    }

    private void fetchGame(long id) {
        // Each call creates and runs a new task, and concurrent calls are not guarded.
        new DuelModeResultsActivity$1(this, id).execute(this);
    }
}
