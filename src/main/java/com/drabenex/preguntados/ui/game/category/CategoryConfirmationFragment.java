/*
 * Shows a full-screen dialog that cannot be cancelled, confirming the category a classic-game spin
 * landed on. It passes the player's choice (play, paid extra spin or video-rewarded spin) to a
 * CategoryViewModel scoped to the host activity, then dismisses itself. onCreate reads the
 * arguments packed by getNewFragment before building the view model from them, and resolves the
 * data source, tutorial manager and mapper afterwards. onViewCreated binds views, then fills
 * category and character text from the first question of the first spin and decides which spin
 * buttons are visible. onResume then shows one-time tutorial tooltips that depend on that
 * visibility; they are kept in a list so any tap dismisses them.
 */
package com.drabenex.preguntados.ui.game.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetrics;
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.classic.ClassicGameSound;
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer;
import com.drabenex.preguntados.classic.single.domain.action.ShouldShowClassicReduced;
import com.drabenex.preguntados.classic.single.infrastructure.ActionsFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.SpinDTO;
import com.drabenex.preguntados.datasource.dto.SpinQuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.flavorfeatures.FlavorFeature;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.styleguide.button.VideoRewardButton;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModel;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModelFactory;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.ui.widget.Tooltip;
import com.drabenex.preguntados.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CategoryConfirmationFragment extends ImmersiveDialogFragment {

    public static final String TAG = "fgCategory";
    private static final String ARG_COINS = "arg_coins";

    private static final String GAME = "game";
    private static final String IS_VIDEO_REWARD_AVAILABLE = "is_video_reward_available";
    /**
     * Stores the showExtraSpin argument of getNewFragment; when true, setupSpinButtons hides both
     * extra-spin options.
     */
    private static final String USED_EXTRA_SHOTS = "used_extra_shots";

    private TextView categoryTitleTextView;

    private VideoRewardButton videoSpinButton;
    private View extraSpinContainer;
    private TextButton playButton;
    private TextButton extraSpinButton;
    private ClassicGameSoundsPlayer soundsPlayer;
    protected PreguntadosDataSource preguntadosDataSource;
    /**
     * Filled by buildTooltip and emptied by dismissTutorialTooltips, so every tooltip shown can be
     * closed together.
     */
    private final List<Tooltip> tutorialTooltips = new ArrayList<>();
    protected TutorialManager mTutorialManager;

    protected CategoryMapper categoryMapper;
    protected GameDTO gameDTO;
    protected boolean isVideoRewardAvailable;
    private boolean usedExtraShots;
    private long coins;
    private CategoryViewModel viewModel;

    public final void prepareViews() {
    }

    private ImageView characterImage;
    private TextView mCharacterName;

    private ClassicTurnMetricsRepository classicTurnMetricsRepository;

    /**
     * Adds 1 to the respin-shown metric for this game's id. It is called from showVideoSpinButton,
     * so it counts once per time the video option is set up.
     */
    private void recordRespinShown() {
        classicTurnMetricsRepository.increase(gameDTO.getId(),
                ClassicTurnMetrics.ATTRIBUTE_SHOWN_RESPIN.getKey(),
                1L);
    }

    /**
     * Runs from onResume, after setupSpinButtons has set visibility, so isViewVisible reflects the
     * buttons actually offered. Each key is marked as shown right after its tooltips, so a later
     * resume skips them.
     */
    private void showTutorials() {
        if (mustShowTutorial("tutorial_category_confirm")) {
            showTooltip(playButton, R.string.tutotial_tooltip_play, 2, 1);
            if (isViewVisible(extraSpinButton)) {
                showTooltip(extraSpinButton, R.string.tutotial_tooltip_spin, 1, 0);
            }
            markTutorialShown("tutorial_category_confirm");
            playButton.setContentDescription(getString(R.string.tutotial_tooltip_play));
            // Appends the spin hint to the existing description (e.g. the spin count set by
            // showExtraSpinCount), even when the extra-spin button itself is hidden.
            extraSpinButton.setContentDescription(extraSpinButton.getContentDescription() +
                    ". " + getString(R.string.tutotial_tooltip_spin));
        }
        // The video tooltip needs both its own key and a visible video button inside a visible
        // container.
        if (mustShowTutorial("tutorial_video_spin") && isViewVisible(videoSpinButton)) {
            showTooltip(videoSpinButton, R.string.tutorial_tooltip_chance, 1, 0);
            markTutorialShown("tutorial_video_spin");
        }
    }

    /**
     * Packs everything into the arguments Bundle, so readArguments can restore it when the system
     * recreates the fragment; GameDTO must be Serializable for this.
     */
    @NotNull
    public static CategoryConfirmationFragment getNewFragment(GameDTO game,
                                                              boolean isVideoRewardAvailable,
                                                              boolean showExtraSpin,
                                                              long coins) {
        Bundle args = new Bundle();
        args.putSerializable(GAME, game);
        args.putBoolean(IS_VIDEO_REWARD_AVAILABLE, isVideoRewardAvailable);
        args.putBoolean(USED_EXTRA_SHOTS, showExtraSpin);
        args.putLong(ARG_COINS, coins);

        CategoryConfirmationFragment frag = new CategoryConfirmationFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Called in onCreate after the view model is built; it must finish before onViewCreated,
     * because setupSpinButtons reads preguntadosDataSource and onResume uses soundsPlayer.
     */
    private void resolveDependencies() {
        soundsPlayer = new ClassicGameSoundsPlayer();
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mTutorialManager = TutorialManagerFactory.getManager();
        categoryMapper = CategoryMapperFactory.provide();
        classicTurnMetricsRepository = ActionsFactory.provideClassicTurnMetricsRepository();
    }

    /**
     * A pro build never offers the video-rewarded spin (see shouldShowVideoReward).
     */
    private boolean isProVersion3() {
        return FlavorFeature.getApplicationVersion().isProVersion();
    }


    /**
     * With no arguments the fields keep their defaults: a null game, false flags and zero coins.
     */
    private void readArguments() {
        final Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        gameDTO = (GameDTO) bundle.getSerializable(GAME);
        // A missing video flag counts as false, so the video option is then never offered.
        isVideoRewardAvailable = bundle.getBoolean(IS_VIDEO_REWARD_AVAILABLE, false);
        usedExtraShots = bundle.getBoolean(USED_EXTRA_SHOTS);
        coins = bundle.getLong(ARG_COINS);
    }

    /**
     * getAppContext is null while the fragment is detached and is passed through unchanged.
     */
    public final boolean mustShowTutorial(@NotNull String key) {
        return mTutorialManager.mustShowTutorial(getAppContext(), key);
    }

    public final void markTutorialShown(String key) {
        mTutorialManager.setTutorialShowed(getAppContext(), key);
    }

    // Offers a paid extra spin if available, otherwise a video-rewarded spin, otherwise nothing
    public final void setupSpinButtons() {
        // Example: flag false with 2 extra shots shows the container with "2" on the button. Flag
        // false with 0 shots and video eligible shows the video button. Flag true hides the
        // container whatever the counts.
        boolean showExtraSpin = usedExtraShots;
        // The listener is attached even when the container ends up hidden.
        setExtraSpinClickListener();
        final boolean hasExtraShots = hasExtraShots();
        if (!showExtraSpin && hasExtraShots) {
            showExtraSpinContainer();
            showExtraSpinCount(preguntadosDataSource.getExtraShots());
        } else if (!showExtraSpin && shouldShowVideoReward()) {
            showExtraSpinContainer();
            showVideoSpinButton();
        } else {
            hideExtraSpinContainer();
        }
    }

    public final void setExtraSpinClickListener() {
        extraSpinButton.setOnClickListener(this::onExtraSpinClicked);
    }

    public final void setPlayClickListener() {
        playButton.setOnClickListener(this::onPlayClicked);
    }

    public final boolean shouldShowVideoReward() {
        // The action is fetched fresh on every call; the video spin also requires that it returns
        // false.
        final ShouldShowClassicReduced shouldShowClassicReduced = ActionsFactory.provideShouldShowClassicReduced();
        return !isProVersion3() && isVideoRewardAvailable && !shouldShowClassicReduced.invoke();
    }

    public final boolean hasExtraShots() {
        return preguntadosDataSource.getExtraShots() > 0;
    }

    public final void hideExtraSpinContainer() {
        extraSpinContainer.setVisibility(View.GONE);
    }

    public final void showVideoSpinButton() {
        // Both buttons share the container, so hiding the paid button leaves only the video option
        // visible.
        extraSpinButton.setVisibility(View.GONE);
        videoSpinButton.setVisibility(View.VISIBLE);
        videoSpinButton.setOnClickListener(this::onVideoSpinClicked);
        recordRespinShown();
    }

    /**
     * Example: 3 shots gives the text "3" and a description of the spins_plural string followed by
     * " 3".
     */
    public final void showExtraSpinCount(int extraShots) {
        extraSpinButton.setContentDescription(getString(R.string.spins_plural) + " " + extraShots);
        extraSpinButton.setText(String.valueOf(extraShots));
    }

    public final void showExtraSpinContainer() {
        extraSpinContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The text is read now while the fragment is attached. Building is posted to the view's UI
     * queue, so it happens after the current pass.
     */
    public final void showTooltip(View view, @StringRes int stringId, int arrowAlign, int alignedTo) {
        final String tooltipText = getResources().getString(stringId);
        view.post(() -> buildTooltip(view, alignedTo, arrowAlign, tooltipText));
    }

    /**
     * Example: a first-spin performance of 35 becomes "35%", formatted into the
     * worst_category_performance string.
     */
    public final void showWorstCategory(@NotNull View rootView) {
        final TextView textWorstCategory = rootView.findViewById(R.id.worst_category_text);
        final TextView textPerformance = rootView.findViewById(R.id.worst_category_performance);
        textWorstCategory.setVisibility(View.VISIBLE);
        textPerformance.setVisibility(View.VISIBLE);
        final String performance = gameDTO.getSpinsData().getSpins().get(0).getPerformance() + "%";
        textPerformance.setText(getString(R.string.worst_category_performance,
                performance
                ));
    }

    /**
     * Assumes at least one spin and at least one question in it; the category comes from the first
     * question of the first spin. Listeners are attached here, so nothing responds before the view
     * exists.
     */
    public void afterViews(@NotNull View rootView) {
        QuestionCategory questionCategory = gameDTO.getSpinsData().getSpins().get(0).getQuestions()
                .get(0).getQuestion().getCategory();
        int categoryName = categoryMapper.getByCategory(questionCategory).getNameResource();
        int characterName = categoryMapper.getCharacterByCategory(questionCategory)
                .getCharacterFullName();
        boolean worst = gameDTO.getSpinsData().getSpins().get(0).isWorst();
        StatusBarUtils
                .changeStatusBarColor(getActivity(), android.R.color.black);
        mCharacterName.setText(getString(characterName));
        categoryTitleTextView.setText(categoryName);
        prepareViews();
        setPlayClickListener();
        setupSpinButtons();
        setLayoutClickListener(rootView);

        if (worst) {
            showWorstCategory(rootView);
        }
    }

    /**
     * Dismisses every tracked tooltip and clears the list, so a repeated call does nothing.
     */
    public final void dismissTutorialTooltips() {
        if (!tutorialTooltips.isEmpty()) {
            for (Tooltip tooltip : tutorialTooltips) {
                tooltip.dismiss();
            }
            tutorialTooltips.clear();
        }
    }

    /**
     * Allowing state loss lets the dialog close even if the activity has already saved its state.
     */
    public void doExtraSpin() {
        dismissTutorialTooltips();
        soundsPlayer.play(ClassicGameSound.TIRO_EXTRA);
        viewModel.onDoExtraSpin();
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, com.drabenex.preguntados.widgets.R.style.Theme_AlertBaseDialog);
        // Back presses cannot close the dialog; it leaves only through play, extra spin or video
        // spin.
        setCancelable(false);
        readArguments();
        // The view model is scoped to the activity, so CategoryCrownFragment can reach the same
        // instance. If one already exists, it is returned and these constructor values are not
        // applied.
        viewModel = new ViewModelProvider(requireActivity(), new CategoryViewModelFactory(requireActivity(),
                FlavorFeature.getApplicationVersion(), gameDTO, coins, false))
                .get(CategoryViewModel.class);
        // Runs after the view model is built; nothing in between uses these dependencies.
        resolveDependencies();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_category_confirmation_fragment, container, false);
    }

    @Override
    public void onResume() {
        // Runs on every resume, but the tutorial keys limit the tooltips to their first display.
        showTutorials();
        super.onResume();
        soundsPlayer.play(ClassicGameSound.CATEGORY);
        // Stretches the dialog window to fill the screen in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Views must be bound before afterViews writes text and attaches listeners.
        bindViews(rootView);
        afterViews(rootView);
    }

    public final void bindViews(View rootView) {
        characterImage = rootView.findViewById(R.id.category_character_container_image);
        mCharacterName = rootView.findViewById(R.id.category_character_name);
        extraSpinContainer = rootView.findViewById(R.id.extra_spin_available_container);
        playButton = rootView.findViewById(R.id.play_button);
        extraSpinButton = rootView.findViewById(R.id.extraSpinButton);
        videoSpinButton = rootView.findViewById(R.id.button_extra_spin_with_video);
        categoryTitleTextView = rootView.findViewById(R.id.category_title_textview);
    }

    /**
     * The container must also be visible, because a child can be VISIBLE inside a GONE container
     * (e.g. the paid button when no spin option is offered).
     */
    public final boolean isViewVisible(View view) {
        return extraSpinContainer.getVisibility() == View.VISIBLE &&
                view.getVisibility() == View.VISIBLE;
    }

    public final void setLayoutClickListener(@NotNull View rootView) {
        final ConstraintLayout layout = rootView.findViewById(R.id.categoryConfirmationFragmentLayout);
        // A background tap only dismisses tooltips; it never closes the dialog.
        layout.setOnClickListener(this::onLayoutClicked);
    }

    public final void onLayoutClicked(View view) {
        dismissTutorialTooltips();
    }

    public final void onExtraSpinClicked(View view) {
        doExtraSpin();
    }

    public final void onPlayClicked(View view) {
        dismissTutorialTooltips();
        soundsPlayer.play(ClassicGameSound.PLAY);
        viewModel.onPlayNormalQuestion();
        dismissAllowingStateLoss();
    }

    /**
     * Unlike play and extra spin, this path plays no sound.
     */
    public final void onVideoSpinClicked(View view) {
        dismissTutorialTooltips();
        viewModel.onExtraSpinWithVideo();
        dismissAllowingStateLoss();
    }

    @Nullable
    public Context getAppContext() {
        Context context = null;
        if (getActivity() != null) {
            context = getActivity().getApplicationContext();
        }
        return context;
    }

    /**
     * alignedTo and arrowAlign are passed to the Tooltip builder unchanged. The tooltip is shown
     * at once and added to the list for later dismissal.
     */
    public final void buildTooltip(View view, int alignedTo, int arrowAlign, String tooltipText) {
        final Tooltip tooltip = Tooltip.forView(view)
                .alignedTo(alignedTo)
                .arrowPlacedAt(arrowAlign)
                .withText(tooltipText)
                .fillParentWidth()
                .withPadding(R.dimen.tooltip_padding)
                .build();
        tooltip.show();
        tutorialTooltips.add(tooltip);
    }
}
