/*
 * Builds the extra-chance dialog for a classic single game, picking one of two fragment types by a
 * flag fixed at construction. Each invoke call creates a new placement tied to a fresh classic
 * service provider. It also builds tracking attributes from the game id, opponent kind and answer
 * correctness. It then hands these and the question's category name to the chosen fragment's
 * factory.
 */
package com.drabenex.preguntados.classic.single.presentation;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.classic.single.infrastructure.extrachance.ClassicExtraChanceServiceProvider;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceOpponent;
import com.drabenex.preguntados.extrachance.core.service.ExtraChancePlacement;
import com.drabenex.preguntados.extrachance.infrastructure.analytics.classic.ClassicExtraChanceAttributesToTrack;
import com.drabenex.preguntados.extrachance.presentation.view.ExtraChanceFragment;
import com.drabenex.preguntados.extrachance.presentation.view.nextQuestion.ExtraChanceNextQuestionPreviewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GetExtraChanceFragment {

    /**
     * Fixed per instance; decides which fragment type every invoke call returns.
     */
    private final boolean isNextQuestionEnabled;

    public GetExtraChanceFragment(boolean isNextQuestionEnabled) {
        this.isNextQuestionEnabled = isNextQuestionEnabled;
    }

    /**
     * The question must be non-null, and only its category is read, by enum name. The game id goes
     * to the fragment as a long and to tracking as a decimal string, so 42 becomes "42".
     */
    public final DialogFragment invoke(long gameId, QuestionDTO question, boolean isCorrectAnswer, boolean isRandomOpponent) {
        Intrinsics.checkParameterIsNotNull(question, "question");

        ExtraChancePlacement placement = new ExtraChancePlacement("classic_extra_chance_placement",
                new ClassicExtraChanceServiceProvider());

        // Tracking receives the opponent's enum constant name, so "RANDOM" or "FRIEND".
        ExtraChanceOpponent extraChanceOpponent = isRandomOpponent ? ExtraChanceOpponent.RANDOM : ExtraChanceOpponent.FRIEND;

        ClassicExtraChanceAttributesToTrack classicExtraChanceAttributesToTrack =
                new ClassicExtraChanceAttributesToTrack(
                        String.valueOf(gameId),
                        extraChanceOpponent.name(),
                        isCorrectAnswer
                );

        // Both branches pass identical arguments; only the fragment class created differs.
        if (isNextQuestionEnabled) {
            return ExtraChanceNextQuestionPreviewFragment.Companion.newInstance(
                    gameId,
                    question.getCategory().name(),
                    placement,
                    classicExtraChanceAttributesToTrack);
        } else {
            return ExtraChanceFragment.Companion.newInstance(
                    gameId,
                    question.getCategory().name(),
                    placement,
                    classicExtraChanceAttributesToTrack);
        }
    }
}
