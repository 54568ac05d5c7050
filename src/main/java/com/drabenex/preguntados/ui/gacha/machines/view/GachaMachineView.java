/*
 * Renders one gacha machine. bind stores the machine data and mapper, covers the content with a
 * placeholder, and starts three asynchronous loads: the back image, the front image and the card
 * assets. Each load sets its own flag and calls tryFinishLoading, and the machine is revealed and
 * styled by updateViews only once all three flags are true. Push taps go through checkGemsAndPlay,
 * which checks status and gem balance before the listener hears of the play and the card animation
 * starts. bindViews must have filled the view fields before bind runs, and the listener must be
 * set before loading completes, since updateViews calls it.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.loader.BitmapLoader;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineStatus;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.gacha.assets.GachaBitmapLoaderFactory;
import com.drabenex.preguntados.gacha.model.machine.MachineMapper;
import com.drabenex.preguntados.ui.gacha.machines.GachaMachineCountDownView;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;
import com.drabenex.tools.widget.CustomFontTextView;

public abstract class GachaMachineView<T extends IGachaMachineEvents> extends RelativeLayout implements HoleableView {

    /**
     * Suffix appended to the machine name to tag the push button, e.g. name "gold" gives tag
     * "gold_push_button_tag", so each machine's button can be found by tag.
     */
    public static final String PUSH_BUTTON_TAG = "_push_button_tag";

    /**
     * Filled by initServices from both constructors, so they are set before bindViews, bind or any
     * click can use them.
     */
    protected SoundManager soundManager;
    protected PreguntadosDataSource dataSource;
    protected CredentialsManager credentialsManager;

    protected ImageView backgroundImageView;
    protected ImageView frontImageView;
    protected Button pushButton;
    protected GachaMachineCountDownView remainingCardsIndicator;
    protected CustomFontTextView gemsIndicator;
    protected TextView nameIndicator;
    protected View infoButton;
    protected GachaMachineCardsContainerView gachaMachineCardsContainer;
    protected GachaMachineCardSlotContainerView cardSlotContainer;
    protected ImageView gachaMachineChain;
    protected RelativeLayout soldOutLayout;
    protected CustomFontTextView soldOutText;
    protected View placeholderLayout;
    /**
     * Null until bind; the loading, update and click paths all read these two.
     */
    protected GachaMachineDTO gachaMachine;
    protected MachineMapper gachaMachineMapper;

    /** Milliseconds before a machine asset that failed to load is asked again. */
    protected static final int ASSETS_RETRY_DELAY = 5000;
    /**
     * Read only by onInfoButtonClicked; disable and enable also switch the push button itself, so
     * push taps are blocked by the button's own state rather than by this flag.
     */
    protected boolean enabled = true;
    protected T listener;
    protected GachaMachineAnimationOrchestrator animationOrchestrator;
    /**
     * Load flags that tryFinishLoading checks together, so the loads may finish in any order.
     */
    boolean backgroundImageLoaded = false;
    boolean frontImageLoaded = false;
    boolean silverCardImageLoaded = false;
    /**
     * Decoded images kept until updateViews applies them, so no half-loaded machine is shown.
     */
    BitmapDrawable backgroundDrawable;
    BitmapDrawable frontDrawable;

    public GachaMachineView(Context context) {
        super(context);
        initServices();
    }

    public GachaMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initServices();
    }

    /**
     * Registers nothing; this view takes no hole updates.
     */
    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor holeUpdateRegisterVisitor) {
    }

    /**
     * Only the background image is offered to the visitor; the front image and the other children
     * are not.
     */
    @Override
    public void accept(HoleableVisitor visitor) {
        visitor.visit(this.backgroundImageView);
    }

    /**
     * The tag is set first so the button can be found even while the placeholder shows.
     * hideContent runs before setupMachine so the placeholder covers the machine until all three
     * assets are in.
     */
    public void bind(GachaMachineDTO gachaMachine, MachineMapper gachaMachineMapper) {
        this.gachaMachine = gachaMachine;
        this.gachaMachineMapper = gachaMachineMapper;
        pushButton.setTag(gachaMachine.getName() + PUSH_BUTTON_TAG);
        hideContent();
        setupMachine();
    }

    /**
     * Each call builds a fresh loader for the current gachaMachine; on success it stores the
     * bitmap and checks whether the other two loads are done.
     */
    private void loadBackImage() {
        new GachaBitmapLoaderFactory(getContext()).createMachineBackImageViewLoader(gachaMachine).load(
                new BitmapLoader.LoadBitmapListener() {
                    @Override
                    public void onLoadStarted(Drawable placeHolderDrawable) {
                    }

                    @Override
                    public void onLoadSuccessful(Bitmap bitmap) {
                        backgroundDrawable = new BitmapDrawable(getResources(), bitmap);
                        backgroundImageLoaded = true;
                        tryFinishLoading();
                    }

                    @Override
                    public void onError(Drawable errorDrawable) {
                        // Asked again a while later, while the machine is still shown.
                        if (isAttachedToWindow()) {
                            postDelayed(() -> loadBackImage(), ASSETS_RETRY_DELAY);
                        }
                    }
                });
    }

    private void loadFrontImage() {
        new GachaBitmapLoaderFactory(getContext()).createMachineFrontImageViewLoader(gachaMachine).load(
                new BitmapLoader.LoadBitmapListener() {
                    @Override
                    public void onLoadStarted(Drawable placeHolderDrawable) {
                    }

                    @Override
                    public void onLoadSuccessful(Bitmap bitmap) {
                        frontDrawable = new BitmapDrawable(getResources(), bitmap);
                        frontImageLoaded = true;
                        tryFinishLoading();
                    }

                    @Override
                    public void onError(Drawable errorDrawable) {
                        // Asked again a while later, while the machine is still shown.
                        if (isAttachedToWindow()) {
                            postDelayed(() -> loadFrontImage(), ASSETS_RETRY_DELAY);
                        }
                    }
                });
    }

    /**
     * Called from every load callback; it does nothing until the last of the three flags is set.
     */
    public void tryFinishLoading() {
        if (isLoadingFinished()) {
            showMachine();
            updateViews();
        }
    }

    protected boolean isLoadingFinished() {
        return backgroundImageLoaded && frontImageLoaded && silverCardImageLoaded;
    }

    /**
     * Also makes the background unclickable, which cuts off the blocked-machine tap route until
     * enable restores it.
     */
    public void disable() {
        this.enabled = false;
        pushButton.setEnabled(false);
        pushButton.setClickable(false);
        backgroundImageView.setClickable(false);
    }

    protected void showMachine() {
        placeholderLayout.setVisibility(View.GONE);
        gachaMachineCardsContainer.setVisibility(View.VISIBLE);
        backgroundImageView.setVisibility(View.VISIBLE);
        frontImageView.setVisibility(View.VISIBLE);
        pushButton.setVisibility(View.VISIBLE);

    }

    /**
     * Background clickability comes back only for BLOCKED machines, the one state in which
     * applyBlockedState gives it a click listener.
     */
    public void enable() {
        this.enabled = true;
        pushButton.setEnabled(true);
        pushButton.setClickable(true);
        if (gachaMachine != null && gachaMachine.getStatus() == GachaMachineStatus.BLOCKED) {
            backgroundImageView.setClickable(true);
        }
    }

    /**
     * Must run before bind, updateViews or startCardAnimation. rotateSoldOutText at its end also
     * builds the animation orchestrator from the views found here.
     */
    protected void bindViews() {
        backgroundImageView = findViewById(R.id.gacha_machine_background);
        frontImageView = findViewById(R.id.gacha_machine_front);
        pushButton = findViewById(R.id.gacha_machine_button);
        remainingCardsIndicator = findViewById(R.id.gacha_machine_remaining_cards_indicator);
        gemsIndicator = findViewById(R.id.gacha_machine_gems_indicator);
        nameIndicator = findViewById(R.id.gacha_machine_name);
        infoButton = findViewById(R.id.gacha_machine_info_button);
        gachaMachineCardsContainer = findViewById(R.id.gacha_machine_cards_container_view);
        cardSlotContainer = findViewById(R.id.gacha_machine_card_slot_layout);
        gachaMachineChain = findViewById(R.id.gacha_machine_chain);
        soldOutLayout = findViewById(R.id.gacha_machine_sold_out);
        soldOutText = findViewById(R.id.gacha_machine_sold_out_text);
        placeholderLayout = findViewById(R.id.gacha_machine_placeholder);

        pushButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPushButtonClicked();
            }
        });

        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInfoButtonClicked();
            }
        });

        rotateSoldOutText();
    }

    /**
     * A sold-out machine loads no card assets, so the card flag is set directly; tryFinishLoading
     * still waits for both images.
     */
    protected void setupMachine() {
        loadBackImage();
        loadFrontImage();

        if (gachaMachine.getStatus() != GachaMachineStatus.SOLD_OUT) {
            bindCards();
        } else {
            silverCardImageLoaded = true;
            tryFinishLoading();
        }
    }

    /**
     * Clickability is cleared first, and only applyBlockedState turns it back on. Active machines
     * drop any grayscale filter and both overlays. Inactive machines are styled by status, and a
     * status that is neither SOLD_OUT nor BLOCKED leaves the filters and overlays as they were.
     */
    protected void updateViews() {
        applyImages();
        backgroundImageView.setClickable(false);
        if (gachaMachine.isActive()) {
            backgroundImageView.setColorFilter(null);
            frontImageView.setColorFilter(null);
            gachaMachineChain.setVisibility(GONE);
            soldOutLayout.setVisibility(GONE);
        } else {
            if (gachaMachine.getStatus() == GachaMachineStatus.SOLD_OUT) {
                // The listener is told the machine is unusable before the sold-out overlay
                // appears.
                listener.toggleMachineState(false);
                gachaMachineChain.setVisibility(GONE);
                soldOutLayout.setVisibility(VISIBLE);
            } else if (gachaMachine.getStatus() == GachaMachineStatus.BLOCKED) {
                applyBlockedState();
            }
        }

        // Color and name values come from resource ids supplied by the mapper.
        remainingCardsIndicator.setColor(getResources().getColor(gachaMachineMapper.getCountdownColorResource()));
        remainingCardsIndicator.setValue(gachaMachine.getRemainingCards());

        nameIndicator.setText(getContext().getString(gachaMachineMapper.getNameResource()));
        nameIndicator.setTextColor(getResources().getColor(gachaMachineMapper.getNameColorResource()));

        // The price is padded to two digits, e.g. 5 shows as "05" and 120 stays "120".
        gemsIndicator.setText(String.format("%02d", gachaMachine.getPrice()));
        gemsIndicator.setTextColor(getResources().getColor(gachaMachineMapper.getPriceColorResource()));

        pushButton.setTextColor(getResources().getColor(gachaMachineMapper.getButtonColorResource()));

        updateAccessibility(gachaMachine);
        // Called last, after every indicator holds the new data.
        listener.onAssetsLoaded();
    }

    /**
     * Ignored while disabled. Active machines open the info, and blocked ones report the block.
     * Sold-out and other inactive machines only play the click sound.
     */
    protected void onInfoButtonClicked() {
        if (this.enabled) {
            SoundManagerFactory.create().play(R.raw.sfx_click_2);
            if (gachaMachine.isActive()) {
                listener.onInfoButtonPushed();
            } else if (gachaMachine.getStatus() == GachaMachineStatus.BLOCKED) {
                listener.onMachineBlocked();
            }
        }
    }

    /**
     * A single play uses multiplier 1, and the animation starts before the listener is asked for
     * the card.
     */
    protected void onPushButtonClicked() {
        if (!checkGemsAndPlay(1)) {
            return;
        }
        startCardAnimation();
        listener.requestCard();
    }

    /**
     * Returns true only when the machine is neither BLOCKED nor SOLD_OUT and the gems cover
     * currentPrice times multiplier. For example, price 10 with multiplier 3 needs at least 30
     * gems and reports a cost of 30 through onButtonPushed. Sold-out machines still play the
     * button sound but report no cost, and a short balance goes to onNotEnoughGems. The check uses
     * getCurrentPrice, whereas the gem indicator shows getPrice.
     */
    protected boolean checkGemsAndPlay(int multiplier) {

        if (gachaMachine.getStatus() == GachaMachineStatus.BLOCKED) {
            listener.onMachineBlocked();
            return false;
        } else if (gachaMachine.getStatus() == GachaMachineStatus.SOLD_OUT) {
            soundManager.play(R.raw.sfx_gatcha_boton);
            return false;
        }

        if (dataSource.getGems() >= gachaMachine.getCurrentPrice() * multiplier) {
            soundManager.play(R.raw.sfx_gatcha_boton);
            listener.onButtonPushed(gachaMachine.getCurrentPrice() * multiplier);
            return true;
        } else {
            listener.onNotEnoughGems();
        }
        return false;
    }

    protected void applyImages() {
        backgroundImageView.setImageDrawable(backgroundDrawable);
        frontImageView.setImageDrawable(frontDrawable);
    }

    /**
     * Saturation 0 renders the image in grayscale; updateViews passes null to setColorFilter to
     * remove it for active machines.
     */
    public void makeImageViewDark(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden views keep their layout space while the
     * placeholder shows.
     */
    protected void hideContent() {
        gachaMachineCardsContainer.setVisibility(View.INVISIBLE);
        backgroundImageView.setVisibility(View.INVISIBLE);
        frontImageView.setVisibility(View.INVISIBLE);
        pushButton.setVisibility(View.INVISIBLE);
        placeholderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Needs the animationOrchestrator built in rotateSoldOutText; the listener hears
     * onAnimationFinished when the orchestrator calls back.
     */
    protected void startCardAnimation() {
        animationOrchestrator.startAnimation(() -> listener.onAnimationFinished());
    }

    /**
     * Empty in this class; subclasses may override it.
     */
    public void onCardReadyToPick() {
    }

    public void hideCardInSlot() {
        cardSlotContainer.removeAllCards();
    }

    /**
     * Adds one to the displayed remaining count only; the count held in gachaMachine is left
     * unchanged.
     */
    public void restoreMachineState() {
        remainingCardsIndicator.setValue(remainingCardsIndicator.getValue() + 1);
    }

    public Button getPushButton() {
        return pushButton;
    }

    public GachaMachineCountDownView getRemainingCardsIndicator() {
        return remainingCardsIndicator;
    }

    /**
     * A null token means the view is not attached to a window.
     */
    public boolean hasWindowToken() {
        return getWindowToken() != null;
    }

    public GachaMachineCardsContainerView getGachaMachineCardsContainer() {
        return gachaMachineCardsContainer;
    }

    /**
     * A zero-length rotation from -25 to -25 degrees around the label's center, held by fillAfter,
     * tilts the text permanently. The method also builds animationOrchestrator, so it needs the
     * card slot, countdown and cards container views already found, as bindViews does before
     * calling it.
     */
    public void rotateSoldOutText() {
        RotateAnimation rotateAnimation = new RotateAnimation(-25, -25, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(0);
        rotateAnimation.setFillAfter(true);
        soldOutText.setAnimation(rotateAnimation);
        animationOrchestrator = new GachaMachineAnimationOrchestrator(cardSlotContainer, remainingCardsIndicator, gachaMachineCardsContainer, soundManager);
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    /**
     * Grays both images, sends background taps to onMachineBlocked, and shows the chain in place
     * of the sold-out overlay.
     */
    protected void applyBlockedState() {
        makeImageViewDark(backgroundImageView);
        makeImageViewDark(frontImageView);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMachineBlocked();
            }

        };
        backgroundImageView.setClickable(true);
        backgroundImageView.setOnClickListener(clickListener);

        soldOutLayout.setVisibility(GONE);
        gachaMachineChain.setVisibility(VISIBLE);
    }

    protected void initServices() {
        getContext();
        this.soundManager = SoundManagerFactory.create();
        this.dataSource = PreguntadosDataSourceFactory.provideDataSource();
        this.credentialsManager = CredentialManagerFactory.provide();
    }

    /**
     * For example, user 42 and machine 7 give the seed 427, and Long.valueOf throws
     * NumberFormatException if the joined digits exceed the long range. Success sets the card
     * flag; an error rebinds all cards after the retry delay while the view is attached.
     */
    protected void bindCards() {
        // Seed built by concatenating the user id and the machine id
        long gachaMachineId = Long.valueOf(String.valueOf(credentialsManager.getUserId()) + String.valueOf(gachaMachine.getId()));
        gachaMachineCardsContainer.bind(gachaMachine.getRemainingCards(), gachaMachineId, gachaMachineMapper.getMachineCards(), new GachaMachineCardsContainerView.AssetLoadListener() {
            @Override
            public void onFinishLoading() {
                silverCardImageLoaded = true;
                tryFinishLoading();
            }

            @Override
            public void onErrorLoading() {
                if (isAttachedToWindow()) {
                    postDelayed(() -> bindCards(), ASSETS_RETRY_DELAY);
                }
            }
        });
    }

    /**
     * Reads the count updateViews has just set. Above 1 it uses the plural label, e.g. "3 " plus
     * gacha_card_plural; exactly 1 uses the singular, and 0 or below uses the sold-out text. The
     * gem description uses plural rules keyed on the price.
     */
    private void updateAccessibility(GachaMachineDTO gachaMachineDTO) {
        if (GachaMachineStatus.BLOCKED.equals(gachaMachineDTO.getStatus())) {
            gachaMachineChain.setContentDescription(getResources().getString(R.string.blocked));
        }

        ViewCompat.setImportantForAccessibility(backgroundImageView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(soldOutText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        infoButton.setContentDescription(getResources().getString(R.string.information));
        pushButton.setContentDescription(getResources().getString(R.string.push_button).toLowerCase());

        if (remainingCardsIndicator.getValue() > 1) {
            remainingCardsIndicator.setContentDescription(remainingCardsIndicator.getValue() + " " + getResources().getString(R.string.gacha_card_plural));
        } else if (remainingCardsIndicator.getValue() == 1) {
            remainingCardsIndicator.setContentDescription(remainingCardsIndicator.getValue() + " " + getResources().getString(R.string.gacha_card));
        } else {
            remainingCardsIndicator.setContentDescription(getResources().getString(R.string.sold_out));
        }

        gemsIndicator.setContentDescription(getResources().getQuantityString(R.plurals.x_gem, gachaMachineDTO.getPrice(), gachaMachineDTO.getPrice()));
    }
}
