/*
 * Sends the player's answer list for one game to the classic game service on a background thread,
 * caches the server's updated game in the local data source, and returns it as the task result.
 * Each lifecycle hook is forwarded to a SendAnswerListener. The answer-correctness flag and the
 * sent answers are held from construction and handed back with the result.
 */
package com.drabenex.preguntados.ui.game.question.core.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.classic.single.infrastructure.ApiClassicGameService;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.ui.game.GameRequestAsyncTask;

public class SendAnswerAsyncTask extends GameRequestAsyncTask {

    private final AnswerListDTO answers;
    private final GameDTO gameDTO;
    private final SendAnswerListener listener;
    private final boolean isLastAnswerCorrect;
    private final ApiClassicGameService apiClassicGameService;
    private final CredentialsManager credentialsManager;
    private final PreguntadosDataSource preguntadosDataSource;

    public SendAnswerAsyncTask(final ApiClassicGameService apiClassicGameService, final AnswerListDTO answers, final GameDTO gameDTO, final SendAnswerListener listener, final boolean isLastAnswerCorrect, final CredentialsManager credentialsManager, final PreguntadosDataSource preguntadosDataSource) {
        this.answers = answers;
        this.gameDTO = gameDTO;
        this.listener = listener;
        this.isLastAnswerCorrect = isLastAnswerCorrect;
        this.apiClassicGameService = apiClassicGameService;
        this.credentialsManager = credentialsManager;
        this.preguntadosDataSource = preguntadosDataSource;
    }

    @Override
    public GameDTO doInBackground() throws Exception {
        // Waits on the background thread for the server's updated game. If the request fails,
        // blockingGet throws and the cache update below is skipped.
        GameDTO game = apiClassicGameService.sendAnswer(credentialsManager.getUserId(), gameDTO.getId(), answers).blockingGet();
        // Runs only after a successful response, so the dashboard copy is replaced by the server's
        // game rather than the one passed in.
        preguntadosDataSource.addOrUpdateDashboardGame(game);
        return game;
    }

    @Override
    public void onPreExecute(FragmentActivity activity) {
        super.onPreExecute(activity);
        listener.onPreExecute(activity);
    }

    @Override
    public void onPostExecute(FragmentActivity activity, GameDTO game) {
        super.onPostExecute(activity, game);
        // isLastAnswerCorrect comes from the caller and is not derived from the server response.
        // It is passed through unchanged together with the answers that were sent.
        listener.onPostExecute(activity, game, isLastAnswerCorrect, answers);
    }

    @Override
    public void onException(FragmentActivity activity, Exception exception) {
        // Passes the task itself so the listener receives the failed request. Unlike the other two
        // hooks, the superclass method is not called here.
        listener.onException(activity, exception, this);
    }
}
