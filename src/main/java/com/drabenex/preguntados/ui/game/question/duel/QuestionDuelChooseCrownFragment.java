/*
 * Lets the player pick one category for themselves and one for the opponent before a duel, then
 * hands both picks to the host through Callbacks. The game travels in the fragment arguments set
 * by getNewFragment and is read back in onCreate. onViewCreated then wires the play button, builds
 * the category-to-button table and attaches a click listener to each crown button in two
 * containers. Each click writes into the shared two-slot mSelections array, and startDuel reads
 * both slots when play is pressed.
 */
package com.drabenex.preguntados.ui.game.question.duel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameUserDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder;
import com.drabenex.preguntados.widgets.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.HashMap;
import java.util.Map;

public class QuestionDuelChooseCrownFragment extends NavigationFragment<QuestionDuelChooseCrownFragment.Callbacks> {

    private static final String GAME_KEY = "game";

    private GameDTO mGameDTO;
    private CategoryMapper mCategoryMapper;
    /**
     * Maps each category to the id of the crown button that selects it; built in afterViews and
     * iterated by bindCrownsContainer, so it must exist before setupCrowns runs.
     */
    private HashMap<QuestionCategory, Integer> sMapper;
    /**
     * Slot 0 holds the player's pick and slot 1 the opponent's; both start null, a later click in
     * the same container overwrites the earlier one, and nothing stops both slots holding the same
     * category.
     */
    private final QuestionCategory[] mSelections = new QuestionCategory[2];
    private PreguntadosToolbar toolbar;
    private AlertDialogBuilder alertDialogBuilder;

    public QuestionDuelChooseCrownFragment() {

    }

    public interface Callbacks {
        void onStartDuel(@Nullable QuestionCategory categoryPlayer, @Nullable QuestionCategory categoryOpponent);
    }

    @Override
    public Callbacks getDummyCallbacks() {

        // These callbacks forward to ignoreStartDuel, which does nothing, so a start request made
        // through them has no effect.
        return new Callbacks() {
            @Override
            public void onStartDuel(@Nullable QuestionCategory categoryPlayer, @Nullable QuestionCategory categoryOpponent) {
                ignoreStartDuel(categoryPlayer, categoryOpponent);
            }
        };
    }

    public static Fragment getNewFragment(GameDTO game) {
        Fragment instance = new QuestionDuelChooseCrownFragment();
        Bundle args = new Bundle();
        // A fragment built without this has no arguments, so mGameDTO stays null and setupCrowns
        // dereferences it.
        args.putSerializable(GAME_KEY, game);
        instance.setArguments(args);
        return instance;
    }

    private void loadGameFromArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mGameDTO = (GameDTO) args.getSerializable(GAME_KEY);
        }
    }

    private void initViews(View view) {
        toolbar = view.findViewById(R.id.challenge_toolbar);
        view.findViewById(R.id.play_button).setOnClickListener(playButton -> onPlayButtonClick(playButton));
    }

    public static void ignoreStartDuel(@Nullable QuestionCategory categoryPlayer, @Nullable QuestionCategory categoryOpponent) {
        // ignore
    }

    private void onPlayButtonClick(View view) {
        startDuel();
    }

    public void afterViews(View rootView) {
        // Buttons run in reverse of the mapper's indices: index 5 goes to button 01 and index 0 to
        // button 06. If two indices gave the same category, the later put would leave only the
        // lower index's button.
        sMapper = new HashMap<>();
        sMapper.put(mCategoryMapper.getCategoryAtIndex(5), R.id.category_crown_button_01);
        sMapper.put(mCategoryMapper.getCategoryAtIndex(4), R.id.category_crown_button_02);
        sMapper.put(mCategoryMapper.getCategoryAtIndex(3), R.id.category_crown_button_03);
        sMapper.put(mCategoryMapper.getCategoryAtIndex(2), R.id.category_crown_button_04);
        sMapper.put(mCategoryMapper.getCategoryAtIndex(1), R.id.category_crown_button_05);
        sMapper.put(mCategoryMapper.getCategoryAtIndex(0), R.id.category_crown_button_06);
        // Follows initViews in onViewCreated because setupToolbar needs the toolbar it assigns,
        // and follows the map because setupCrowns iterates it.
        setupToolbar();
        setupCrowns(rootView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategoryMapper = CategoryMapperFactory.provide();
        alertDialogBuilder = new AlertDialogBuilder(requireActivity());
        loadGameFromArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_question_duel_choose_crown_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        afterViews(view);
    }

    public final void bindCrownsContainer(View rootView, @IdRes int viewId, GameUserDTO user, int defaultCrowns) {
        View container = rootView.findViewById(viewId);
        // Each id is looked up inside the given container, so the same ids in both containers get
        // separate listeners; defaultCrowns is the mSelections slot a click fills, e.g. 1 for the
        // opponent's container.
        for (Map.Entry<QuestionCategory, Integer> entry : sMapper.entrySet()) {
            QuestionCategory category = entry.getKey();
            container.findViewById(entry.getValue()).setOnClickListener(button -> mSelections[defaultCrowns] = category);
        }
    }

    public void startDuel() {
        // With either slot still null an alert is shown and the callback is not called.
        if (mSelections[0] == null || mSelections[1] == null) {
            alertDialogBuilder.withTitle(getString(R.string.attention))
                                    .withMessage(getString(R.string.trivia_challenge_character_title))
                                    .withPositiveButton(getString(R.string.accept))
                                    .create()
                                    .show();
        } else {
            // The player's pick goes first and the opponent's second, matching slots 0 and 1.
            mCallbacks.onStartDuel(mSelections[0], mSelections[1]);
        }
    }

    public final void setupCrowns(View view) {
        bindCrownsContainer(view, R.id.duel_my_crowns_container, mGameDTO.getMyPlayerInfo(), 0);
        bindCrownsContainer(view, R.id.duel_opponent_crowns_container, mGameDTO.getOpponentPlayerInfo(), 1);
    }

    public final void setupToolbar() {
        toolbar.setTitle(getString(R.string.trivia_challenge));
        toolbar.setTitleSizeInDP(20);
        toolbar.setTitleGravity(Gravity.CENTER);
    }
}
