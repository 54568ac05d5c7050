/*
 * Builds the argument Bundle for the duel-mode question-rating fragments, one variant with gems
 * and one without. Both public methods write the same eleven fixed keys. They add each of three
 * layout heights only when its Optional holds a value, then attach the bundle to a new fragment.
 * The two variants differ only in which fragment class they create. The receiving fragment can
 * find values only under these exact key strings, and several keys differ from the parameter
 * names.
 */
package com.drabenex.preguntados.ui.game.question;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.ui.game.question.rate.DuelQuestionRateFragment;
import com.drabenex.preguntados.ui.game.question.rate.DuelQuestionRateFragmentWithoutGems;

import java.util.ArrayList;

public class DuelQuestionRateFragmentFactory {

    /**
     * Each helper writes one height with putInt, which unboxes the Integer.
     */
    private static void putQuestionContainerHeight(Bundle args,
                                                   Integer questionContainerHeight) {
        args.putInt("questionContainerViewHeight", questionContainerHeight);
    }

    private static void putAnswersContainerHeight(Bundle args,
                                                  Integer answersHeight) {
        args.putInt("answersContainerViewHeight", answersHeight);
    }

    private static void putPowerUpsBarHeight(Bundle args,
                                             Integer powerUpsBarHeight) {
        args.putInt("powerUpsBarHeight", powerUpsBarHeight);
    }

    /**
     * The WithoutGems helpers use the same keys as the ones above, so both fragment variants read
     * their heights under identical names.
     */
    private static void putQuestionContainerHeightWithoutGems(Bundle args,
                                                              Integer questionContainerHeight) {
        args.putInt("questionContainerViewHeight", questionContainerHeight);
    }

    private static void putAnswersContainerHeightWithoutGems(Bundle args,
                                                             Integer answersHeight) {
        args.putInt("answersContainerViewHeight", answersHeight);
    }

    private static void putPowerUpsBarHeightWithoutGems(Bundle args,
                                                        Integer powerUpsBarHeight) {
        args.putInt("powerUpsBarHeight", powerUpsBarHeight);
    }

    /**
     * Every argument except the three Optionals is stored unconditionally.
     */
    public Fragment getNewFragment(long gameId, int questionsLeft, String roundTitle,
                                   int headerColor, boolean isSecondChance, QuestionDTO question, Integer overlayAnswer,
                                   ArrayList<PowerUp> usedPowerUps, PowerUp powerUp, boolean isCrownQuestion,
                                   boolean isAIOpponent, Optional<Integer> questionContainerHeight,
                                   Optional<Integer> answersContainerHeight,
                                   Optional<Integer> powerUpsBarHeight) {
        Bundle args = new Bundle();

        args.putLong("gameId", gameId);
        // The questionsLeft count is stored under "questionsCount".
        args.putInt("questionsCount", questionsLeft);
        args.putString("title", roundTitle);
        args.putInt("headerColor", headerColor);
        // isSecondChance goes under "hasSecondChance".
        args.putBoolean("hasSecondChance", isSecondChance);
        args.putSerializable("question", question);
        // putInt unboxes overlayAnswer, so a null value throws NullPointerException here.
        args.putInt("selectedAnswer", overlayAnswer);
        // The whole list is stored as one Serializable value.
        args.putSerializable("usedPowerUps", usedPowerUps);
        // The power-up parameter is stored under "powerUpFree".
        args.putSerializable("powerUpFree", powerUp);
        args.putBoolean("isCrownQuestion", isCrownQuestion);
        // isAIOpponent goes under "isRandomOpponent".
        args.putBoolean("isRandomOpponent", isAIOpponent);

        // An empty Optional leaves its key out of the bundle entirely, and Bundle.getInt then
        // returns 0 unless the reader passes its own default.
        questionContainerHeight.ifPresent((questionContainerHeight1 -> putQuestionContainerHeight(args, questionContainerHeight1)));
        answersContainerHeight.ifPresent((answersHeight1 -> putAnswersContainerHeight(args, answersHeight1)));
        powerUpsBarHeight.ifPresent((powerUpsBarHeight1 -> putPowerUpsBarHeight(args, powerUpsBarHeight1)));

        // This is the only step that differs from getNewFragmentWithoutGems.
        Fragment fragment = new DuelQuestionRateFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Writes the same keys and values as getNewFragment, including the optional heights.
     */
    public Fragment getNewFragmentWithoutGems(long gameId, int questionsLeft, String roundTitle,
                                              int headerColor, boolean isSecondChance, QuestionDTO question,
                                              Integer overlayAnswer, ArrayList<PowerUp> usedPowerUps, PowerUp powerUp,
                                              boolean isCrownQuestion, boolean isAIOpponent,
                                              Optional<Integer> questionContainerHeight,
                                              Optional<Integer> answersContainerHeight,
                                              Optional<Integer> powerUpsBarHeight) {
        Bundle args = new Bundle();

        args.putLong("gameId", gameId);
        args.putInt("questionsCount", questionsLeft);
        args.putString("title", roundTitle);
        args.putInt("headerColor", headerColor);
        args.putBoolean("hasSecondChance", isSecondChance);
        args.putSerializable("question", question);
        args.putInt("selectedAnswer", overlayAnswer);
        args.putSerializable("usedPowerUps", usedPowerUps);
        args.putSerializable("powerUpFree", powerUp);
        args.putBoolean("isCrownQuestion", isCrownQuestion);
        args.putBoolean("isRandomOpponent", isAIOpponent);

        questionContainerHeight.ifPresent((questionContainerHeight1 -> putQuestionContainerHeightWithoutGems(args,
                questionContainerHeight1)));
        answersContainerHeight.ifPresent((answersHeight1 -> putAnswersContainerHeightWithoutGems(args, answersHeight1)));
        powerUpsBarHeight.ifPresent((powerUpsBarHeight1 -> putPowerUpsBarHeightWithoutGems(args, powerUpsBarHeight1)));

        // The bundle goes to the without-gems variant of the rating fragment.
        Fragment fragment = new DuelQuestionRateFragmentWithoutGems();
        fragment.setArguments(args);

        return fragment;

    }
}
