/*
 * Shows a two-column comparison of the local player's and the opponent's results for one game: a
 * correct-answer percentage per question category, plus crowns and challenges won. buildArguments
 * packs a game's statistics and the local player number into a Bundle, and onCreate reads them
 * back. Once the view exists, afterViews links six categories to their item rows, resets every
 * count to "-", and then fills in whatever statistics are present. The toolbar is rebuilt on each
 * resume, and both its navigation icon and the system back button navigate up.
 */
package com.drabenex.preguntados.ui.game.statistics;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.category.mapper.ICharacterInfo;
import com.drabenex.preguntados.category.mapper.IQuestionCategoryMapper;
import com.drabenex.preguntados.datasource.dto.CategoryQuestionDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.PlayerStatisticsDTO;
import com.drabenex.preguntados.datasource.dto.StatisticsDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.widgets.PreguntadosToolbar;

import java.util.HashMap;
import java.util.List;

public class GameStatisticsFragment extends Fragment {

    public static final String TAG = "fgGameStats";
    /**
     * Both keys are written by buildArguments and read by readArguments, so a new argument must be
     * added to both.
     */
    private static final String STATISTICS_KEY = "statistics";
    private static final String PLAYER_NUMBER_KEY = "player_number";

    /**
     * Stays null when the fragment was created without arguments.
     */
    @Nullable
    private StatisticsDTO mStatistics;
    /**
     * A value of 1 means the local player is player one; any other value, including 0 when no
     * arguments exist, puts the local player on player two's statistics.
     */
    private int mMyPlayerNumber;

    /**
     * Maps each category to the id of its row container; rebuilt in afterViews every time a view
     * is created.
     */
    protected HashMap<QuestionCategory, Integer> sMapper;
    private CategoryMapper categoryMapper;
    /**
     * After loadPlayerStatistics, playerOne holds the local player's side ("you" column) and
     * playerTwo the opponent's, whatever their order in the game data.
     */
    private PlayerStatisticsDTO playerOne;
    private PlayerStatisticsDTO playerTwo;
    private PreguntadosToolbar toolbar;

