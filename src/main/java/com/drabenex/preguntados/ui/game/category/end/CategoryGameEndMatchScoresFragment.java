/*
 * Shows a dialog that compares the local player's end-of-game statistics with the rival's,
 * together with a win or loss picture and a line explaining how the game ended. getNewFragment
 * puts a GameDTO into the arguments bundle, onCreate reads it back, and onViewCreated uses it once
 * the inflated layout exists. afterViews first fills each statistics row's icon and label from the
 * static row table. It then sends player one's or player two's statistics to the "you" and "rival"
 * columns, depending on the local user's player number. The close button dismisses the dialog.
 */
package com.drabenex.preguntados.ui.game.category.end;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.PlayerStatisticsDTO;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryGameEndMatchScoresFragment extends PreguntadosBaseDialogFragment {

    /**
     * Filled once when the class loads and shared by every instance. Every key must be the id of a
     * row view in the inflated layout, or afterViews will call findViewById on a null view.
     */
    public static SparseArray<List<Integer>> sMapper;
    /**
     * The bundle key written by getNewFragment and read by readGameDtoFromArguments, so both sides
     * must use this same constant.
     */
    private static String GAME_DTO_ARG = "GAME_DTO_ARG";

    // Each row view id maps to [drawable, description string, color]
    static {
        sMapper = new SparseArray<>();
        sMapper.put(R.id.item_challenge, new ArrayList<>(Arrays.asList(R.drawable.challenge_score, R.string.trivia_challenge_plural, R.color.challenge_color)));
        sMapper.put(R.id.item_crown, new ArrayList<>(Arrays.asList(R.drawable.crown_score, R.string.crown_plural, R.color.crown_color)));
        sMapper.put(R.id.item_correct_answers, new ArrayList<>(Arrays.asList(R.drawable.answer_score, R.string.answers_correct_plural, R.color.greenLight)));
        sMapper.put(R.id.item_incorrect_answers, new ArrayList<>(Arrays.asList(R.drawable.x_score, R.string.answers_incorrect_plural, R.color.redLight)));
        sMapper.put(R.id.item_questions_answered, new ArrayList<>(Arrays.asList(R.drawable.questions_score, R.string.questions_total, R.color.orangeLight)));
    }

    /**
     * Stays null until onCreate finds it in the arguments. afterViews uses it without a null
     * check, so instances must be built through getNewFragment.
     */
    private GameDTO mGameDTO;

    /**
     * Needs getView() to be non-null, so it may run only after onCreateView has returned. It fills
     * the static row parts, both statistics columns, the character image and the end-reason text.
     */
    private void afterViews() {

        int iKey;
        int iDrawableResource;
        int iStringResource;

        // Walks the table by index and reads each key with keyAt. Every row view gets its icon
        // from entry 0 and its label from entry 1.
        for (int i = 0; i < sMapper.size(); i++) {
            iKey = sMapper.keyAt(i);
            View view = getView().findViewById(iKey);
            List<Integer> list = sMapper.get(iKey);
            iDrawableResource = list.get(0);
            iStringResource = list.get(1);
            ((ImageView) view.findViewById(R.id.item_image)).setImageResource(iDrawableResource);
            ((TextView) view.findViewById(R.id.item_description)).setText(getString(iStringResource));
        }

        // Any player number other than 1 is treated as player two. For example, number 2 puts
        // player two's figures in the "you" column and player one's in the rival column.
        if (mGameDTO.getMyPlayerNumber() == 1) {
            showYourStatistics(mGameDTO.getStatistics().getPlayerOneStatistics());
            showRivalStatistics(mGameDTO.getStatistics().getPlayerTwoStatistics());
        } else {
            showYourStatistics(mGameDTO.getStatistics().getPlayerTwoStatistics());
            showRivalStatistics(mGameDTO.getStatistics().getPlayerOneStatistics());
        }

        // The same ImageView gets the won or the loss character, depending only on isWin.
        if (mGameDTO.isWin()) {
            ((ImageView) getView().findViewById(R.id.game_end_match_scores_character)).setImageResource(R.drawable.character_spin_won);
        } else {
            ((ImageView) getView().findViewById(R.id.game_end_match_scores_character)).setImageResource(R.drawable.character_spin_loss);
        }

        String description;
        String opponentName;
        // An opponent id of 0 shows the random-opponent label in place of a name, and that label
        // is then used in the end-reason text below.
        if (mGameDTO.getOpponent().getId() == 0) {
            opponentName = getString(R.string.button_random_opponent);
        } else {
            opponentName = mGameDTO.getOpponent().getName();
        }

        // For EXPIRED, RESIGNED and REJECTED, a win shows a message that includes opponentName,
        // because the other player timed out, resigned or rejected. A loss shows a message about
        // the local user. For example, RESIGNED with a win formats notification_user_resign with
        // the opponent's name. FINAL_DUEL ignores isWin, and any other reason leaves the text
        // empty.
        switch (mGameDTO.getEndedReason()) {
            case EXPIRED:
                if (mGameDTO.isWin()) {
                    description = getString(R.string.notification_user_no_time, opponentName);
                } else {
                    description = getString(R.string.notification_you_no_time);
                }
                break;
            case RESIGNED:
                if (mGameDTO.isWin()) {
                    description = getString(R.string.notification_user_resign, opponentName);
                } else {
                    description = getString(R.string.chat_you_resign);
                }
                break;
            case REJECTED:
                if (mGameDTO.isWin()) {
                    description = getString(R.string.notification_user_reject, opponentName);
                } else {
                    description = getString(R.string.rejected_you);
                }
                break;
            case NORMAL:
                if (mGameDTO.isWin()) {
                    description = getString(R.string.you_won_the_game);
                } else {
                    description = getString(R.string.you_lost_the_game);
                }
                break;
            case FINAL_DUEL:
                description = getString(R.string.tie_break);
                break;
            default:
                description = "";
                break;
        }

        TextView matchScoresDescription = getView().findViewById(R.id.game_end_match_scores_description);
        matchScoresDescription.setText(description);
    }

    /**
     * Builds the only setup path that supplies a GameDTO. The DTO is stored as a Serializable, so
     * it must be serializable for the bundle to hold it.
     */
    public static CategoryGameEndMatchScoresFragment getNewFragment(GameDTO gameDTO) {
        CategoryGameEndMatchScoresFragment fragment = new CategoryGameEndMatchScoresFragment();
        Bundle args = new Bundle();
        args.putSerializable(GAME_DTO_ARG, gameDTO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments here so that mGameDTO is set before onViewCreated runs afterViews.
        readGameDtoFromArguments();
    }

    /**
     * If the bundle or the key is missing, it returns quietly and leaves mGameDTO null.
     */
    private void readGameDtoFromArguments() {
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey(GAME_DTO_ARG)) {
            mGameDTO = (GameDTO) getArguments().getSerializable(GAME_DTO_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_end_match_scores_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here instead of in onCreate because the findViewById lookups need the view that
        // onCreateView returned.
        afterViews();

        bindCloseButton(view);
    }

    private void bindCloseButton(View view) {
        View closeButton = view.findViewById(R.id.game_end_match_scores_close_button);

        // The lambda only forwards the clicked view to onCloseClicked, which does not use it.
        closeButton.setOnClickListener(view1 -> CategoryGameEndMatchScoresFragment.this.onCloseClicked(view1));
    }

    public final void onCloseClicked(View sender) {
        // dismissAllowingStateLoss closes the dialog even after the host's state has been saved,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    /**
     * Writes each of the five counts into the item_you_count view of its row. Each view also gets
     * a content description made of the localized "you" label, a space and the number. For
     * example, four crowns gives the label followed by " 4".
     */
    public final void showYourStatistics(PlayerStatisticsDTO statisticsDTO) {

        String hint;
        String yourText = getString(R.string.you);

        int challengesWon = statisticsDTO.getChallengesWon();
        ((TextView) getView().findViewById(R.id.item_challenge).findViewById(R.id.item_you_count)).setText(String.valueOf(challengesWon));
        hint = yourText + ' ' + challengesWon;
        getView().findViewById(R.id.item_challenge).findViewById(R.id.item_you_count).setContentDescription(hint);

        int crownsWon = statisticsDTO.getCrownsWon();
        ((TextView) getView().findViewById(R.id.item_crown).findViewById(R.id.item_you_count)).setText(String.valueOf(crownsWon));
        hint = yourText + ' ' + crownsWon;
        getView().findViewById(R.id.item_crown).findViewById(R.id.item_you_count).setContentDescription(hint);

        int correctAnswers = statisticsDTO.getCorrectAnswers();
        ((TextView) getView().findViewById(R.id.item_correct_answers).findViewById(R.id.item_you_count)).setText(String.valueOf(correctAnswers));
        hint = yourText + ' ' + correctAnswers;
        getView().findViewById(R.id.item_correct_answers).findViewById(R.id.item_you_count).setContentDescription(hint);

        int incorrectAnswers = statisticsDTO.getIncorrectAnswers();
        ((TextView) getView().findViewById(R.id.item_incorrect_answers).findViewById(R.id.item_you_count)).setText(String.valueOf(incorrectAnswers));
        hint = yourText + ' ' + incorrectAnswers;
        getView().findViewById(R.id.item_incorrect_answers).findViewById(R.id.item_you_count).setContentDescription(hint);

        int questionsAnswered = statisticsDTO.getQuestionsAnswered();
        ((TextView) getView().findViewById(R.id.item_questions_answered).findViewById(R.id.item_you_count)).setText(String.valueOf(questionsAnswered));
        hint = yourText + ' ' + questionsAnswered;
        getView().findViewById(R.id.item_questions_answered).findViewById(R.id.item_you_count).setContentDescription(hint);

    }

    /**
     * Mirrors showYourStatistics, but writes to the item_opponent_count view of each row and uses
     * the localized "rival" label in the content descriptions.
     */
    public final void showRivalStatistics(PlayerStatisticsDTO statisticsDTO) {

        String rivalText = getString(R.string.rival);
        String hint;

        int challengesWon = statisticsDTO.getChallengesWon();
        ((TextView) getView().findViewById(R.id.item_challenge).findViewById(R.id.item_opponent_count)).setText(String.valueOf(challengesWon));
        hint = rivalText + ' ' + challengesWon;
        getView().findViewById(R.id.item_challenge).findViewById(R.id.item_opponent_count).setContentDescription(hint);

        int crownsWon = statisticsDTO.getCrownsWon();
        ((TextView) getView().findViewById(R.id.item_crown).findViewById(R.id.item_opponent_count)).setText(String.valueOf(crownsWon));
        hint = rivalText + ' ' + crownsWon;
        getView().findViewById(R.id.item_crown).findViewById(R.id.item_opponent_count).setContentDescription(hint);

        int correctAnswers = statisticsDTO.getCorrectAnswers();
        ((TextView) getView().findViewById(R.id.item_correct_answers).findViewById(R.id.item_opponent_count)).setText(String.valueOf(correctAnswers));
        hint = rivalText + ' ' + correctAnswers;
        getView().findViewById(R.id.item_correct_answers).findViewById(R.id.item_opponent_count).setContentDescription(hint);

        int incorrectAnswers = statisticsDTO.getIncorrectAnswers();
        ((TextView) getView().findViewById(R.id.item_incorrect_answers).findViewById(R.id.item_opponent_count)).setText(String.valueOf(incorrectAnswers));
        hint = rivalText + ' ' + incorrectAnswers;
        getView().findViewById(R.id.item_incorrect_answers).findViewById(R.id.item_opponent_count).setContentDescription(hint);

        int questionsAnswered = statisticsDTO.getQuestionsAnswered();
        ((TextView) getView().findViewById(R.id.item_questions_answered).findViewById(R.id.item_opponent_count)).setText(String.valueOf(questionsAnswered));
        hint = rivalText + ' ' + questionsAnswered;
        getView().findViewById(R.id.item_questions_answered).findViewById(R.id.item_opponent_count).setContentDescription(hint);
    }

}
