/*
 * A QuestionFragment variant that also marks which answer the opponent chose, using the opponent's
 * avatar. getNewFragment packs the arguments along with the opponent, and onCreate reads the
 * opponent back into mOpponent. preloadOpponentImage loads the avatar onto the opponent's answer
 * button, and showCorrectAnswer reveals it. Both skip the overlay when the opponent answer is -1.
 * The argument keys here are snake_case, unlike the ones DuelQuestionRateFragmentFactory writes.
 */
package com.drabenex.preguntados.ui.game.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.ui.game.question.view.AnswerButtonView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionOpponentAnswerFragment extends QuestionFragment {

    private static final String OPPONENT_KEY = "opponent";
    private IUserPopulable mOpponent;

    public static Fragment getNewFragment(long gameId, SpinType spinType, String title,
                                          QuestionDTO question, long questionsLeft, ArrayList<PowerUp> usedPowerUps, IUserPopulable opponent) {
        Fragment fragment = new QuestionOpponentAnswerFragment();
        Bundle args = new Bundle();
        args.putLong("game_id", gameId);
        args.putSerializable("spin_type", spinType);
        args.putString("title", title);
        // This stores the color resource id, not a resolved color value.
        args.putInt("header_color", R.color.challenge_color);
        args.putSerializable("question", question);
        args.putSerializable("used_power_up", usedPowerUps);
        args.putSerializable(OPPONENT_KEY, opponent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void preloadOpponentImage() {
        super.preloadOpponentImage();
        int opponentAnswer = mQuestion.getOpponentAnswer();

        if (opponentAnswer != -1) {
            // The opponent answer indexes the four-button list, so any value other than -1 must be
            // 0 to 3.
            getAnswerButtons().get(opponentAnswer).preloadUserImage(mOpponent);
        }
    }

    @Override
    public void showCorrectAnswer(Integer selectedAnswer) {
        // The base class shows the correct answer first, and the opponent's avatar is then shown
        // on their chosen button.
        super.showCorrectAnswer(selectedAnswer);
        int opponentAnswer = mQuestion.getOpponentAnswer();
        if (opponentAnswer != -1) {
            getAnswerButtons().get(opponentAnswer).showUserImage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without the opponent argument, mOpponent keeps its current value.
        if (args != null && args.containsKey(OPPONENT_KEY)) {
            mOpponent = (IUserPopulable) args.getSerializable(OPPONENT_KEY);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_question_fragment_layout, container, false);
    }

    /**
     * List order sets the index mapping: opponent answer 0 is answerButton1 and 3 is
     * answerButton4.
     */
    public final List<AnswerButtonView> getAnswerButtons() {
        return Arrays.asList(answerButton1, answerButton2, answerButton3, answerButton4);
    }
}
