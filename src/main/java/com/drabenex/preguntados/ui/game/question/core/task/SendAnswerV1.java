/*
 * Sends the answer list for one game to the server off the main thread and relays each lifecycle
 * step to a SendAnswerListener. The base task drives onPreExecute, doInBackground, then
 * onPostExecute or onException. The listener receives the game returned by the server, the answers
 * that were sent and the navigation flag given at construction.
 */
package com.drabenex.preguntados.ui.game.question.core.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.ui.game.GameRequestAsyncTask;

public class SendAnswerV1 extends GameRequestAsyncTask {

    private final PreguntadosDataSource dataSource;
    private final AnswerListDTO answers;
    private final GameDTO game;
    private final SendAnswerListener listener;
    private final boolean shouldNavigate;

    public SendAnswerV1(PreguntadosDataSource dataSource, AnswerListDTO answers, GameDTO game, SendAnswerListener listener, boolean shouldNavigate) {
        this.dataSource = dataSource;
        this.answers = answers;
        this.game = game;
        this.listener = listener;
        this.shouldNavigate = shouldNavigate;
    }

    @Override
    protected void onPreExecute(FragmentActivity activity) {
        super.onPreExecute(activity);
        listener.onPreExecute(activity);
    }

    @Override
    public GameDTO doInBackground() {
        return dataSource.sendAnswer(game.getId(), answers);
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, GameDTO game) {
        // The game parameter here is the server response and shadows the field that supplied the
        // id.
        super.onPostExecute(activity, game);
        listener.onPostExecute(activity, game, shouldNavigate, answers);
    }

    @Override
    protected void onException(final FragmentActivity activity, final Exception exception) {
        // Passes the task itself to the listener and does not call the superclass handler.
        listener.onException(activity, exception, this);
    }
}
