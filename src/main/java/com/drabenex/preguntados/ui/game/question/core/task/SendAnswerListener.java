/*
 * Callbacks for the answer-sending task: setup before the request, the server's updated game with
 * the last answer's correctness and the sent answers, and a failure together with the failed task.
 */
package com.drabenex.preguntados.ui.game.question.core.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.tools.taskv2.ErrorManagedAsyncTask;

public interface SendAnswerListener {

    void onPreExecute(FragmentActivity mActivity);

    void onPostExecute(FragmentActivity gameActivity, GameDTO gameDTO, boolean isCorrect, AnswerListDTO answers);

    void onException(FragmentActivity gameActivity, Exception exception, ErrorManagedAsyncTask failedTask);
}
