/*
 * Builds a new game as a lazy RxJava chain: it reads the current subject id, fetches that
 * subject's questions, shuffles them, keeps one per category, wraps them in a Game and stores it
 * before emitting it. Nothing runs until the returned Single is subscribed, and an error at any
 * step, fetching or saving, ends the Single with that error instead of a game.
 */
package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.model.Game;
import com.drabenex.triviaintro.domain.repository.GamesRepository;
import com.drabenex.triviaintro.domain.repository.QuestionsRepository;
import com.drabenex.triviaintro.domain.repository.SubjectRepository;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CreateGameAction {
    private final GamesRepository gamesRepository;
    private final QuestionsRepository questionsRepository;
    private final SubjectRepository subjectRepository;

    public CreateGameAction(QuestionsRepository questionsRepository, GamesRepository gamesRepository,
            SubjectRepository subjectRepository) {
        Intrinsics.checkParameterIsNotNull(questionsRepository, "questionsRepository");
        Intrinsics.checkParameterIsNotNull(gamesRepository, "gamesRepository");
        Intrinsics.checkParameterIsNotNull(subjectRepository, "subjectRepository");
        this.questionsRepository = questionsRepository;
        this.gamesRepository = gamesRepository;
        this.subjectRepository = subjectRepository;
    }

    /**
     * When no subject id has been saved, toSingle(0L) substitutes 0, so questions are fetched for
     * subject 0. Shuffling before filtering by category makes the kept question for each category
     * a random one, not always the first one fetched.
     */
    public final Single<Game> execute() {
        Single<Game> gameSingle = subjectRepository.get().toSingle(0L).flatMap(new Function() {
            public final Single apply(Long id) {
                Intrinsics.checkParameterIsNotNull(id, "it");
                return questionsRepository.findQuestions(id.longValue());
            }

            @Override
            public Object apply(Object o) {
                return apply((Long) o);
            }
        }).map(CreateGameAction$CopyQuestions.INSTANCE).map(CreateGameAction$DistinctByCategory.INSTANCE).map(CreateGameAction$ToGame.INSTANCE).flatMap(
                new Function() {
                    // andThen emits the game only after save completes, so subscribers receive a
                    // game that is already stored; a failed save fails the Single.
                    public final Single<Game> apply(final Game game) {
                        Intrinsics.checkParameterIsNotNull(game, "it");
                        return gamesRepository.save(game).andThen(Single.just(game));
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((Game) o);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(gameSingle, "subjectRepository.get()\n\u2026st(it))\n                }");
        return gameSingle;
    }
}
