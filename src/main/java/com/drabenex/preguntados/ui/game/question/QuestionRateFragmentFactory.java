/*
 * Builds the vote screen for a question that has just been answered, as a QuestionRateFragment
 * whose arguments Bundle carries the game, the question, the chosen answer and the power-up state.
 * The shorter overload passes everything to the full one with all three layout heights empty, so
 * its Bundle never holds any height key. Each value is written under a fixed string key, and the
 * fragment must read it back under that same name.
 */
package com.drabenex.preguntados.ui.game.question;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.ui.game.question.rate.QuestionRateFragment;

import com.annimon.stream.Optional;

import java.util.ArrayList;

public class QuestionRateFragmentFactory {

    /**
     * The vote screen of a game of the given type, with the layout of its own (no heights carried over
     * from the question screen).
     */
    public Fragment getNewFragment(long gameId,
                                   GameType gameType,
                                   int questionsCount,
                                   String title,
                                   int headerColor,
                                   boolean hasSecondChance,
                                   QuestionDTO question,
                                   Integer selectedAnswer,
                                   ArrayList<PowerUp> usedPowerUps,
                                   PowerUp powerUpFree,
                                   boolean isCrownQuestion,
                                   boolean isRandomOpponent) {
        return getNewFragment(gameId, questionsCount, title, headerColor, hasSecondChance, question, selectedAnswer,
                usedPowerUps, powerUpFree, isCrownQuestion, isRandomOpponent, Optional.empty(), Optional.empty(),
                Optional.empty());
    }

    /**
     * This is the full form: besides the fixed arguments, it writes each of the three optional
     * heights only when that height is present.
     */
    public Fragment getNewFragment(long gameId,
                                   int questionsCount,
                                   String title,
                                   int headerColor,
                                   boolean hasSecondChance,
                                   QuestionDTO question,
                                   Integer selectedAnswer,
                                   ArrayList<PowerUp> usedPowerUps,
                                   PowerUp powerUpFree,
                                   boolean isCrownQuestion,
                                   boolean isRandomOpponent,
                                   Optional<Integer> questionContainerViewHeight,
                                   Optional<Integer> answersContainerViewHeight,
                                   Optional<Integer> powerUpsBarHeight) {
        Bundle arguments = new Bundle();

        arguments.putLong("gameId", gameId);
        arguments.putInt("questionsCount", questionsCount);
        arguments.putString("title", title);
        arguments.putInt("headerColor", headerColor);
        arguments.putBoolean("hasSecondChance", hasSecondChance);
        // putSerializable stores the question, the power-up list and the free power-up through
        // Serializable, so QuestionDTO and PowerUp must stay serializable, and the list is taken
        // as an ArrayList so it can be passed this way.
        arguments.putSerializable("question", question);
        // selectedAnswer is auto-unboxed here, so a null Integer throws NullPointerException;
        // callers must always pass a value.
        arguments.putInt("selectedAnswer", selectedAnswer);
        arguments.putSerializable("usedPowerUps", usedPowerUps);
        arguments.putSerializable("powerUpFree", powerUpFree);
        arguments.putBoolean("isCrownQuestion", isCrownQuestion);
        arguments.putBoolean("isRandomOpponent", isRandomOpponent);

        // An absent height leaves its key out instead of storing a placeholder, so the fragment
        // can tell from the missing key that no height was given; a Bundle built through the
        // shorter overload has none of these three keys.
        questionContainerViewHeight.ifPresent(q -> arguments.putInt("questionContainerViewHeight", q));
        answersContainerViewHeight.ifPresent(q -> arguments.putInt("answersContainerViewHeight", q));
        powerUpsBarHeight.ifPresent(q -> arguments.putInt("powerUpsBarHeight", q));

        // The arguments are attached before the fragment is returned, so the fragment can read
        // them once it is added, and the framework keeps them when it re-creates the fragment.
        QuestionRateFragment fragment = new QuestionRateFragment();
        fragment.setArguments(arguments);

        return fragment;
    }
}
