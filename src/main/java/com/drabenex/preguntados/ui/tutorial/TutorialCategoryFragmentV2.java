/*
 * Shows a tutorial overlay on top of highlighted game views, in one of two modes set by the
 * "tutorialType" argument: a start tutorial around the spin button or a charges tutorial around
 * the won-crowns counter. The two static factory methods write that argument and register the
 * highlighted and clickable views through HolesFragment. onCreate reads the type and creates the
 * tutorial manager and animation loader, and onCreateView binds the layout views. onResume then
 * wires the mode, so the target views must be registered before the fragment resumes. In charges
 * mode the crowns state is saved once and restored when the overlay is tapped, just before the
 * fragment asks its callbacks to remove it.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.animations.AnimationsLoader;
import com.drabenex.preguntados.animations.AnimationsLoaderProvider;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.game.category.widget.ChargeLoaderView;
import com.drabenex.preguntados.ui.game.category.widget.WonCrownsView;
import com.drabenex.preguntados.ui.widget.holeview.HolesFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Utils;

public class TutorialCategoryFragmentV2 extends HolesFragment<TutorialCategoryFragmentV2.Callbacks> {

    public static final String TUTORIAL_TYPE = "tutorialType";
    public static final String TUTORIAL_TYPE_START = "tutorial_start";
    public static final String TUTORIAL_TYPE_CHARGES = "tutorial_charges";

    /**
     * Fraction of the screen height by which the tooltip guideline is raised above the crowns
     * view's top edge.
     */
    public static final float OFFSET_TOOLTIP = 0.02f;

    private ImageView tutorialImage;
    private WonCrownsView wonCrownsView;
    private TextView tutorialTitle;
    private TextView tutorialText;
    private Guideline tooltipGuideline;
    private View chargesTutorial;
    /**
     * These three fields hold the crowns view's state from the first charges-mode resume, so it
     * can be restored on dismissal.
     */
    private ChargeLoaderView.AnimationListener previousAnimationListener;
    private int savedChargedCrowns;
    private boolean chargeCrownsSaved;
    private ViewGroup startAnimationContainer;

    protected String tutorialType;
    protected TutorialManager tutorialManager;
    protected AnimationsLoader animationsLoader;
    private View clickableView;

    public interface Callbacks {
        void spinButtonClick();

        void removeTutorialCategoryFragment();
    }

    /**
     * Both methods do nothing, so calls through mCallbacks have no effect while this dummy is in
     * use.
     */
    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void spinButtonClick() {
            }

            @Override
            public void removeTutorialCategoryFragment() {
            }
        };
    }

    /**
     * Highlights the category icon and registers the spin button as clickable. The button is also
     * stored so onResume can attach the spin click handler.
     */
    public static Fragment getNewStartTutorialFragment(ImageView iconCategory, View spinButton) {
        TutorialCategoryFragmentV2 fragment = new TutorialCategoryFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString(TUTORIAL_TYPE, TUTORIAL_TYPE_START);
        fragment.setArguments(bundle);
        fragment.addView(iconCategory, true);
        fragment.setClickableView(spinButton);
        fragment.addClickableView(spinButton);
        return fragment;
    }

    /**
     * The crowns view is highlighted without the extra flag used for the start icon. It is also
     * stored, because charges mode in onResume returns early without it.
     */
    public static Fragment getNewChargeTutorialFragment(WonCrownsView wonCrownsCount) {
        TutorialCategoryFragmentV2 fragment = new TutorialCategoryFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString(TUTORIAL_TYPE, TUTORIAL_TYPE_CHARGES);
        fragment.setArguments(bundle);
        fragment.addView(wonCrownsCount);
        fragment.setWonCrownsView(wonCrownsCount);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDependencies();
        readTutorialType();
    }


    private void initDependencies() {
        tutorialManager = TutorialManagerFactory.create();
        animationsLoader = AnimationsLoaderProvider.provide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_category_fragment_v2, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        startAnimationContainer = view.findViewById(R.id.tutorial_start_animation);
        tutorialImage = view.findViewById(R.id.tutorial_image);
        tutorialTitle = view.findViewById(R.id.tutorial_title);
        tutorialText = view.findViewById(R.id.tutorial_text);
        tooltipGuideline = view.findViewById(R.id.tooltip_guideline);
        chargesTutorial = view.findViewById(R.id.charges_tutorial);
    }

    /**
     * Records the first-question-answer flag as true through the tutorial manager as soon as the
     * overlay's view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tutorialManager.setFirstQuestionAnswer(getContext(), true);
    }

    private void readTutorialType() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            tutorialType = bundle.getString(TUTORIAL_TYPE);
        }
    }

    /**
     * Relies on tutorialType having been set from the arguments in onCreate. Listeners are
     * attached here, not in onCreateView, so views registered after creation are also wired.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tutorialType.equalsIgnoreCase(TUTORIAL_TYPE_START)) {
            showStartAnimation();
            tutorialTitle.setVisibility(View.VISIBLE);
            tutorialText.setVisibility(View.VISIBLE);
            if (this.clickableView != null) {
                setupSpinButtonClick();
            }
        }

        if (tutorialType.equalsIgnoreCase(TUTORIAL_TYPE_CHARGES)) {
            if (wonCrownsView == null) {
                return;
            }
            setupChargesTutorial();
        }
    }

    private void setClickableView(View spinButton) {
        this.clickableView = spinButton;
    }

    /**
     * Registers a spin button after construction. Calling it before onResume lets onResume attach
     * the click handler.
     */
    public void setSpinButton(ImageView spinButton, View clickableView) {
        this.addView(spinButton, true);
        this.setClickableView(clickableView);
        this.addClickableView(clickableView);
    }

    private void setWonCrownsView(WonCrownsView wonCrownsView) {
        this.wonCrownsView = wonCrownsView;
    }

    /**
     * Like setWonCrownsView, this stores the crowns view, and it also registers it as a
     * highlighted view.
     */
    public void setLastWonCrownsState(WonCrownsView dummyWonCrownsCount) {
        this.addView(dummyWonCrownsCount);
        this.wonCrownsView = dummyWonCrownsCount;
    }

    private void setupChargesTutorial() {
        positionTooltip();
        final int crowndChargedInLastGame = showChargeCrowns();
        // Reattaching on every resume replaces the listener, and the captured count is the one read
        // on the first resume.
        mHoleView.setOnClickListener((View v) -> onChargesTutorialClicked(crowndChargedInLastGame, v));
    }

    /**
     * Puts back the count saved on the first resume without animation and restores the original
     * listener before removal. This undoes the preview shown by showChargeCrowns.
     */
    private void onChargesTutorialClicked(int crowndChargedInLastGame, View v) {
        wonCrownsView.showWonCrownsWithoutAnimation(crowndChargedInLastGame);
        wonCrownsView.setAnimationListener(previousAnimationListener);
        mCallbacks.removeTutorialCategoryFragment();
    }

    private void positionTooltip() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tooltipGuideline.getLayoutParams();
        // Falls back to a fixed position when the crowns view is not on screen yet
        layoutParams.guidePercent = getTooltipOffset() > 0 ? getTooltipOffset() : 0.8f;
        tooltipGuideline.setLayoutParams(layoutParams);
        chargesTutorial.setVisibility(View.VISIBLE);
    }

    // Replaces the crowns animation listener until the tutorial is dismissed
    private int showChargeCrowns() {
        // The guard matters because a later resume would otherwise read the doNothing listener
        // installed below and the preview count, losing the originals.
        if (!chargeCrownsSaved) {
            savedChargedCrowns = wonCrownsView.getCurrentCrowns();
            previousAnimationListener = wonCrownsView.getAnimationListener();
            chargeCrownsSaved = true;
        }
        // Silences the crowns view's animation callback while the tutorial preview plays.
        wonCrownsView.setAnimationListener(TutorialCategoryFragmentV2::doNothing);
        wonCrownsView.showWonCrowns(3, false);
        return savedChargedCrowns;
    }

    private static void doNothing() {
    }

    private void setupSpinButtonClick() {
        clickableView.setOnClickListener((View v) -> onSpinButtonClicked(v));
    }

    /**
     * Sends the first-game spin conversion event with the button's own context, then hands control
     * to the host through the callbacks.
     */
    private void onSpinButtonClicked(View spinButton) {
        UserInfoAnalytics.trackCustomEvent(spinButton.getContext(), PreguntadosUserInfoKey.CONVERSION_FIRST_GAME_SPIN);
        mCallbacks.spinButtonClick();
    }

    private void showStartAnimation() {
        if (animationsLoader.shouldShowAnimation(AtlasAnimations.TUTORIAL_GEO)) {
            // The scale comes from an integer resource in percent: a value of 80 gives 80f / 100 =
            // 0.8. Casting to float first avoids integer division, which would give 0.
            animationsLoader.showAnimation(startAnimationContainer, AtlasAnimations.TUTORIAL_GEO, (float) getResources().getInteger(R.integer.tutorial_new_game_geo_animation_scale) / 100);
        } else {
            tutorialImage.setVisibility(View.VISIBLE);
        }
    }

    private float getTooltipOffset() {
        int[] location = new int[2];
        wonCrownsView.getLocationOnScreen(location);
        final float heightScreen = Utils.getHeightScreen(getContext());
        // The result is the crowns view's top edge as a fraction of screen height, minus the
        // offset. With y = 1200 on a 2000-pixel screen, 0.6 − 0.02 = 0.58. A view at y = 0 gives
        // −0.02, which triggers the fixed fallback.
        return (((float) location[1]) / heightScreen) - OFFSET_TOOLTIP;
    }
}
