/*
 * Collects the launch arguments of the opponent-answer question screen into the inherited Bundle
 * and turns them into a QuestionOpponentAnswerFragment_. It offers the same chained setters as the
 * question fragment's builder plus mOpponent, each writing under a key constant from
 * QuestionOpponentAnswerFragment_. build() hands the Bundle to the new fragment for its onCreate
 * to read.
 */
package com.drabenex.preguntados.ui.game.question;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.datasource.dto.enums.OpponentType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public class QuestionOpponentAnswerFragment_$FragmentBuilder_
    extends FragmentBuilder<QuestionOpponentAnswerFragment_$FragmentBuilder_, QuestionOpponentAnswerFragment>
{


    @Override
    public QuestionOpponentAnswerFragment build() {
        // Only arguments set before this call are in the Bundle; unset ones leave their key
        // absent, and the fragment keeps its field default for them.
        QuestionOpponentAnswerFragment_ fragment_ = new QuestionOpponentAnswerFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    /**
     * For example, builder().mGameId(7L).mTitle("Round").build() yields a fragment whose mGameId
     * is 7 and whose mTitle is "Round" after onCreate.
     */
    public QuestionOpponentAnswerFragment_$FragmentBuilder_ mGameId(long mGameId) {
        args.putLong(QuestionOpponentAnswerFragment_.M_GAME_ID_ARG, mGameId);
        return this;
    }

    public QuestionOpponentAnswerFragment_$FragmentBuilder_ opponentType(OpponentType opponentType) {
        args.putSerializable(QuestionOpponentAnswerFragment_.OPPONENT_TYPE_ARG, opponentType);
        return this;
    }

    public QuestionOpponentAnswerFragment_$FragmentBuilder_ mGameType(GameType mGameType) {
        args.putSerializable(QuestionOpponentAnswerFragment_.M_GAME_TYPE_ARG, mGameType);
        return this;
    }

    public QuestionOpponentAnswerFragment_$FragmentBuilder_ mQuestionsCount(int mQuestionsCount) {
        args.putInt(QuestionOpponentAnswerFragment_.M_QUESTIONS_COUNT_ARG, mQuestionsCount);
        return this;
    }

    public QuestionOpponentAnswerFragment_$FragmentBuilder_ mSpinType(SpinType mSpinType) {
        args.putSerializable(QuestionOpponentAnswerFragment_.M_SPIN_TYPE_ARG, mSpinType);
        return this;
    }

    public QuestionOpponentAnswerFragment_$FragmentBuilder_ mTitle(String mTitle) {
        args.putString(QuestionOpponentAnswerFragment_.M_TITLE_ARG, mTitle);
        return this;
    }

    public QuestionOpponentAnswerFragment_$FragmentBuilder_ mHeaderColor(int mHeaderColor) {
        args.putInt(QuestionOpponentAnswerFragment_.M_HEADER_COLOR_ARG, mHeaderColor);
        return this;
    }

    public QuestionOpponentAnswerFragment_$FragmentBuilder_ mQuestion(QuestionDTO mQuestion) {
        args.putSerializable(QuestionOpponentAnswerFragment_.M_QUESTION_ARG, mQuestion);
        return this;
    }

    /**
     * Stored as a single Serializable value, so the PowerUp element type is not checked when the
     * fragment casts it back.
     */
    public QuestionOpponentAnswerFragment_$FragmentBuilder_ mUsedPowerUps(ArrayList<PowerUp> mUsedPowerUps) {
        args.putSerializable(QuestionOpponentAnswerFragment_.M_USED_POWER_UPS_ARG, mUsedPowerUps);
        return this;
    }

    public QuestionOpponentAnswerFragment_$FragmentBuilder_ hasFreePowerUp(boolean hasFreePowerUp) {
        args.putBoolean(QuestionOpponentAnswerFragment_.HAS_FREE_POWER_UP_ARG, hasFreePowerUp);
        return this;
    }

    public QuestionOpponentAnswerFragment_$FragmentBuilder_ mIsSecondChance(boolean mIsSecondChance) {
        args.putBoolean(QuestionOpponentAnswerFragment_.M_IS_SECOND_CHANCE_ARG, mIsSecondChance);
        return this;
    }

    /**
     * putSerializable accepts this value only because IUserPopulable is a Serializable type; the
     * fragment reads it back with a cast to IUserPopulable.
     */
    public QuestionOpponentAnswerFragment_$FragmentBuilder_ mOpponent(IUserPopulable mOpponent) {
        args.putSerializable(QuestionOpponentAnswerFragment_.M_OPPONENT_ARG, mOpponent);
        return this;
    }

}
