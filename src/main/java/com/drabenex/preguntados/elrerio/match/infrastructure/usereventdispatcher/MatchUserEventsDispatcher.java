/*
 * Contract for sending a player's answer to a question, identified by question id and answer id,
 * as a Completable.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.usereventdispatcher;

import io.reactivex.Completable;

public interface MatchUserEventsDispatcher {
    Completable dispatchAnswerQuestion(String questionId, String answerId);
}
