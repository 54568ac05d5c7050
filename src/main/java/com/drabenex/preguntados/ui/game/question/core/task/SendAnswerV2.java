/*
 * Sends the player's answers for a classic game to the server on a background thread, stores the
 * game the server returns in the local dashboard data, and hands that game to a
 * SendAnswerListener. The listener is called in order: onPreExecute before the request, then
 * either onPostExecute with the returned game or onException with the error.
 */
package com.drabenex.preguntados.ui.game.question.core.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.classic.single.infrastructure.ApiClassicGameService;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.ui.game.GameRequestAsyncTask;

public class SendAnswerV2 extends GameRequestAsyncTask {

    private final AnswerListDTO answers;
    private final GameDTO gameDTO;
    private final SendAnswerListener listener;
    /**
     * This flag plays no part in the request; it is only passed on to the listener in
     * onPostExecute, together with the answers that were sent.
     */
    private final boolean isLastAnswerCorrect;
    private final ApiClassicGameService apiClassicGameService;
    private final CredentialsManager credentialsManager;
    private final PreguntadosDataSource preguntadosDataSource;

    public SendAnswerV2(ApiClassicGameService apiClassicGameService,
                        AnswerListDTO answers,
                        GameDTO gameDTO,
                        SendAnswerListener listener,
                        boolean isLastAnswerCorrect,
                        CredentialsManager credentialsManager,
                        PreguntadosDataSource preguntadosDataSource) {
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
        // blockingGet holds this background thread until the service call finishes and rethrows
        // any error, so the dashboard update below runs only after a successful response.
        GameDTO response = apiClassicGameService.sendAnswer(credentialsManager.getUserId(), gameDTO.getId(), answers).blockingGet();
        // The returned game is added to or replaces its dashboard entry before the result is
        // delivered, so the listener is handed a game that is already stored.
        preguntadosDataSource.addOrUpdateDashboardGame(response);
        return response;
    }

    @Override
    protected void onPreExecute(FragmentActivity activity) {
        // The base class hook runs first, then the listener's.
        super.onPreExecute(activity);
        listener.onPreExecute(activity);
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, GameDTO response) {
        super.onPostExecute(activity, response);
        listener.onPostExecute(activity, response, isLastAnswerCorrect, answers);
    }

    @Override
    protected void onException(FragmentActivity activity, Exception e) {
        // The listener receives the task itself along with the error.
        listener.onException(activity, e, this);
    }
}
