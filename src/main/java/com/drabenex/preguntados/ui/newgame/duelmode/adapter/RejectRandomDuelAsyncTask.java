package com.drabenex.preguntados.ui.newgame.duelmode.adapter;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.classic.single.infrastructure.ApiClassicGameService;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.toggles.IsToggleEnabled;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Rejects a duel that the player created and is leaving before playing it, with a loading dialog,
 * and closes the setup screen once the server has it. The game is rejected through the data source
 * (which also updates the dashboard's games); the toggle check and the classic answers service that
 * the caller hands in take no part in a rejection.
 */
public class RejectRandomDuelAsyncTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Object> {

    private final GameDTO duel;
    private final PreguntadosDataSource dataSource;

    public RejectRandomDuelAsyncTask(String loadingMessage, GameDTO duel, PreguntadosDataSource dataSource,
                                     IsToggleEnabled isToggleEnabled, ApiClassicGameService classicGameService,
                                     CredentialsManager credentialsManager) {
        super(loadingMessage);
        this.duel = duel;
        this.dataSource = dataSource;
    }

    @Override
    public Object doInBackground() {
        return dataSource.rejectGame(duel.getId()).blockingGet();
    }

    @Override
    public void onSuccess(FragmentActivity activity, Object result) {
        super.onSuccess(activity, result);
        activity.finish();
    }
}
