/*
 * Provides helpers for starting a round. Two of them run a side effect or a Completable only when
 * a predicate holds for the Long emitted by a Single. The third maps action-data categories
 * one-to-one onto question categories.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.Question;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StartNewRoundKt {

    static final Single<Long> doIfItsTrue(Single<Long> source, final Function1<? super Long, Boolean> predicate, final Function0<Unit> action) {
        Single<Long> r = source.map(new Function<Long, Long>() {
            @Override
            public final Long apply(Long it) {
                // The predicate sees the emitted Long, and the value is passed on unchanged either
                // way; the action runs at most once per subscription, and only on success.
                if (predicate.invoke(it).booleanValue()) {
                    action.invoke();
                }
                return it;
            }
        });
        return r;
    }

    static final Question.Category toQuestionCategory(StartNewRound.QuestionActionData.Category category) {
        switch (category) {
            case ART:
                return Question.Category.ART;
            case ENTERTAINMENT:
                return Question.Category.ENTERTAINMENT;
            case SCIENCE:
                return Question.Category.SCIENCE;
            case SPORT:
                return Question.Category.SPORT;
            case HISTORY:
                return Question.Category.HISTORY;
            case GEOGRAPHY:
                return Question.Category.GEOGRAPHY;
            // Reached only if the source enum has a constant not listed above; Kotlin's
            // exhaustive-when exception reports that case.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    static final Completable executeIfTrue(Single<Long> source, final Function1<? super Long, Boolean> predicate, final Completable completable) {
        Completable r = source.flatMapCompletable(new Function<Long, CompletableSource>() {
            @Override
            public final CompletableSource apply(Long it) {
                // For example, a predicate that returns true on 5 subscribes to the given
                // completable, while false completes at once. An error from the Single skips both
                // and propagates.
                return predicate.invoke(it).booleanValue() ? completable : Completable.complete();
            }
        });
        return r;
    }
}
