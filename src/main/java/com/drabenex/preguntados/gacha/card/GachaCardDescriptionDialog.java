/*
 * A dialog fragment that shows one gacha card in a ViewAnimator with two faces: a description face
 * at index 0 and a slot-picking replace face at index 1. The newInstance factories pack the card,
 * replacement flag, slot number and entrance animation into the arguments; onViewCreated reads
 * them and then either plays an entrance animation or configures the views at once. configureViews
 * picks the replace state when the manager reports a slot for the card, and the equip state
 * otherwise. In the equip state, choosing a slot runs onCardChanged, which posts the equip,
 * animates the slot, then flips back and switches to the replace state. The machine-room tutorial
 * overlays holes after the slide-in and after the equip click, and Callbacks and DismissListener
 * report refreshes, closing and detaching to the host.
 */
package com.drabenex.preguntados.gacha.card;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.GachaSound;
import com.drabenex.preguntados.gacha.card.animation.GachaCardAnimationFactory;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaCardSlotsContainer;
import com.drabenex.preguntados.gacha.tutorial.machine.MachineRoomTutorial;
import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.ui.widget.holeview.HolesFragment;
import com.drabenex.preguntados.ui.widget.holeview.animations.AnimationInfo;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class GachaCardDescriptionDialog extends PreguntadosBaseDialogFragment implements GachaCardReplaceView.Callbacks, GachaManager.GachaPostCallbacks, CardDescriptionView {

    /**
     * ViewAnimator child indexes: the description face is child 0 and the replace face is child 1.
     */
    private static final int CURRENT_CARD_DESCRIPTION = 0;
    private static final int CURRENT_CARD_REPLACE = 1;
    private static final String CARD_DTO_KEY = "card_dto";
    private static final String ALLOW_REPLACEMENT_KEY = "allow_replacement";
    private static final String CARD_ANIMATION_KEY = "card_animation";
    private static final String CARD_SLOT_NUMBER = "card_slot_number";
    private final GachaCardViewFactory mViewFactory = new GachaCardViewFactory();
    protected GachaCardDTO mGachaCardDto;
    /**
     * Set only by the three-argument newInstance; with the other factories it stays false, which
     * hides the use button's container in the replace state.
     */
    protected boolean mustShowCardReplacement;
    /**
     * Null unless the animation factory was used; null means configureViews runs straight away
     * with no entrance animation.
     */
    protected CardInAnimation mCardInAnimation;
    protected GachaManager mGachaManager;
    protected MachineRoomTutorial machineRoomTutorial;
    private View mCloseButtonView;
    private ViewAnimator mCardViewAnimator;
    private TextButton mShareButton;
    private TextButton mUseButton;
    private View mFlashScreenView;
    private RelativeLayout mMainView;
    private GachaCardDescriptionPresenter presenter;
    private Callbacks mCallbacks;
    private DismissListener dismissListener;
    private ShareServiceAdapter shareServiceAdapter;
    /**
     * Stays 0 when the arguments carry no slot number, which is what onReplaceButtonClicked then
     * reports.
     */
    private int cardSlotNumber = 0;

    /**
     * Carries no animation key, so afterViews goes straight to configureViews.
     */
    public static GachaCardDescriptionDialog newInstance(GachaCardDTO gachaCardDTO, boolean showReplacement, int cardSlotNumber) {
        GachaCardDescriptionDialog dialog = new GachaCardDescriptionDialog();

        Bundle args = new Bundle();
        args.putSerializable(CARD_DTO_KEY, gachaCardDTO);
        args.putBoolean(ALLOW_REPLACEMENT_KEY, showReplacement);
        args.putInt(CARD_SLOT_NUMBER, cardSlotNumber);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Only the card is stored, so the replacement flag stays false and the slot number stays 0.
     */
    public static GachaCardDescriptionDialog newInstance(GachaCardDTO gachaCardDTO) {
        GachaCardDescriptionDialog dialog = new GachaCardDescriptionDialog();

        Bundle args = new Bundle();
        args.putSerializable(CARD_DTO_KEY, gachaCardDTO);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * The replacement flag is not stored, so in the replace state the use button's container is
     * hidden.
     */
    public static GachaCardDescriptionDialog newInstance(GachaCardDTO gachaCardDTO, CardInAnimation animation) {
        GachaCardDescriptionDialog dialog = new GachaCardDescriptionDialog();

        Bundle args = new Bundle();
        args.putSerializable(CARD_DTO_KEY, gachaCardDTO);
        args.putSerializable(CARD_ANIMATION_KEY, animation);
        dialog.setArguments(args);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gacha_card_description, container, false);
    }

    /**
     * Arguments must be read before afterViews, because afterViews checks mCardInAnimation and
     * configureViews needs mGachaCardDto.
     */
    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMainView = view.findViewById(R.id.main_view);
        mCloseButtonView = view.findViewById(R.id.close_button);
        mCardViewAnimator = view.findViewById(R.id.gacha_card_view_animator);
        mShareButton = view.findViewById(R.id.gacha_card_share_button);
        mUseButton = view.findViewById(R.id.gacha_card_use_button);
        mFlashScreenView = view.findViewById(R.id.gacha_card_view_flash_screen);

        mCloseButtonView.setOnClickListener(this::onCloseButtonClicked);
        mShareButton.setOnClickListener(this::onShareButtonPressed);

        readArguments();
        afterViews();
    }

    /**
     * The presenter, manager and tutorial are created here, before onViewCreated, so they already
     * exist when afterViews and the click handlers use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareServiceAdapter = ShareServiceAdapterFactory.create(requireContext());
        presenter = GachaPresentationFactory.createDescriptionDialogPresenter(this);
        mGachaManager = GachaFactory.getGachaManager();
        machineRoomTutorial = GachaFactory.getMachineRoomTutorial();
    }

    @Override
    public void onResume() {
        super.onResume();
        // CURRENT_CARD_DESCRIPTION + 1 is index 1, the replace face; it exists only in the equip
        // state and is cast to AnimationController to restart its animation.
        if ((mCardViewAnimator.getChildAt(CURRENT_CARD_DESCRIPTION + 1)) != null) {
            ((AnimationController) mCardViewAnimator.getChildAt(CURRENT_CARD_DESCRIPTION + 1)).startAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the same index-1 child; in the replace state that child has been removed, so
        // nothing happens.
        if ((mCardViewAnimator.getChildAt(CURRENT_CARD_DESCRIPTION + 1)) != null) {
            ((AnimationController) mCardViewAnimator.getChildAt(CURRENT_CARD_DESCRIPTION + 1)).stopAnimation();
        }
    }

    /**
     * Both enum constants have their own branch, so the default case and the null branch are the
     * only paths that configure the views with no entrance animation.
     */
    private void afterViews() {
        ViewCompat.setImportantForAccessibility(mMainView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        if (mCardInAnimation != null) {
            switch (mCardInAnimation) {
                case FLASH_ANIMATION:
                    startFlashInAnimation();
                    break;
                case SLIDE_IN_FROM_TOP:
                    startSlideInFromTopAnimation();
                    break;
                default:
                    configureViews();
                    break;
            }
        } else {
            configureViews();
        }
    }

    /**
     * The flash view fades in over a hidden dialog. Only when the fade-in ends are the controls
     * shown and configureViews run (so onViewReady fires late). The flash then fades out and is
     * set to GONE so it no longer covers the card.
     */
    public final void startFlashInAnimation() {
        mFlashScreenView.setVisibility(View.INVISIBLE);
        mCloseButtonView.setVisibility(View.INVISIBLE);
        mCardViewAnimator.setVisibility(View.INVISIBLE);
        mShareButton.setVisibility(View.INVISIBLE);
        mUseButton.setVisibility(View.INVISIBLE);

        final Animation animationFlashIn = GachaCardAnimationFactory.createSuperCardFlashAlphaInAnimation();
        animationFlashIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                mCloseButtonView.setVisibility(View.VISIBLE);
                mCardViewAnimator.setVisibility(View.VISIBLE);
                mShareButton.setVisibility(View.VISIBLE);
                mUseButton.setVisibility(View.VISIBLE);
                configureViews();
                Animation alphaOutAnimation = GachaCardAnimationFactory.createSuperCardFlashAlphaOutAnimation();
                alphaOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mFlashScreenView.setVisibility(View.GONE);
                    }
                });

                mFlashScreenView.startAnimation(alphaOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mFlashScreenView.startAnimation(animationFlashIn);
    }

    /**
     * Unlike the flash path, configureViews runs before the animation, so both card faces exist
     * while the animator slides in. setFillAfter keeps the slid-in position after the animation
     * ends.
     */
    public final void startSlideInFromTopAnimation() {
        mCloseButtonView.setVisibility(View.INVISIBLE);
        mCardViewAnimator.setVisibility(View.INVISIBLE);
        mShareButton.setVisibility(View.INVISIBLE);
        mUseButton.setVisibility(View.INVISIBLE);
        configureViews();
        Animation animationSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.gacha_card_slide_in_from_top);
        animationSlideIn.setFillAfter(true);
        animationSlideIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCloseButtonView.setVisibility(View.VISIBLE);
                mCardViewAnimator.setVisibility(View.VISIBLE);
                mShareButton.setVisibility(View.VISIBLE);
                mUseButton.setVisibility(View.VISIBLE);
                FragmentActivity activity = requireActivity();
                // The tutorial is checked only when the slide ends, so its holes are measured on
                // controls that are already visible and in place.
                if (machineRoomTutorial.isShowingTutorial(activity)) {
                    machineRoomTutorial.showTutorial((BaseFragmentActivity) activity, fragment -> addSlideInTutorialHoles(fragment));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCardViewAnimator.startAnimation(animationSlideIn);
    }

    /**
     * Highlights the description card (child 0) and the use button, and places the pointer
     * animation to the left of the button using the dimension offsets.
     */
    private void addSlideInTutorialHoles(HolesFragment holesFragment) {
        holesFragment.addView((GachaCardDescriptionView) mCardViewAnimator.getChildAt(0));
        holesFragment.addView(mUseButton, true);
        holesFragment.addViewRelativeToHole(new AnimationInfo.Builder(AtlasAnimations.TUTORIAL_GACHA_04)
                .pivot(mUseButton)
                .alignToLeftOfPivot()
                .verticalOffset(getResources().getDimensionPixelSize(R.dimen.tutorial_gacha_04_vertical_offset))
                .horizontalOffset(getResources().getDimensionPixelSize(R.dimen.tutorial_gacha_04_horizontal_offset))
                .build());
    }

    /**
     * A dialog built without a factory has null arguments, so every field keeps its default.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            loadArguments(args);
        }
    }

    /**
     * The use button becomes a Replace action. The replace face at index 1 is removed, so back
     * presses can no longer flip to it. The button's container is shown only when
     * mustShowCardReplacement is true.
     */
    public final void setupReplaceState() {
        mUseButton.setText(getString(R.string.replace));
        mUseButton.setOnClickListener(this::onReplaceButtonClicked);

        if (mCardViewAnimator.getChildAt(CURRENT_CARD_DESCRIPTION) == null) {
            mCardViewAnimator.addView(mViewFactory.createDescriptionView(getContext(), mGachaCardDto), CURRENT_CARD_DESCRIPTION);
        }

        if (mCardViewAnimator.getChildAt(CURRENT_CARD_REPLACE) != null) {
            mCardViewAnimator.removeViewAt(CURRENT_CARD_REPLACE);
        }

        if (!mustShowCardReplacement) {
            ((ViewGroup) mUseButton.getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) mUseButton.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The use button becomes Add, which flips to the replace face. Each face is created only if
     * its index is empty, so a repeated call adds no duplicates. The replace face gets this dialog
     * as its callbacks, which is how onCardChanged is reached.
     */
    public final void setupEquipState() {
        mUseButton.setText(getResources().getString(R.string.add));
        mUseButton.setOnClickListener(this::onEquipButtonClicked);

        if (mCardViewAnimator.getChildAt(CURRENT_CARD_DESCRIPTION) == null) {
            mCardViewAnimator.addView(mViewFactory.createDescriptionView(getContext(), mGachaCardDto), CURRENT_CARD_DESCRIPTION);
        }

        if (mCardViewAnimator.getChildAt(CURRENT_CARD_REPLACE) == null) {
            mCardViewAnimator.addView(mViewFactory.createReplaceView(getContext(), mGachaCardDto, this), CURRENT_CARD_REPLACE);
        }
    }

    /**
     * The card, flag and animation are read only when their keys are present, so missing keys
     * leave the fields untouched; the slot number falls back to 0.
     */
    public final void loadArguments(Bundle args) {
        if (args.containsKey(CARD_DTO_KEY)) {
            mGachaCardDto = (GachaCardDTO) args.getSerializable(CARD_DTO_KEY);
        }

        if (args.containsKey(ALLOW_REPLACEMENT_KEY)) {
            mustShowCardReplacement = args.getBoolean(ALLOW_REPLACEMENT_KEY, false);
        }

        if (args.containsKey(CARD_ANIMATION_KEY)) {
            mCardInAnimation = (CardInAnimation) args.getSerializable(CARD_ANIMATION_KEY);
        }

        cardSlotNumber = args.getInt(CARD_SLOT_NUMBER, 0);
    }

    /**
     * Showing the description face brings back the use and share buttons that flipToReplace hid.
     */
    public final void flipToDescription() {
        SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_CARD_FLIP, () -> Unit.INSTANCE);
        mCardViewAnimator.setDisplayedChild(CURRENT_CARD_DESCRIPTION);
        mUseButton.setVisibility(View.VISIBLE);
        mShareButton.setVisibility(View.VISIBLE);
    }

    /**
     * The flip uses the in and out animations that configureViews set on the animator.
     */
    public final void flipToReplace() {
        SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_CARD_FLIP, () -> Unit.INSTANCE);
        mCardViewAnimator.setDisplayedChild(CURRENT_CARD_REPLACE);
        mUseButton.setVisibility(View.INVISIBLE);
        mShareButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The dialog is dismissed before onCloseCardDescription is called.
     */
    @Override
    public void closeDialog() {
        dismiss();

        if (mCallbacks != null) {
            mCallbacks.onCloseCardDescription();
        }
    }

    /**
     * A non-null slot number from the manager means the card is already equipped, so the replace
     * state is used; null means the equip state. The flip animations are set only after child 0 is
     * displayed, and animateFirstView is false, so the first display does not animate but later
     * flips do.
     */
    public void configureViews() {
        if (mGachaManager.getSlotNumber(mGachaCardDto) != null) {
            setupReplaceState();
        } else {
            setupEquipState();
        }
        mCardViewAnimator.setDisplayedChild(CURRENT_CARD_DESCRIPTION);
        mCardViewAnimator.setInAnimation(GachaCardAnimationFactory.createCardFlipInAnimation());
        mCardViewAnimator.setOutAnimation(GachaCardAnimationFactory.createCardFlipOutAnimation());
        mCardViewAnimator.setAnimateFirstView(false);

        if (getDialog() != null) {
            getDialog().setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));
        }

        if (mCallbacks != null) {
            mCallbacks.onViewReady();
        }
    }

    /**
     * Returns true to consume back only when the replace face is showing and flips to the
     * description. Returning false lets the dialog handle back as usual.
     */
    public boolean onBackPressed() {
        if (mCardViewAnimator.getDisplayedChild() != CURRENT_CARD_DESCRIPTION) {
            flipToDescription();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The manager posts the equip and reports to onGachaPostSuccess or onGachaPostError. The slots
     * are repopulated at once, and the chosen slot runs the equip animation, with slot clicks
     * disabled while it plays. needRefreshGachaView is also called here, before the post result
     * arrives.
     */
    @Override
    public void onCardChanged(GachaCardDTO replaceCardDTO, GachaCardSlotsContainer cardSlotsView, int cardSlotNumber) {
        mGachaManager.equipGachaCardSlot(getActivity(), replaceCardDTO, cardSlotNumber, this);

        cardSlotsView.populateCards(mGachaManager);
        final GachaCardReplaceSlotView gachaCardReplaceSlotView = (GachaCardReplaceSlotView) cardSlotsView.getCardSlotView(cardSlotNumber);
        Animation equipAnimation = GachaCardAnimationFactory.createCardEquipAnimation();
        equipAnimation.setAnimationListener(new Animation.AnimationListener() {

            // Milliseconds to wait after the slot reports its state change before finishing.
            private static final int sDelayBeforeRotatingCard = 1000;

            @Override
            public void onAnimationStart(Animation animation) {
                cardSlotsView.disableClick();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardSlotsView.enableClick();
                // If the slot is still rotating, finishing waits for its changed-state listener
                // plus the delay. Otherwise it finishes right away.
                if (gachaCardReplaceSlotView.isChangingState()) {
                    gachaCardReplaceSlotView.setOnchangedStateListener(this::waitBeforeRotationFinish);
                } else {
                    onEquipAnimationFinished();
                }
            }

            // With no view (already destroyed), nothing is posted and the finish step never runs.
            private void waitBeforeRotationFinish() {
                if (getView() != null) {
                    getView().postDelayed(this::onEquipAnimationFinished, sDelayBeforeRotatingCard);
                }
            }

            private void onEquipAnimationFinished() {
                // The delayed finish can arrive after the dialog was closed; a detached dialog
                // has nothing left to flip and no context to read its strings from.
                if (!isAdded()) {
                    return;
                }
                // Flipping to child 0 first means the displayed child is the description when
                // setupReplaceState removes the replace face at index 1.
                flipToDescription();
                setupReplaceState();
                FragmentActivity activity = getActivity();
                // During the tutorial, a finished equip advances it to its next state and closes
                // the overlay.
                if (machineRoomTutorial.isShowingTutorial(activity)) {
                    machineRoomTutorial.goToNextState((BaseFragmentActivity) activity);
                    machineRoomTutorial.dismissTutorial(activity);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        gachaCardReplaceSlotView.executeChangeStateAnimation(equipAnimation);

        if (mCallbacks != null) {
            mCallbacks.needRefreshGachaView();
        }
    }

    /**
     * Handler().post queues showReplaceTutorial to run after this click handler returns, so the
     * flip has been applied before the holes are added.
     */
    public void onEquipButtonClicked(View view) {
        flipToReplace();

        if (machineRoomTutorial.isShowingTutorial(requireActivity())) {
            new Handler().post(this::showReplaceTutorial);
        }
    }

    /**
     * A failed post and a successful post do the same thing: both ask the host to refresh.
     */
    @Override
    public void onGachaPostError() {
        if (mCallbacks != null) {
            mCallbacks.needRefreshGachaView();
        }
    }

    @Override
    public void onGachaPostSuccess() {
        if (mCallbacks != null) {
            mCallbacks.needRefreshGachaView();
        }
    }

    /**
     * Passes on the slot number from the arguments, 0 when none was given.
     */
    public void onReplaceButtonClicked(View v) {
        if (mCallbacks != null) {
            mCallbacks.onCardReplacement(cardSlotNumber);
        }
    }

    /**
     * The share view arrives through a callback, and sharing and tracking happen only in
     * shareGachaCard.
     */
    public void onShareButtonClicked() {
        mViewFactory.createShareView(getContext(), mGachaCardDto, this::shareGachaCard);
    }

    private void shareGachaCard(ShareView shareView) {
        shareServiceAdapter.share(shareView, new ShareContent("gacha_card"));
        PreguntadosAnalytics.trackSocialShareGachaCard(getContext(), "");
    }

    /**
     * Closing goes through the presenter rather than calling closeDialog directly.
     */
    private void onCloseButtonClicked(View view) {
        presenter.onCloseDialog();
    }

    private void onShareButtonPressed(View view) {
        onShareButtonClicked();
    }

    public void setCallbacks(Callbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    /**
     * Only the key-up of BACK is handled, so the down event returns false and is not consumed.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return onBackPressed();
        } else {
            return false;
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Runs on every detach, whichever path dismissed the dialog.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    /**
     * Host hooks: refresh requests follow equip attempts and post results, onViewReady follows
     * each configureViews, and onCardReplacement carries the stored slot number.
     */
    public interface Callbacks {

        void onCardReplacement(int cardSlotNumber);

        void needRefreshGachaView();

        void onCloseCardDescription();

        void onViewReady();
    }

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Entrance animations chosen through the matching newInstance factory.
     */
    public enum CardInAnimation {
        FLASH_ANIMATION, SLIDE_IN_FROM_TOP
    }

    /**
     * The tutorial uses slot view 2 of the replace face: it becomes clickable and its empty
     * background is highlighted. The pointer animation sits to the left of that slot, with offsets
     * read from that slot's resources.
     */
    private void addReplaceTutorialHoles(HolesFragment holesFragment) {
        GachaCardReplaceView cardView = (GachaCardReplaceView) mCardViewAnimator.getChildAt(CURRENT_CARD_REPLACE);
        holesFragment.addClickableView(cardView.getCardSlotView(2));
        holesFragment.addView(cardView);
        holesFragment.addView(cardView.getCardSlotView(2).getCardBackgroundEmpty(), true);
        holesFragment.addViewRelativeToHole(new AnimationInfo.Builder(AtlasAnimations.TUTORIAL_GACHA_05)
                .pivot(cardView.getCardSlotView(2))
                .alignToLeftOfPivot()
                .verticalOffset(cardView.getCardSlotView(2).getContext().getResources().getDimensionPixelSize(R.dimen.tutorial_gacha_05_vertical_offset))
                .horizontalOffset(cardView.getCardSlotView(2).getContext().getResources().getDimensionPixelSize(R.dimen.tutorial_gacha_05_horizontal_offset))
                .build());

    }

    /**
     * The tutorial is advanced before it is shown, so the overlay shows the replace step.
     */
    private void showReplaceTutorial() {
        machineRoomTutorial.goToNextState((BaseFragmentActivity) getActivity());
        machineRoomTutorial.showTutorial((BaseFragmentActivity) getActivity(), fragment -> addReplaceTutorialHoles(fragment));
    }

}
