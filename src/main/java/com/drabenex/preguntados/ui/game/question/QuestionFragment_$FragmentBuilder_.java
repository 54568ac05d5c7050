/*
 * Collects the launch arguments of a question screen into the Bundle inherited from the
 * AndroidAnnotations FragmentBuilder and turns them into a QuestionFragment_. Each setter writes
 * one value under a key constant owned by QuestionFragment_ and returns the builder so calls
 * chain. build() hands that Bundle to the new fragment, whose injectArguments reads the same keys
 * back during onCreate.
 */
package com.drabenex.preguntados.ui.game.question;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.datasource.dto.enums.OpponentType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public class QuestionFragment_$FragmentBuilder_
    extends FragmentBuilder<QuestionFragment_$FragmentBuilder_, QuestionFragment>
{


    @Override
    public QuestionFragment build() {
        // The concrete QuestionFragment_ subclass is created rather than QuestionFragment, because
        // only it copies these arguments into fields in onCreate; any setter not called before
        // build leaves its key absent, and the matching field keeps its default.
        QuestionFragment_ fragment_ = new QuestionFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    /**
     * For example, builder().mGameId(42L).build() stores 42 under "mGameId", and the fragment's
     * mGameId becomes 42 in onCreate.
     */
    public QuestionFragment_$FragmentBuilder_ mGameId(long mGameId) {
        args.putLong(QuestionFragment_.M_GAME_ID_ARG, mGameId);
        return this;
    }

    public QuestionFragment_$FragmentBuilder_ opponentType(OpponentType opponentType) {
        args.putSerializable(QuestionFragment_.OPPONENT_TYPE_ARG, opponentType);
        return this;
    }

    public QuestionFragment_$FragmentBuilder_ mGameType(GameType mGameType) {
        args.putSerializable(QuestionFragment_.M_GAME_TYPE_ARG, mGameType);
        return this;
    }

    public QuestionFragment_$FragmentBuilder_ mQuestionsCount(int mQuestionsCount) {
        args.putInt(QuestionFragment_.M_QUESTIONS_COUNT_ARG, mQuestionsCount);
        return this;
    }

    public QuestionFragment_$FragmentBuilder_ mSpinType(SpinType mSpinType) {
        args.putSerializable(QuestionFragment_.M_SPIN_TYPE_ARG, mSpinType);
        return this;
    }

    public QuestionFragment_$FragmentBuilder_ mTitle(String mTitle) {
        args.putString(QuestionFragment_.M_TITLE_ARG, mTitle);
        return this;
    }

    public QuestionFragment_$FragmentBuilder_ mHeaderColor(int mHeaderColor) {
        args.putInt(QuestionFragment_.M_HEADER_COLOR_ARG, mHeaderColor);
        return this;
    }

    public QuestionFragment_$FragmentBuilder_ mQuestion(QuestionDTO mQuestion) {
        args.putSerializable(QuestionFragment_.M_QUESTION_ARG, mQuestion);
        return this;
    }

    /**
     * The list is stored as one Serializable value, so its PowerUp element type is not checked
     * when the fragment casts it back.
     */
    public QuestionFragment_$FragmentBuilder_ mUsedPowerUps(ArrayList<PowerUp> mUsedPowerUps) {
        args.putSerializable(QuestionFragment_.M_USED_POWER_UPS_ARG, mUsedPowerUps);
        return this;
    }

    public QuestionFragment_$FragmentBuilder_ hasFreePowerUp(boolean hasFreePowerUp) {
        args.putBoolean(QuestionFragment_.HAS_FREE_POWER_UP_ARG, hasFreePowerUp);
        return this;
    }

    public QuestionFragment_$FragmentBuilder_ mIsSecondChance(boolean mIsSecondChance) {
        args.putBoolean(QuestionFragment_.M_IS_SECOND_CHANCE_ARG, mIsSecondChance);
        return this;
    }

}
