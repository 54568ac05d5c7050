/*
 * Shows one gacha card in a dialog, with the card's front (description view, child 0) and back
 * (slot picker, child 1) in a ViewAnimator that flips between them. onCreate builds the
 * collaborators. onViewCreated reads the arguments written by newInstance and then plays the
 * chosen entry animation or goes straight to configureViews. configureViews offers Replace when
 * the manager reports a slot for the card, and Add otherwise. Add flips to the back. Picking a
 * slot there comes back through onCardChanged, which equips the card, animates the slot and flips
 * to the front with Replace set up. Callbacks are told about refreshes, replacement requests,
 * closing and readiness.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.ui.gacha.card.animation.GachaCardAnimationFactory;
import com.drabenex.preguntados.ui.gacha.equippedcards.GachaCardSlotsContainer;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.gacha.tutorial.machine.MachineRoomTutorial;
import com.drabenex.preguntados.ui.widget.holeview.animations.AnimationInfo;

public class GachaCardDescriptionDialog extends PreguntadosBaseDialogFragment implements GachaCardReplaceView.Callbacks, GachaManager.GachaPostCallbacks, CardDescriptionView {


    /**
     * Entry effect read from the arguments. When it is absent, afterViews configures the views
     * with no entry animation.
     */
    public enum CardInAnimation {
        FLASH_ANIMATION,
        SLIDE_IN_FROM_TOP
    }

    private Callbacks callbacks;
    /**
     * Decides in configureViews whether the card is already equipped, and performs the equip in
     * onCardChanged.
     */
    protected GachaManager gachaManager;
    private GachaCardViewFactory viewFactory = new GachaCardViewFactory();

    protected boolean allowReplacement;
    protected MachineRoomTutorial machineRoomTutorial;
    protected GachaCardDTO card;
    protected CardInAnimation cardInAnimation;
    protected SoundManager soundManager;

    private GachaCardDescriptionPresenter presenter;
    private DismissListener dismissListener;
    private ShareServiceAdapter shareAdapter;
    /**
     * Defaults to 0 when the arguments carry no slot number, and is the value handed to
     * onCardReplacement.
     */
    private int cardSlotNumber = 0;

    View closeButton;
    ViewAnimator cardViewAnimator;
    Button shareButton;
    Button useButton;
    View flashScreen;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gacha_card_description, container, false);
    }


    private RelativeLayout mainView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainView = view.findViewById(R.id.main_view);
        // The close button's id comes from a different R class than the other views.
        closeButton = view.findViewById(com.drabenex.preguntados.pro.R.id.close_button);
        cardViewAnimator = view.findViewById(R.id.gacha_card_view_animator);
        shareButton = view.findViewById(R.id.gacha_card_share_button);
        useButton = view.findViewById(R.id.gacha_card_use_button);
        flashScreen = view.findViewById(R.id.gacha_card_view_flash_screen);
        // Closing goes through the presenter, which publishes the close event and then calls back
        // into closeDialog.
        closeButton.setOnClickListener(v -> presenter.onCloseDialog());
        shareButton.setOnClickListener(v -> onShareButtonClicked());
        // Arguments must be read first: afterViews uses cardInAnimation, and configureViews needs
        // card.
        handleArguments();
        afterViews();
    }

    private void afterViews() {
        ViewCompat.setImportantForAccessibility(mainView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        if (cardInAnimation != null) {
            switch (cardInAnimation) {
                case FLASH_ANIMATION:
                    playFlashAnimation();
                    break;
                case SLIDE_IN_FROM_TOP:
                    playSlideInAnimation();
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
     * Sets up the equipped state. The front is added if missing and the slot picker at index 1 is
     * removed, so the card can no longer flip to its back. onResume and onStop also find no child
     * 1 after this. Without allowReplacement, the button's whole container is hidden.
     */
    final void setupReplaceButton() {
        useButton.setText(getString(R.string.replace));
        useButton.setOnClickListener(this::onReplaceButtonClicked);
        if (cardViewAnimator.getChildAt(0) == null) cardViewAnimator.addView(viewFactory.createDescriptionView(getContext(), card), 0);
        if (cardViewAnimator.getChildAt(1) != null) cardViewAnimator.removeViewAt(1);
        if (!allowReplacement) {
            ((ViewGroup) useButton.getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) useButton.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the unequipped state with both faces present. The slot picker gets this dialog as
     * its callbacks, so a chosen slot arrives in onCardChanged. The null checks keep a second call
     * from adding duplicate children.
     */
    private void setupAddButton() {
        useButton.setText(getResources().getString(R.string.add));
        useButton.setOnClickListener(this::onEquipButtonClicked);
        if (cardViewAnimator.getChildAt(0) == null) cardViewAnimator.addView(viewFactory.createDescriptionView(getContext(), card), 0);
        if (cardViewAnimator.getChildAt(1) == null) cardViewAnimator.addView(viewFactory.createReplaceView(getContext(), card, this), 1);
    }

    /**
     * Both flips play the same sound. The buttons are hidden on the back, where the slot picker
     * takes over.
     */
    final void showCardFront() {
        soundManager.play(R.raw.sfx_gatcha_carta_flip);
        cardViewAnimator.setDisplayedChild(0);
        useButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
    }

    private void showCardBack() {
        soundManager.play(R.raw.sfx_gatcha_carta_flip);
        cardViewAnimator.setDisplayedChild(1);
        useButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Each factory writes keys that readArguments looks up by the same strings. This one stores
     * only the card, so it has no entry animation, replacement is off and the slot number is 0.
     */
    public static GachaCardDescriptionDialog newInstance(GachaCardDTO card) {
        GachaCardDescriptionDialog dialog = new GachaCardDescriptionDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("card_dto", card);
        dialog.setArguments(arguments);
        return dialog;
    }

    public static GachaCardDescriptionDialog newInstance(GachaCardDTO card, CardInAnimation cardInAnimation) {
        GachaCardDescriptionDialog dialog = new GachaCardDescriptionDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("card_dto", card);
        arguments.putSerializable("card_animation", cardInAnimation);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Used for an equipped card, where cardNumber becomes the slot passed to onCardReplacement
     * when Replace is pressed.
     */
    public static GachaCardDescriptionDialog newInstance(GachaCardDTO card, boolean allowReplacement, int cardNumber) {
        GachaCardDescriptionDialog dialog = new GachaCardDescriptionDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("card_dto", card);
        arguments.putBoolean("allow_replacement", allowReplacement);
        arguments.putInt("card_slot_number", cardNumber);
        dialog.setArguments(arguments);
        return dialog;
    }


    @Override
    public void closeDialog() {
        // Dismisses first, so the callback runs with the dialog already on its way out.
        dismiss();
        if (callbacks != null) {
            callbacks.onCloseCardDescription();
        }
    }

    public void configureViews() {
        // A non-null slot number means the card is equipped, so Replace is offered.
        if (gachaManager.getSlotNumber(card) != null) {
            setupReplaceButton();
        } else {
            setupAddButton();
        }
        // The front is shown before the flip animations are installed, and
        // setAnimateFirstView(false) stops the first child from animating in, so the card appears
        // without a flip.
        cardViewAnimator.setDisplayedChild(0);
        cardViewAnimator.setInAnimation(GachaCardAnimationFactory.createCardFlipInAnimation());
        cardViewAnimator.setOutAnimation(GachaCardAnimationFactory.createCardFlipOutAnimation());
        cardViewAnimator.setAnimateFirstView(false);
        // getDialog is null when the fragment is not shown as a dialog, and then no key listener
        // is set.
        if (getDialog() != null) {
            getDialog().setOnKeyListener((dialogInterface1, i, keyEvent) -> {
                // Back is handled only on key release. Example: if back is released while the slot
                // picker shows, the card flips to its front and the key is consumed; if the front
                // shows, false lets the dialog handle back as usual.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return onBackPressed();
                }
                return false;
            });
        }
        if (callbacks != null) {
            // Reported last, once the buttons, the faces and the back handling are all in place.
            callbacks.onViewReady();
        }
    }

    /**
     * Returns whether back was consumed by flipping to the front.
     */
    public boolean onBackPressed() {
        if (cardViewAnimator.getDisplayedChild() != 0) {
            showCardFront();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCardChanged(GachaCardDTO card, GachaCardSlotsContainer container, int slotNumber) {
        // The equip request gets this dialog as its post callbacks, so its outcome arrives in
        // onGachaPostSuccess or onGachaPostError.
        gachaManager.equipGachaCardSlot(getActivity(), card, slotNumber, this);
        // The container is refilled before the slot view is fetched, so the animation runs on the
        // refreshed view for the chosen slot.
        container.populateCards(gachaManager);
        GachaCardReplaceSlotView slotView = (GachaCardReplaceSlotView) container.getCardSlotView(slotNumber);
        Animation changeActionViewOut = GachaCardAnimationFactory.createCardEquipAnimation();
        changeActionViewOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // No second change starts while the slot animates.
                container.disableClick();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.enableClick();
                // A slot still changing state flips back once its change ends.
                if (slotView.isChangingState()) {
                    slotView.setOnchangedStateListener(this::onEquipAnimationFinished);
                } else {
                    onEquipAnimationFinished();
                }
            }

            // Runs once both the equip animation and any slot state change are over. It switches
            // the dialog to its equipped state and shows the front.
            private void onEquipAnimationFinished() {
                // The slot's change can end after the dialog was closed; a detached dialog has no
                // context to read its strings from.
                if (!isAdded()) {
                    return;
                }
                setupReplaceButton();
                showCardFront();
                FragmentActivity activity = getActivity();
                // The machine room tutorial's equip step ends here.
                if (machineRoomTutorial.isShowingTutorial(activity)) {
                    machineRoomTutorial.goToNextState((BaseFragmentActivity) activity);
                    machineRoomTutorial.dismissTutorial(activity);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The refresh request below is sent at once and does not wait for the animation.
        slotView.executeChangeStateAnimation(changeActionViewOut);
        if (callbacks != null) {
            callbacks.needRefreshGachaView();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The collaborators are built here, before any view exists, because the click handlers and
        // configureViews use them.
        shareAdapter = ShareServiceAdapterFactory.create(getContext());
        // The presenter gets this dialog as its view, closing the loop used by the close button.
        presenter = GachaPresentationFactory.createDescriptionDialogPresenter(this);
        gachaManager = GachaFactory.getGachaManager();
        soundManager = SoundManagerFactory.create();
        machineRoomTutorial = GachaFactory.getMachineRoomTutorial();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (dismissListener != null) {
            // Fired when the fragment detaches, which also covers removals that do not go through
            // closeDialog.
            dismissListener.onDismissed();
        }
    }

    public void onEquipButtonClicked(View view) {
        // Flips to the slot picker that setupAddButton placed at child 1.
        showCardBack();
        if (machineRoomTutorial.isShowingTutorial(getActivity())) {
            // Posting on a new Handler defers the tutorial step until the current event has been
            // handled. The tutorial then highlights the third slot (index 2) of the picker, adds
            // the picker and that slot's empty background, and places the tutorial animation left
            // of that slot using the dimension offsets.
            Handler handler = new Handler();
            handler.post(() -> {
                machineRoomTutorial.goToNextState((BaseFragmentActivity) getActivity());
                machineRoomTutorial.showTutorial((BaseFragmentActivity) getActivity(), fragment -> {
                    GachaCardReplaceView cards = (GachaCardReplaceView) cardViewAnimator.getChildAt(1);
                    fragment.addClickableView(cards.getCardSlotView(2));
                    fragment.addView(cards);
                    fragment.addView(cards.getCardSlotView(2).getCardBackgroundEmpty(), true);
                    fragment.addViewRelativeToHole(new AnimationInfo.Builder(AtlasAnimations.TUTORIAL_GACHA_05)
                            .pivot(cards.getCardSlotView(2))
                            .alignToLeftOfPivot()
                            .verticalOffset(cards.getCardSlotView(2).getContext().getResources().getDimensionPixelSize(R.dimen.tutorial_gacha_05_vertical_offset))
                            .horizontalOffset(cards.getCardSlotView(2).getContext().getResources().getDimensionPixelSize(R.dimen.tutorial_gacha_05_horizontal_offset)).build());
                });
            });
        }
    }

    /**
     * Both outcomes of the equip request trigger the same refresh.
     */
    @Override
    public void onGachaPostError() {
        if (callbacks != null) {
            callbacks.needRefreshGachaView();
        }
    }

    @Override
    public void onGachaPostSuccess() {
        if (callbacks != null) {
            callbacks.needRefreshGachaView();
        }
    }

    /**
     * Sends the slot number read from the arguments, 0 when none was given.
     */
    public void onReplaceButtonClicked(View view) {
        if (callbacks != null) {
            callbacks.onCardReplacement(cardSlotNumber);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Child 1 exists only while the card is unequipped. Its animation runs from resume to
        // stop, matching the fragment's visible lifetime.
        if (cardViewAnimator.getChildAt(1) != null) {
            ((AnimationController) cardViewAnimator.getChildAt(1)).startAnimation();
        }
    }

    public void onShareButtonClicked() {
        // The share view is built by the factory and handed back in the callback. Only then is it
        // shared and the share tracked.
        viewFactory.createShareView(getContext(), card, view -> {
            shareAdapter.share(view, new ShareContent("gacha_card"));
            PreguntadosAnalytics.trackSocialShareGachaCard(getContext(), "");
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cardViewAnimator.getChildAt(1) != null) {
            ((AnimationController) cardViewAnimator.getChildAt(1)).stopAnimation();
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Everything starts hidden, and the flash screen is set invisible while its fade-in animation
     * draws it. When the fade-in ends, the controls appear, configureViews runs, and the flash
     * fades out again, so onViewReady fires only after the flash.
     */
    private void playFlashAnimation() {
        flashScreen.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        cardViewAnimator.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        useButton.setVisibility(View.INVISIBLE);

        Animation alphaAnimation = GachaCardAnimationFactory.createSuperCardFlashAlphaInAnimation();
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closeButton.setVisibility(View.VISIBLE);
                cardViewAnimator.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                useButton.setVisibility(View.VISIBLE);
                // Configuration waits for the flash to cover the screen, so the card's faces are
                // built behind it.
                configureViews();
                Animation alphaOutAnimation = GachaCardAnimationFactory.createSuperCardFlashAlphaOutAnimation();
                alphaOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Gone after the fade-out, so the flash no longer covers the card.
                        flashScreen.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                flashScreen.startAnimation(alphaOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flashScreen.startAnimation(alphaAnimation);
    }


    /**
     * Unlike the flash, the views are configured at once and only the controls wait. fillAfter
     * keeps the card where the slide ends instead of snapping back.
     */
    private void playSlideInAnimation() {
        closeButton.setVisibility(View.INVISIBLE);
        cardViewAnimator.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        useButton.setVisibility(View.INVISIBLE);
        configureViews();
        Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.gacha_card_slide_in_from_top);
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The controls reappear only when the slide ends, so they cannot be pressed while
                // the card moves.
                closeButton.setVisibility(View.VISIBLE);
                cardViewAnimator.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                useButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        cardViewAnimator.startAnimation(slideInAnimation);
    }

    private void handleArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) readArguments(arguments);
    }

    /**
     * Present keys overwrite the field defaults and absent ones leave them alone. The slot number
     * is always reassigned, falling back to 0.
     */
    private void readArguments(Bundle arguments) {
        if (arguments.containsKey("card_dto")) card = (GachaCardDTO) arguments.getSerializable("card_dto");
        if (arguments.containsKey("allow_replacement")) allowReplacement = arguments.getBoolean("allow_replacement", false);
        if (arguments.containsKey("card_animation")) cardInAnimation = (CardInAnimation) arguments.getSerializable("card_animation");
        cardSlotNumber = arguments.getInt("card_slot_number", 0);
    }

    /**
     * Implemented by the screen that opens the dialog. Every call is skipped while no callbacks
     * object is set.
     */
    public interface Callbacks {

        void needRefreshGachaView();

        void onCardReplacement(int replacementSlotNumber);

        void onCloseCardDescription();

        void onViewReady();
    }

    /**
     * Told when the dialog detaches from its activity.
     */
    public interface DismissListener {
        void onDismissed();
    }
}
