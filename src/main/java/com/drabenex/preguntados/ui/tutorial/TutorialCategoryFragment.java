/*
 * Overlays a first-game tutorial on the category screen in one of two modes read from its
 * arguments. The start mode lays an empty view over the spin button; the charges mode shows the
 * crown tooltip and the crown animation. The views to cut holes for are handed in before onCreate.
 * onCreate asks each of them to register for redraw updates and builds the view model.
 * onViewCreated then inserts a HoleView behind the layout and gives it those views. A click on the
 * spin overlay, or on the hole view in charges mode, ends the tutorial and removes the fragment
 * from its parent.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.flavorfeatures.ApplicationVersion;
import com.drabenex.preguntados.flavorfeatures.FlavorFeature;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.ui.common.TaskQueue;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModel;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModelFactory;
import com.drabenex.preguntados.ui.game.category.widget.ChargeLoaderView;
import com.drabenex.preguntados.ui.game.category.widget.WonCrownsView;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HolesFragment;
import com.drabenex.preguntados.ui.widget.holeview.animations.AnimationInfo;
import com.drabenex.preguntados.ui.widget.holeview.animations.LocableInWindow;
import com.drabenex.preguntados.ui.widget.holeview.animations.ViewInfo;
import com.drabenex.preguntados.ui.widget.holeview.animations.ViewLocator;
import com.drabenex.preguntados.ui.widget.holeview.impl.HoleableImageView;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Logger;
import com.drabenex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TutorialCategoryFragment extends Fragment
        implements HoleUpdateRegisterVisitor, ViewLocator {

    /**
     * Argument key for the mode. Its value is TUTORIAL_TYPE_START or TUTORIAL_TYPE_CHARGES, and
     * onResume compares it without regard to case.
     */
    public static final String TUTORIAL_TYPE = "tutorialType";
    public static final String TUTORIAL_TYPE_START = "tutorial_start";
    public static final String TUTORIAL_TYPE_CHARGES = "tutorial_charges";
    public static final String TAG = "fgTutorialCategory";
    /**
     * The fraction of screen height by which the charges tooltip guideline sits above the top of
     * the crowns view.
     */
    public static final float OFFSET_TOOLTIP = 0.02f;

    private static final String LOG_TAG = HolesFragment.class.getSimpleName();
    /**
     * Tag set on the empty containers added for AnimationInfo, so they can be found among the
     * root's children.
     */
    private static final String sAnimationTag = "ANIMATION TAG";

    protected String mTutorialType;

    protected TutorialManager mTutorialManager;

    /**
     * Filled by the static factories and setters before onCreate, which registers each view for
     * hole updates; onViewCreated then hands them to the HoleView.
     */
    private final List<HoleableView> mHoleableViews = new ArrayList<>();
    private final List<View> mClickableViews = new ArrayList<>();
    private HoleView mHoleView;
    private RelativeLayout mRootView;
    /**
     * After any text change in a registered TextView, invalidates the HoleView so its holes are
     * redrawn. The null check covers changes that arrive before onViewCreated creates the
     * HoleView.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.d(LOG_TAG, "ejecutando listener");
            if (mHoleView != null) {
                mHoleView.invalidate();
            }
        }
    };

    /**
     * Redraws the HoleView after each layout pass of a registered ImageView.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutHoleViewUpdater = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            mHoleView.invalidate();
        }
    };

    private CategoryViewModel viewModel;
    private ConstraintLayout root;
    private View spinButton;
    private TaskQueue mOnStartTaskQueue;
    private TaskQueue mOnCloseTaskQueue;
    private List<LocableInWindow> mLocableViews;
    private TextView tutorialTitle;
    private TextView tutorialText;
    private GameDTO gameDTO;
    private static final String ARG_GAME = "arg_game";
    private WonCrownsView wonCrowns;
    private View toolTipCharges;
    private Guideline guideLineTooltipCharge;
    /**
     * The crowns view's own listener, kept aside while the no-op listener is installed and put
     * back on the closing click.
     */
    private ChargeLoaderView.AnimationListener wonCrownsAnimationListener;
    /**
     * One shared no-op instance, so showWonCrownsAnimation can tell by identity that it is already
     * installed.
     */
    private static final ChargeLoaderView.AnimationListener sNoOpCrownsListener = TutorialCategoryFragment::onCrownsAnimationFinished;
    private View mRootSpinButton;
    /**
     * The crown count read before the tutorial animation; the closing click restores it without
     * animation.
     */
    private int wonCrownsAmount;

    public TutorialCategoryFragment() {
        // Required empty public constructor
    }

    /**
     * Wraps the image so the HoleView can cut around it. When interactuable is true, the image is
     * also passed to the HoleView as clickable.
     */
    public void addView(ImageView view, boolean interactuable) {
        mHoleableViews.add(new HoleableImageView(view));
        if (interactuable) {
            addClickableView(view);
        }
    }

    /**
     * Adds an empty RelativeLayout to the root, sized and placed by the info's layout params and
     * tagged with sAnimationTag.
     */
    @Override
    public void locateViewInWindow(AnimationInfo info) {
        RelativeLayout viewGroup = new RelativeLayout(mRootView.getContext());
        viewGroup.setLayoutParams(info.getLayoutParams());
        viewGroup.setTag(sAnimationTag);
        mRootView.addView(viewGroup);
    }

    /**
     * Called back by a holeable view during onCreate. It queues attaching the text watcher on the
     * start queue and detaching it on the close queue, so each attach has a matching detach.
     */
    @Override
    public void registerForHoleUpdate(TextView view) {
        mOnStartTaskQueue.addTask(() -> addTextWatcher(view));
        mOnCloseTaskQueue.addTask(() -> removeTextWatcher(view));
    }

    public void addView(HoleableView view) {
        mHoleableViews.add(view);
    }

    /**
     * The same pairing for an image, using the global layout listener instead of the text watcher.
     */
    @Override
    public void registerForHoleUpdate(ImageView imageViewToAddLayoutListener) {
        mOnStartTaskQueue.addTask(() -> addGlobalLayoutListener(imageViewToAddLayoutListener));
        mOnCloseTaskQueue.addTask(() -> removeGlobalLayoutListener(imageViewToAddLayoutListener));
    }

    @Override
    public void locateViewInWindow(ViewInfo viewInfo) {
        mRootView.addView(viewInfo.getViewToLocate().getView(), viewInfo.getLayoutParams());
    }

    /**
     * Charges mode. Only the mode and the game go into the arguments; the crowns view is held in
     * fields, so it must be set here, before onCreate reads mHoleableViews.
     */
    public static Fragment getNewChargeTutorialFragment(GameDTO game, WonCrownsView wonCrownsView) {
        TutorialCategoryFragment fragment = new TutorialCategoryFragment();
        Bundle args = new Bundle();
        args.putString(TutorialCategoryFragment.TUTORIAL_TYPE, TUTORIAL_TYPE_CHARGES);
        args.putSerializable(ARG_GAME, game);
        fragment.setArguments(args);
        fragment.addView(wonCrownsView);
        fragment.setWonCrowns(wonCrownsView);
        return fragment;
    }

    /**
     * Start mode. The avatar becomes a clickable hole, and the spin button is recorded for
     * onResume and also registered as clickable.
     */
    public static Fragment getNewStartTutorialFragment(GameDTO game, ImageView avatar, View spinButton) {
        TutorialCategoryFragment fragment = new TutorialCategoryFragment();
        Bundle args = new Bundle();
        args.putString(TutorialCategoryFragment.TUTORIAL_TYPE, TUTORIAL_TYPE_START);
        args.putSerializable(ARG_GAME, game);
        fragment.setArguments(args);
        fragment.addView(avatar, true);
        fragment.setSpinButtonView(spinButton);
        fragment.addClickableView(spinButton);
        return fragment;
    }

    private void initTutorialManager() {
        mTutorialManager = TutorialManagerFactory.getManager();
    }

    public final void addTextWatcher(TextView textView) {
        Logger.d(LOG_TAG, "agregando listener");
        textView.addTextChangedListener(mTextWatcher);
    }

    public final void removeTextWatcher(TextView textView) {
        Logger.d(LOG_TAG, "quitando listener");
        textView.removeTextChangedListener(mTextWatcher);
    }

    public final void addGlobalLayoutListener(ImageView imageView) {
        Logger.d(LOG_TAG, "agregando GlobalLayoutListener");
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutHoleViewUpdater);
    }

    public final void removeGlobalLayoutListener(ImageView imageView) {
        Logger.d(LOG_TAG, "quitando GlobalLayoutListener");
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutHoleViewUpdater);
    }

    /**
     * Ends the start tutorial: records the first-spin conversion event, forwards the spin to the
     * view model, then removes this fragment.
     */
    public final void onSpinButtonClicked(View view) {
        UserInfoAnalytics.trackCustomEvent(view.getContext(), PreguntadosUserInfoKey.CONVERSION_FIRST_GAME_SPIN);
        viewModel.onSpinButtonClick();
        removeFromParent();
    }

    /**
     * Moves the guideline to just above the crowns view. For example, a crowns top at y 1500 on a
     * 2000-pixel screen gives 0.75 - 0.02 = 0.73. A result of zero or less, such as y 20 giving
     * -0.01, falls back to 0.80.
     */
    public final void showChargeTooltip() {
        float percent = getTooltipPercent();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideLineTooltipCharge.getLayoutParams();
        params.guidePercent = percent > 0 ? getTooltipPercent() : 0.80f;
        guideLineTooltipCharge.setLayoutParams(params);
        toolTipCharges.setVisibility(View.VISIBLE);
    }

    public final void setSpinButtonView(View view) {
        spinButton = view;
    }

    public final void setSpinButtonClickListener(View view) {
        view.setOnClickListener(this::onSpinButtonClicked);
    }

    public final void setWonCrowns(WonCrownsView wonCrownsView) {
        wonCrowns = wonCrownsView;
    }

    public void addClickableView(View view) {
        mClickableViews.add(view);
    }

    /**
     * Needs onCreate to have run, since mLocableViews is created there, and needs mHoleView from
     * onViewCreated. Each locable view places itself through this fragment's ViewLocator methods.
     */
    public void afterViews() {
        for (HoleableView holeableView : mHoleableViews) {
            mHoleView.addView(holeableView);
        }

        for (View clickableView : mClickableViews) {
            mHoleView.addClickableView(clickableView);
        }

        for (LocableInWindow locableInWindow : mLocableViews) {
            locableInWindow.locateInWindow(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The queues must exist before the loop below, because each registerForHoleUpdate callback
        // adds tasks to them.
        mOnStartTaskQueue = new TaskQueue();
        mOnCloseTaskQueue = new TaskQueue();

        for (HoleableView holeableView : mHoleableViews) {
            holeableView.registerForHoleUpdate(this);
        }
        mLocableViews = new ArrayList<>();
        initTutorialManager();
        // Must come before the view model is built, because the factory takes gameDTO.
        readArguments();

        // blockingGet waits for the inventory on the calling thread so that its coin count can go
        // to the view model factory.
        UserInventory userInventory = UserInventoryProviderFactory.provide().inventory(false).blockingGet();
        long availableCoins = userInventory.getCoinsQuantity();
        ApplicationVersion applicationVersion = FlavorFeature.getApplicationVersion();
        // The factory is used only if the activity has no CategoryViewModel yet; otherwise the
        // stored instance is returned and shared.
        viewModel = new ViewModelProvider(requireActivity(), new CategoryViewModelFactory(requireActivity(), applicationVersion, gameDTO, availableCoins, false)).get(CategoryViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_category_fragment, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start mode. Shows the texts and lays an empty view over the spin button, using the
        // button's size and position as read at this moment; taps on that view run
        // onSpinButtonClicked.
        if (mTutorialType.equalsIgnoreCase(TUTORIAL_TYPE_START)) {
            tutorialTitle.setVisibility(View.VISIBLE);
            tutorialText.setVisibility(View.VISIBLE);
            if (spinButton != null) {
                // The view from an earlier resume is removed first, so repeated resumes leave only
                // one.
                if (mRootSpinButton != null) {
                    root.removeView(mRootSpinButton);
                }
                View rootSpinButton = new View(getContext());
                mRootSpinButton = rootSpinButton;
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(spinButton.getWidth(), spinButton.getHeight());
                rootSpinButton.setLayoutParams(params);
                rootSpinButton.setX(spinButton.getX());
                rootSpinButton.setY(spinButton.getY());
                root.addView(rootSpinButton);

                setSpinButtonClickListener(rootSpinButton);
            }
        }

        if (mTutorialType.equalsIgnoreCase(TUTORIAL_TYPE_CHARGES)) {
            // Charges mode needs the crowns view; without it nothing is set up.
            if (wonCrowns == null) return;
            setupChargesTutorial();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTutorialManager.setFirstQuestionAnswer(requireContext(), true);
        // The HoleView and the animation containers are added as children of the root, so the root
        // must be a RelativeLayout.
        if (!(view instanceof RelativeLayout)) {
            throw new RuntimeException(
                    "La root view del layout debe ser un RelativeLayout, para poder " +
                            "agregar el HoleView de fondo y ubicar las animaciones.");
        }

        mRootView = (RelativeLayout) view;

        mHoleView = new HoleView(view.getContext());
        // Index 0 places the HoleView first among the children, so it is drawn beneath the
        // layout's other views.
        mRootView.addView(mHoleView, 0);

        afterViews();
    }

    /**
     * Only a fragment hosted in a parent fragment is removed; otherwise nothing happens. Allowing
     * state loss lets the removal commit after state is saved.
     */
    public final void removeFromParent() {
        if (getParentFragment() != null) {
            getParentFragment()
                    .getChildFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Saves the crowns view's listener and count only if the no-op listener is not already
     * installed. A second call, such as from another onResume, therefore cannot overwrite the
     * saved values with the no-op and its count. It then shows three crowns under the no-op
     * listener and returns the saved count.
     */
    public final int showWonCrownsAnimation() {
        ChargeLoaderView.AnimationListener currentListener = wonCrowns.getAnimationListener();
        if (currentListener != sNoOpCrownsListener) {
            wonCrownsAnimationListener = currentListener;
            wonCrownsAmount = wonCrowns.getCurrentCrowns();
        }
        wonCrowns.setAnimationListener(sNoOpCrownsListener);
        wonCrowns.showWonCrowns(3, false);
        return wonCrownsAmount;
    }

    /**
     * Clears the crowns-tutorial flag through the application context, then removes the fragment.
     */
    public void removeTutorialCategoryFragment() {
        mTutorialManager.setIsShowingCrownsTutorial(getAppContext(), false);
        removeFromParent();
    }

    private static void onCrownsAnimationFinished() {
        //empty listener implementation
    }

    /**
     * Does the charges factory's view setup for an existing instance; like the factory, it must
     * run before onCreate.
     */
    public void setLastWonCrownsState(WonCrownsView wonCrownsView) {
        addView(wonCrownsView);
        wonCrowns = wonCrownsView;
    }

    /**
     * Does the start factory's view setup for an existing instance; it must also run before
     * onCreate.
     */
    public void setSpinButton(ImageView avatarView, View spinButton) {
        addView(avatarView, true);
        setSpinButtonView(spinButton);
        addClickableView(spinButton);
    }

    /**
     * Null while the fragment is not attached to an activity.
     */
    public Context getAppContext() {
        Activity parentActivity = getActivity();
        return parentActivity != null ? parentActivity.getApplicationContext() : null;
    }

    /**
     * The top of the crowns view on screen as a fraction of screen height, minus OFFSET_TOOLTIP;
     * showChargeTooltip has a worked value.
     */
    public final float getTooltipPercent() {
        int[] xy = new int[2];
        wonCrowns.getLocationOnScreen(xy);
        float heightScreen = Utils.getHeightScreen(getAppContext());
        return (xy[1] / heightScreen) - OFFSET_TOOLTIP;
    }

    public final void bindViews(View view) {
        tutorialTitle = view.findViewById(R.id.tutorial_title);
        tutorialText = view.findViewById(R.id.tutorial_text);
        guideLineTooltipCharge = view.findViewById(R.id.tooltip_guideline);
        toolTipCharges = view.findViewById(R.id.charges_tutorial);
        root = view.findViewById(R.id.tutorialRoot);
    }

    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mTutorialType = args.getString(TUTORIAL_TYPE);
            gameDTO = (GameDTO) args.getSerializable(ARG_GAME);
        }
    }

    /**
     * Order matters: the tooltip is placed and the crown count captured before the click listener
     * is set, and that listener keeps the captured count.
     */
    public final void setupChargesTutorial() {
        showChargeTooltip();
        int chargeValue = showWonCrownsAnimation();
        mHoleView.setOnClickListener((v) -> onChargesTutorialClicked(chargeValue, v));
    }

    /**
     * Puts the saved count back without animation, restores the crowns view's own listener, then
     * clears the flag and removes the fragment.
     */
    private void onChargesTutorialClicked(int chargeValue, View v) {
        wonCrowns.showWonCrownsWithoutAnimation(chargeValue);
        wonCrowns.setAnimationListener(wonCrownsAnimationListener);
        removeTutorialCategoryFragment();
    }
}
