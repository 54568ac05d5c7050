/*
 * Shows a full-screen dialog that cannot be cancelled when a spin lands on the crown, letting the
 * player claim a crown question or start a duel. Choices go to the CategoryViewModel held by the
 * host activity, obtained without a factory, so it shares the instance the activity already holds.
 * Each time the view is created it saves classic turn metrics through that view model. On resume,
 * the first time only, it anchors tooltips to the crown and duel buttons once they are laid out.
 * It keeps them in two fields so choosing the crown can dismiss them before closing.
 */
package com.drabenex.preguntados.ui.game.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.AnimationsLoader;
import com.drabenex.preguntados.animations.AnimationsLoaderProvider;
import com.drabenex.preguntados.classic.ClassicGameSound;
import com.drabenex.preguntados.classic.ClassicGameSoundsPlayer;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModel;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.ui.widget.Tooltip;
import com.drabenex.tools.logging.AnalyticsLogger;

import org.jetbrains.annotations.NotNull;

public class CategoryCrownFragment extends ImmersiveDialogFragment {

    public static final String TAG = "fgCrown";

    /**
     * Null whenever no tooltip is showing; dismissTooltips resets both fields.
     */
    private Tooltip crownTooltip = null;
    private Tooltip duelTooltip = null;
    private CategoryViewModel viewModel;

    protected AnimationsLoader mAnimationsLoader;
    protected TutorialManager mTutorialManager;
    protected AnalyticsLogger mAnalyticsLogger;
    private ClassicGameSoundsPlayer soundsPlayer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, com.drabenex.preguntados.widgets.R.style.Theme_AlertBaseDialog);
        setCancelable(false);
        resolveDependencies();
        // No factory is passed, so this gets the activity's existing instance instead of building
        // one from game arguments.
        viewModel = new ViewModelProvider(requireActivity()).get(CategoryViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View crownFragmentView = inflater.inflate(R.layout.game_category_crown_fragment, container, false);
        // Listeners are attached before the view is returned, so both buttons work as soon as the
        // view is shown.
        setupButtonListeners(crownFragmentView);
        return crownFragmentView;
    }

    @Override
    public void onResume() {
        // Called after onCreateView, so getView is available to showTutorialTooltips.
        maybeShowTutorial();
        super.onResume();
        soundsPlayer.play(ClassicGameSound.CORONA);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setLayoutClickListener(rootView);
        // Runs each time the view is created, including after recreation.
        viewModel.saveClassicTurnMetrics();
    }

    private void setLayoutClickListener(@NotNull View rootView) {
        final View layout = rootView.findViewById(R.id.categoryCrownFragmentLayout);
        // Background taps are consumed, so they neither close the dialog nor reach views behind
        // it.
        layout.setOnClickListener(CategoryCrownFragment::ignoreClick);
    }

    public static void ignoreClick(@NotNull View view) {
        // Consumes clicks on the background so they do nothing
    }

    public static CategoryCrownFragment getNewFragment() {
        return new CategoryCrownFragment();
    }

    private void close() {
        // Allowing state loss lets the dialog close even after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    private void setupButtonListeners(View frag) {
        View crownButton = frag.findViewById(R.id.crown_button);
        crownButton.setOnClickListener(this::onCrownButtonClick);
        View duelButton = frag.findViewById(R.id.challenge_button);
        duelButton.setOnClickListener(this::onChallengeButtonClick);
    }

    private void resolveDependencies() {
        soundsPlayer = new ClassicGameSoundsPlayer();
        mAnalyticsLogger = AnalyticsLogger.getInstance();
        mTutorialManager = TutorialManagerFactory.getManager();
        mAnimationsLoader = AnimationsLoaderProvider.provide();
    }

    private void onCrownButtonClick(View v) {
        crownButtonClicked();
    }

    private void onChallengeButtonClick(View v) {
        challengeButtonClicked();
    }

    /**
     * Unlike the crown path, this neither dismisses tooltips nor closes the dialog; the view model
     * handles what follows.
     */
    public void challengeButtonClicked() {
        viewModel.onDuel();
    }

    /**
     * Tooltips are dismissed first, so none outlive the dialog once it closes.
     */
    public void crownButtonClicked() {
        dismissTooltips();
        viewModel.onCrownQuestion();
        close();
    }

    /**
     * Each field is nulled after dismissal, so a second call does nothing.
     */
    public final void dismissTooltips() {
        if (crownTooltip != null) {
            crownTooltip.dismiss();
            crownTooltip = null;
        }
        if (duelTooltip != null) {
            duelTooltip.dismiss();
            duelTooltip = null;
        }
    }

    /**
     * Both keys are marked as shown before the tooltips appear. That includes the confirmation
     * tutorial key, so its tooltips are skipped later as well.
     */
    private void showTutorialTooltips() {
        View rootView = getView();

        if (rootView != null) {

            final View CROWN_BUTTON = rootView.findViewById(R.id.crown_button);
            final View DUEL_BUTTON = rootView.findViewById(R.id.challenge_button);

            if (rootView.getContext() != null) {
                mTutorialManager.setTutorialShowed(rootView.getContext().getApplicationContext(),
                        "tutorial_category_confirm");
                mTutorialManager.setTutorialShowed(rootView.getContext().getApplicationContext(),
                        "tutorial_chrown_challenge");
            }

            // Waits for the first global layout, so the button has a size and position to anchor
            // to. The listener removes itself so the tooltip is built only once.
            CROWN_BUTTON.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    CROWN_BUTTON.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    String tooltipText = getResources().getString(R.string.tutotial_tooltip_crown);
                    // Any earlier tooltip is dismissed before the field is replaced, so it cannot
                    // be left on screen with no reference to it.
                    if (crownTooltip != null) {
                        crownTooltip.dismiss();
                    }
                    crownTooltip = Tooltip.forView(CROWN_BUTTON).withText(tooltipText).alignedTo(0).arrowPlacedAt(0).build();
                    crownTooltip.show();

                }
            });

            // The same one-shot layout wait for the duel button; it differs only in the text and
            // in passing 1 rather than 0 to alignedTo.
            DUEL_BUTTON.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    DUEL_BUTTON.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    String tooltipText = getResources().getString(R.string.tutotial_tooltip_challenge);
                    if (duelTooltip != null) {
                        duelTooltip.dismiss();
                    }
                    duelTooltip = Tooltip.forView(DUEL_BUTTON).withText(tooltipText).alignedTo(1).arrowPlacedAt(0).build();
                    duelTooltip.show();
                }
            });
        }
    }

    private void maybeShowTutorial() {
        // Shows tooltips only while the crown/challenge key is unmarked; showTutorialTooltips
        // marks it at once.
        if (mTutorialManager.mustShowTutorial(getAppContext(), "tutorial_chrown_challenge")) {
            showTutorialTooltips();
        }
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    @Nullable
    public Context getAppContext() {
        Context context = null;
        if (getActivity() != null) {
            context = getActivity().getApplicationContext();
        }
        return context;
    }
}