    /**
     * The game's statistics object travels as a Serializable, and the player number travels as an
     * int under the keys above.
     */
    public static Bundle buildArguments(GameDTO gameDTO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(STATISTICS_KEY, gameDTO.getStatistics());
        bundle.putInt(PLAYER_NUMBER_KEY, gameDTO.getMyPlayerNumber());
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabling the options menu makes onPrepareOptionsMenu run, and that method clears the
        // menu so this screen shows no option items.
        setHasOptionsMenu(true);
        categoryMapper = CategoryMapperFactory.provide();
        // Arguments are read once per fragment instance, before any view exists.
        readArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_statistics_fragment, container, false);
        // Kept in a field so onResume can configure it after the view is built.
        toolbar = view.findViewById(R.id.toolbar);
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume so the activity's action bar is bound to this toolbar again when
        // the user returns to this screen.
        setupToolbar(toolbar);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because the helpers find their rows through getView(), which is available once
        // onCreateView has returned.
        afterViews();
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed; while
        // present it takes over back presses and navigates up.
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), createBackCallback());
    }

    @NonNull
    public final OnBackPressedCallback createBackCallback() {
        return new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed(GameStatisticsFragment.this);
            }
        };
    }

    public static void handleBackPressed(GameStatisticsFragment gameStatisticsFragment) {
        gameStatisticsFragment.navigateUp();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mStatistics = (StatisticsDTO) arguments.getSerializable(STATISTICS_KEY);
            mMyPlayerNumber = arguments.getInt(PLAYER_NUMBER_KEY);
        }
    }

    public void afterViews() {
        initializeMapper();
        initializeItems();
        loadPlayerStatistics();
    }

    /**
     * The order is reversed: category index 5 fills the first row (item_category_01) and index 0
     * fills the sixth (item_category_06).
     */
    private void initializeMapper() {
        sMapper = new HashMap<>();
        sMapper.put(categoryMapper.getCategoryAtIndex(5), R.id.item_category_01);
        sMapper.put(categoryMapper.getCategoryAtIndex(4), R.id.item_category_02);
        sMapper.put(categoryMapper.getCategoryAtIndex(3), R.id.item_category_03);
        sMapper.put(categoryMapper.getCategoryAtIndex(2), R.id.item_category_04);
        sMapper.put(categoryMapper.getCategoryAtIndex(1), R.id.item_category_05);
        sMapper.put(categoryMapper.getCategoryAtIndex(0), R.id.item_category_06);
    }

    /**
     * Loops once per mapped category (six when all indices give distinct categories), filling each
     * row's character image, name and category text colour. Each count starts as "-" and is hidden
     * from accessibility until showCategoryStats replaces it with a percentage.
     */
    private void initializeItems() {
        for (int i = 0; i < sMapper.size(); i++) {
            final IQuestionCategoryMapper categoryInfo = categoryMapper.getByCategory(categoryMapper.getCategoryAtIndex(i));
            final ICharacterInfo characterInfo = categoryMapper.getCharacterByCategory(categoryMapper.getCategoryAtIndex(i));

            int mapperItem = sMapper.get(categoryMapper.getCategoryAtIndex(i));
            View view = getView();
            if (view != null) {
                View item = view.findViewById(mapperItem);
                ImageView image = item.findViewById(R.id.item_image);
                image.setImageResource(characterInfo.getCharacterSelectResource());
                TextView description = item.findViewById(R.id.item_description);
                description.setText(getString(categoryInfo.getNameResource()));
                TextView you = item.findViewById(R.id.item_you_count);
                you.setTextColor(getResources().getColor(categoryInfo.getTextColorResource()));
                TextView opponent = item.findViewById(R.id.item_opponent_count);
                opponent.setTextColor(getResources().getColor(categoryInfo.getTextColorResource()));
                you = item.findViewById(R.id.item_you_count);
                you.setText("-");
                // Counts still showing "-" are skipped by screen readers; showCategoryStats marks
                // a count important again only when it writes a percentage.
                ViewCompat.setImportantForAccessibility(item.findViewById(R.id.item_you_count), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
                opponent = item.findViewById(R.id.item_opponent_count);
                opponent.setText("-");
                ViewCompat.setImportantForAccessibility(item.findViewById(R.id.item_opponent_count), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
    }

    /**
     * Fills the crown and challenge rows with each side's totals, labels, icons and fixed colours.
     * It dereferences both players, so loadPlayerStatistics calls it only when neither is null.
     * Each count's content description joins the "you" or "rival" label with the number, so a
     * screen reader can tell the columns apart.
     */
    public final void showCrownAndChallengeStats() {
        View view = getView();
        if (view != null) {
            View crown = view.findViewById(R.id.item_crown);
            View challenge = view.findViewById(R.id.item_challenge);
            TextView crownYou = crown.findViewById(R.id.item_you_count);
            crownYou.setText(String.valueOf(playerOne.getCrownsWon()));
            crown.findViewById(R.id.item_you_count).setContentDescription(getString(R.string.you) + " " + playerOne.getCrownsWon());
            TextView crownOpponent = crown.findViewById(R.id.item_opponent_count);
            crownOpponent.setText(String.valueOf(playerTwo.getCrownsWon()));
            crown.findViewById(R.id.item_opponent_count).setContentDescription(getString(R.string.rival) + " "+ playerTwo.getCrownsWon());
            TextView challengeYou = challenge.findViewById(R.id.item_you_count);
            challengeYou.setText(String.valueOf(playerOne.getChallengesWon()));
            challenge.findViewById(R.id.item_you_count).setContentDescription(getString(R.string.you)+" "+ playerOne.getChallengesWon());
            TextView challengeOpponent = challenge.findViewById(R.id.item_opponent_count);
            challengeOpponent.setText(String.valueOf(playerTwo.getChallengesWon()));
            challenge.findViewById(R.id.item_opponent_count).setContentDescription(getString(R.string.rival)+" "+ playerTwo.getChallengesWon());
            crownYou = crown.findViewById(R.id.item_you_count);
            crownYou.setTextColor(getResources().getColor(R.color.crown_color));
            crownOpponent = crown.findViewById(R.id.item_opponent_count);
            crownOpponent.setTextColor(getResources().getColor(R.color.crown_color));
            challengeYou = challenge.findViewById(R.id.item_you_count);
            challengeYou.setTextColor(getResources().getColor(R.color.challenge_color));
            challengeOpponent = challenge.findViewById(R.id.item_opponent_count);
            challengeOpponent.setTextColor(getResources().getColor(R.color.challenge_color));
            TextView crownDescription = crown.findViewById(R.id.item_description);
            crownDescription.setText(R.string.crown_plural);
            TextView challengeDescription = challenge.findViewById(R.id.item_description);
            challengeDescription.setText(R.string.trivia_challenge_plural);
            ImageView imageCrown = crown.findViewById(R.id.item_image);
            imageCrown.setImageResource(R.drawable.crown_score);
            ImageView imageChallenge = challenge.findViewById(R.id.item_image);
            imageChallenge.setImageResource(R.drawable.challenge_score);
        }
    }

    /**
     * Chooses which side is "you". For example, with mMyPlayerNumber 2, playerOne receives player
     * two's statistics, so the left column shows player two's results. Each side's category
     * percentages are filled independently, while the crown and challenge rows need both sides.
     */
    public final void loadPlayerStatistics() {
        if (mMyPlayerNumber == 1) {
            playerOne = mStatistics.getPlayerOneStatistics();
            playerTwo = mStatistics.getPlayerTwoStatistics();
        } else {
            playerOne = mStatistics.getPlayerTwoStatistics();
            playerTwo = mStatistics.getPlayerOneStatistics();
        }

        // A missing player or category list leaves that column's "-" placeholders from
        // initializeItems in place.
        if (playerOne != null && playerOne.getCategoryQuestions() != null) {
            showCategoryStats(playerOne.getCategoryQuestions(), R.id.item_you_count, true);
        }

        if (playerTwo != null && playerTwo.getCategoryQuestions() != null) {
            showCategoryStats(playerTwo.getCategoryQuestions(), R.id.item_opponent_count, false);
        }

        if (playerOne != null && playerTwo != null) {
            showCrownAndChallengeStats();
        }
    }

    /**
     * idItem chooses the column to write into and isYou chooses the spoken label. Every category
     * in the list must have an entry in sMapper.
     */
    public final void showCategoryStats(List<CategoryQuestionDTO> categoryQuestions, int idItem, boolean isYou) {
        for (CategoryQuestionDTO current : categoryQuestions) {
            int idViewCategory = sMapper.get(current.getCategory());
            View view = getView();
            if (view != null) {
                TextView textView = view.findViewById(idViewCategory).findViewById(idItem);
                int total = current.getCorrect() + current.getIncorrect();
                if (total > 0) {
                    // Integer division rounds down: 2 correct and 1 incorrect gives 200 / 3 = 66,
                    // shown as "66%".
                    int percentage = current.getCorrect() * 100 / total;
                    textView.setText(percentage + "%");
                    ViewCompat.setImportantForAccessibility(textView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textView.setContentDescription((isYou ? getString(R.string.you) : getString(R.string.rival)) + " " + percentage + "%");
                } else {
                    // With no answers in a category the placeholder stays, and it remains hidden
                    // from accessibility as set in initializeItems.
                    textView.setText("-");
                }
            }
        }
    }

    /**
     * The toolbar replaces the support action bar only when the activity already has one; it then
     * gets an up arrow and no action-bar title. The title is instead drawn by the toolbar itself,
     * at 20 dp, aligned left and centred vertically. The navigation click is wired up even when no
     * action bar was replaced.
     */
    public void setupToolbar(PreguntadosToolbar toolbar) {
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        if (activity != null && activity.getSupportActionBar() != null){
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbar.setNavigationOnClickListener(v -> navigateUp());
        toolbar.setTitle(getString(R.string.statistics));
        toolbar.setTitleSizeInDP(20);
        toolbar.setTitleGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    /**
     * Goes back through the navigation controller of the enclosing NavHostFragment, which the
     * toolbar arrow and the back callback both use.
     */
    public final void navigateUp() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
