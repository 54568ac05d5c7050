package com.drabenex.preguntados.trivialive.v2.infrastructure

import com.drabenex.preguntados.trivialive.v2.core.action.CurrentRound
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound2
import com.drabenex.preguntados.trivialive.v2.core.domain.AnswerResult
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Trivia live v2's module, written from its game screen, which initializes it with the player's session. It is where
 * the screen's actions meet v2's game connection: the game ids asked to be joined go out on joinRequests, and the
 * connection publishes the rounds, the finished rounds, the game's end and the error codes. No file holds that
 * connection, so here nothing takes the requests or feeds the streams.
 */
object TriviaLiveModule {

    data class Session(val userId: Long, val userName: String?, val facebookId: String?, val cookie: String?,
                       val rightAnswersQuantity: Int)

    var session: Session? = null
        private set

    val joinRequests: Subject<Long> = PublishSubject.create()
    val rounds: Subject<CurrentRound> = PublishSubject.create()
    val finishedRounds: Subject<FinishRound2> = PublishSubject.create()
    val results: Subject<AnswerResult> = PublishSubject.create()
    val errorCodes: Subject<Long> = PublishSubject.create()

    fun initialize(userId: Long, userName: String?, facebookId: String?, cookie: String?, rightAnswersQuantity: Int) {
        session = Session(userId, userName, facebookId, cookie, rightAnswersQuantity)
    }

    fun join(gameId: Long): Completable = Completable.fromAction { joinRequests.onNext(gameId) }
}
