/*
 * Shows the crown-choice screen for a classic game. It reads the game from the fragment arguments,
 * fills a round header and player info, and reveals one checkable button per crown category the
 * game offers. Selection is single: a click unchecks every visible button, checks the clicked one
 * and remembers it. Continue then passes the game and the chosen category to the host's Callbacks,
 * and does nothing if no button is chosen. Dependencies and the game load in onCreate, and the
 * views are filled in onViewCreated, which also records a shown metric.
 */
package com.drabenex.preguntados.ui.game.question.crown;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetrics;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository;
import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.classic.single.infrastructure.ActionsFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.ui.game.category.widget.GameInfoView;
import com.drabenex.preguntados.ui.newgame.CheckableCategoryButton;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionChooseCrownFragment extends NavigationFragment<QuestionChooseCrownFragment.Callbacks> {

    /**
     * Argument key written by getNewFragment and read back by loadGameFromArguments.
     */
    private static final String GAME_KEY = "game";

    private TextView mChooseCrownHeaderText;

    private View mChooseCrownHeader;

    private CheckableCategoryButton mCheckedCategoryButton;

    private CategoryMapper mCategoryMapper;

    private PreguntadosDataSource mPreguntadosDataSource;

    private List<CheckableCategoryButton> mVisibleCategoryButtons;
    private ClassicTurnMetricsRepository classicTurnMetricsRepository;

    private GameDTO mGameDTO;
    /**
     * Maps each category to its button id and is rebuilt on every afterViews call.
     */
    private HashMap<QuestionCategory, Integer> mapper;

    /**
     * Its empty body matches Callbacks.onCrownSelected, so a method reference to it serves as the
     * dummy Callbacks below.
     */
    public static void dummyCrownSelected(final GameDTO gameDTO, final QuestionCategory category) {
    }

    private void afterViews() {
        Activity activity = requireActivity();
        // In this case the header gets a fixed dimension height, and the text's top padding grows
        // by the status bar height. For example, 16px of padding plus a 24px status bar gives
        // 40px.
        if (StatusBarUtils.isStatusBarNotOccupyingSpace(activity)) {
            mChooseCrownHeader.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.navbar_header_height);
            mChooseCrownHeaderText.setPadding(mChooseCrownHeaderText.getPaddingLeft(), mChooseCrownHeaderText.getPaddingTop() + StatusBarUtils.getStatusBarHeight(requireContext()), mChooseCrownHeaderText.getPaddingRight(), mChooseCrownHeaderText.getPaddingBottom());
        }

        mapper = new HashMap<>();
        // Categories map in reverse index order: index 5 goes to button 01 and index 0 to button
        // 06. If two indexes returned the same category, the later put (the lower index) would
        // win.
        mapper.put(mCategoryMapper.getCategoryAtIndex(5), R.id.category_crown_button_01);
        mapper.put(mCategoryMapper.getCategoryAtIndex(4), R.id.category_crown_button_02);
        mapper.put(mCategoryMapper.getCategoryAtIndex(3), R.id.category_crown_button_03);
        mapper.put(mCategoryMapper.getCategoryAtIndex(2), R.id.category_crown_button_04);
        mapper.put(mCategoryMapper.getCategoryAtIndex(1), R.id.category_crown_button_05);
        mapper.put(mCategoryMapper.getCategoryAtIndex(0), R.id.category_crown_button_06);

        // For example, round 3 with 5 final duel rounds gives the formatted round string followed
        // by "/5".
        String headerLabel = getString(R.string.round, mGameDTO.getRoundNumber()) + "/"
                + String.valueOf(mPreguntadosDataSource.getAppConfig().getFinalDuelRounds());
        mChooseCrownHeaderText.setText(headerLabel);

        GameInfoView gameInfoView = getView().findViewById(R.id.player_info_container);
        gameInfoView.populate(this, mGameDTO, new AppUser());

        mVisibleCategoryButtons = new ArrayList<>();

        // Only available crowns that have a mapped button are shown. Any other category is skipped
        // silently, and buttons not reached here keep their layout visibility.
        for (QuestionCategory questionCategory : mGameDTO.getAvailableCrowns()) {
            final Integer idCategoryButton = mapper.get(questionCategory);
            if (idCategoryButton != null) {
                CheckableCategoryButton button = getView().findViewById(idCategoryButton);
                button.setCategory(questionCategory);
                button.setOnClickListener(v -> onCategoryButtonClicked(button, v));
                button.setVisibility(View.VISIBLE);
                mVisibleCategoryButtons.add(button);
            }
        }

        // With exactly one choice, performClick runs onCategoryButtonClicked to check it. The
        // player must still press Continue to submit.
        if (mVisibleCategoryButtons.size() == 1) {
            mVisibleCategoryButtons.get(0).performClick();
        }
    }

    /**
     * The game goes into the arguments as a Serializable, so loadGameFromArguments can read it
     * again when the fragment is recreated.
     */
    public static Fragment getNewFragment(GameDTO gameDTO) {
        Fragment fragment = new QuestionChooseCrownFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GAME_KEY, gameDTO);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void loadGameFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, mGameDTO keeps its previous value, which is null on a fresh
            // instance.
            this.mGameDTO = (GameDTO) arguments.getSerializable(GAME_KEY);
        }
    }

    private void bindViews(View rootView) {
        mChooseCrownHeader = rootView.findViewById(R.id.choose_crown_header);
        mChooseCrownHeaderText = rootView.findViewById(R.id.category_crown_header_text_view);

        // Continue is active at once, but a tap before any selection is ignored by
        // submitSelectedCrown.
        rootView.findViewById(R.id.continue_button).setOnClickListener(this::onContinueClicked);
    }

    private void resolveDependencies() {
        mCategoryMapper = CategoryMapperFactory.provide();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        this.classicTurnMetricsRepository = ActionsFactory.provideClassicTurnMetricsRepository();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // Adapts the static no-op method to the Callbacks interface.
        return QuestionChooseCrownFragment::dummyCrownSelected;
    }

    private void onContinueClicked(View view) {
        submitSelectedCrown();
    }

    private void trackCharacterChoiceShown() {
        // Adds one for this game id each time the view is created, so recreating the view counts
        // the screen again.
        classicTurnMetricsRepository.increase(mGameDTO.getId(), ClassicTurnMetrics.ATTRIBUTE_SHOWN_CHARACTER_CHOICE.getKey(), 1L);
    }

    /* *********************************************
     *                    LIFECYCLE
     *********************************************** */


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These must finish before onViewCreated, because afterViews reads the mapper, the data
        // source and the game.
        resolveDependencies();
        loadGameFromArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_question_choose_crown_fragment, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // bindViews must precede afterViews, which uses the header views it assigns.
        bindViews(rootView);
        afterViews();
        trackCharacterChoiceShown();
    }

    /* *********************************************
     *                     CALLBACKS
     *********************************************** */

    public interface Callbacks {

        void onCrownSelected(final GameDTO gameDTO, QuestionCategory category);
    }

    /* *********************************************
     *                      OTHERS
     *********************************************** */


    public final void onCategoryButtonClicked(CheckableCategoryButton button, View view) {
        // Keeps single selection: every visible button is cleared before the clicked one is
        // checked and stored.
        uncheckAllCategoryButtons();
        button.check();
        mCheckedCategoryButton = button;
    }

    public final void submitSelectedCrown() {
        // The category sent is the one stored on the button by setCategory in afterViews.
        if (mCheckedCategoryButton != null)
            mCallbacks.onCrownSelected(mGameDTO, mCheckedCategoryButton.getCategory());
    }

    public final void uncheckAllCategoryButtons() {
        for (CheckableCategoryButton button : mVisibleCategoryButtons) {
            button.uncheck();
        }
    }
}
