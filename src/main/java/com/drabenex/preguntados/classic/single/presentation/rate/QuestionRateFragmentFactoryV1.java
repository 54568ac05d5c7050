/*
 * Builds the rating fragment for a finished question, in a gem-based and a gem-less form. Each
 * builder packs the game and question state into an arguments Bundle under fixed string keys, adds
 * the three optional layout heights only when present, and attaches the bundle before returning
 * the new fragment. The public static setters write those same height keys, so other code can fill
 * a bundle in the same format.
 */
package com.drabenex.preguntados.classic.single.presentation.rate;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.classic.single.presentation.rate.withoutGems.QuestionRateFragmentWithoutGems;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;

public class QuestionRateFragmentFactoryV1 {

    /**
     * Integer parameters are unboxed by putInt, so a null size throws NullPointerException.
     */
    public static void setQuestionContainerViewHeight(Bundle arguments, Integer size) {
        arguments.putInt("questionContainerViewHeight", size);
    }

    public static void setAnswersContainerViewHeight(Bundle arguments, Integer size) {
        arguments.putInt("answersContainerViewHeight", size);
    }

    public static void setPowerUpsBarHeight(Bundle arguments, Integer size) {
        arguments.putInt("powerUpsBarHeight", size);
    }

    /**
     * Every boxed Integer argument here (selectedAnswer, gemPoints, gemsWonPerGame, maxGemPoints,
     * secondChancePrice) is unboxed on storage and must be non-null, or a NullPointerException is
     * thrown before any fragment exists.
     */
    public Fragment getNewFragment(long gameId, String title, int headerColor, boolean hasSecondChance, QuestionDTO question, Integer selectedAnswer,
                                   boolean isCrownQuestion, boolean isRandomOpponent, Integer gemPoints,
                                   Integer gemsWonPerGame, Integer maxGemPoints, Integer secondChancePrice, Optional<Integer> questionContainerViewHeight,
                                   Optional<Integer> answersContainerViewHeight, Optional<Integer> powerUpsBarHeight) {
        Bundle arguments = new Bundle();
        arguments.putLong("gameId", gameId);
        arguments.putString("title", title);
        arguments.putInt("headerColor", headerColor);
        arguments.putBoolean("hasSecondChance", hasSecondChance);
        // The question is stored as Serializable, so the fragment receives a serialized copy once
        // its arguments are saved and restored.
        arguments.putSerializable("question", question);
        arguments.putInt("selectedAnswer", selectedAnswer);
        arguments.putBoolean("isCrownQuestion", isCrownQuestion);
        arguments.putBoolean("isRandomOpponent", isRandomOpponent);
        arguments.putInt("gemPoints", gemPoints);
        arguments.putInt("gemsWonPerGame", gemsWonPerGame);
        arguments.putInt("maxGemPoints", maxGemPoints);
        arguments.putInt("secondChancePrice", secondChancePrice);

        // Heights are only stored when a value is present
        questionContainerViewHeight.ifPresent(size -> setQuestionContainerViewHeight(arguments, size));
        // For example, Optional.of(420) for the question height with the other two empty yields a
        // bundle holding only questionContainerViewHeight=420.
        answersContainerViewHeight.ifPresent(size -> setAnswersContainerViewHeight(arguments, size));
        powerUpsBarHeight.ifPresent(size -> setPowerUpsBarHeight(arguments, size));

        // Arguments are set before the fragment is returned, so Android can recreate it later with
        // the same bundle.
        Fragment fragment = new QuestionRateFragmentV1();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * These gem-less setters write exactly the same keys as the gem-based ones, so either fragment
     * reads its heights under the same names.
     */
    public static void setQuestionContainerViewHeightWithoutGems(Bundle arguments, Integer size) {
        arguments.putInt("questionContainerViewHeight", size);
    }

    public static void setAnswersContainerViewHeightWithoutGems(Bundle arguments, Integer size) {
        arguments.putInt("answersContainerViewHeight", size);
    }

    public static void setPowerUpsBarHeightWithoutGems(Bundle arguments, Integer size) {
        arguments.putInt("powerUpsBarHeight", size);
    }

    /**
     * Stores the same keys as getNewFragment except gemPoints, gemsWonPerGame and maxGemPoints,
     * and returns the gem-less fragment; selectedAnswer and secondChancePrice must still be
     * non-null.
     */
    public Fragment getNewFragmentWithoutGems(long gameId, String title, int headerColor, boolean hasSecondChance, QuestionDTO question, Integer selectedAnswer,
                                              boolean isCrownQuestion, boolean isRandomOpponent, Integer secondChancePrice,
                                              Optional<Integer> questionContainerViewHeight,
                                              Optional<Integer> answersContainerViewHeight, Optional<Integer> powerUpsBarHeight) {
        Bundle arguments = new Bundle();
        arguments.putLong("gameId", gameId);
        arguments.putString("title", title);
        arguments.putInt("headerColor", headerColor);
        arguments.putBoolean("hasSecondChance", hasSecondChance);
        arguments.putSerializable("question", question);
        arguments.putInt("selectedAnswer", selectedAnswer);
        arguments.putBoolean("isCrownQuestion", isCrownQuestion);
        arguments.putBoolean("isRandomOpponent", isRandomOpponent);
        arguments.putInt("secondChancePrice", secondChancePrice);

        // Heights are only stored when a value is present
        questionContainerViewHeight.ifPresent(size -> setQuestionContainerViewHeightWithoutGems(arguments, size));
        answersContainerViewHeight.ifPresent(size -> setAnswersContainerViewHeightWithoutGems(arguments, size));
        powerUpsBarHeight.ifPresent(size -> setPowerUpsBarHeightWithoutGems(arguments, size));

        // Only the fragment class differs from the gem-based builder; the bundle is attached the
        // same way.
        Fragment fragment = new QuestionRateFragmentWithoutGems();
        fragment.setArguments(arguments);

        return fragment;
    }
}
