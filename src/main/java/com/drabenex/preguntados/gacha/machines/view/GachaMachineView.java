/*
 * Base view for a gacha machine. It loads the back image, the front image and, unless the machine
 * is sold out, the card container, then shows the machine and styles it from its DTO and
 * MachineMapper. bind stores the data, hides the content and starts the loads. Each success sets a
 * flag and calls checkLoadingFinished, which shows the content and calls refreshUi only once all
 * three flags are set. Failures retry every five seconds while the view is attached. Button
 * presses go through checkAndChargeGems, and results are reported to a listener of type T.
 * findViews must run before bind, and setListener before loading completes.
 */
package com.drabenex.preguntados.gacha.machines.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.loader.BitmapLoader;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.GachaSound;
import com.drabenex.preguntados.gacha.assets.GachaBitmapLoaderFactory;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineStatus;
import com.drabenex.preguntados.gacha.machines.GachaMachineCountDownView;
import com.drabenex.preguntados.gacha.machines.mapper.MachineMapper;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;
import com.drabenex.tools.widget.CustomFontTextView;

import kotlin.Unit;

public abstract class GachaMachineView<T extends IGachaMachineEvents> extends RelativeLayout implements HoleableView {

    /**
     * Appended to the machine name to build the push button's tag in bind.
     */
    public static final String PUSH_BUTTON_TAG = "_push_button_tag";
    /**
     * Delay in milliseconds before a failed asset load is retried.
     */
    protected static final int sMachineAssetsRequestTryAgainTime = 5000;

    protected View mPlaceholder;
    protected ImageView mBackImage;
    protected ImageView mFrontImage;
    protected ImageView mChainImage;
    protected Button mButton;
    protected GachaMachineCountDownView mRemainingCardsIndicator;
    protected CustomFontTextView mGemIndicator;
    protected TextView mName;
    protected View mMachineInfoButton;
    protected RelativeLayout mSoldOutBanner;
    protected CustomFontTextView mSoldOutText;
    protected GachaMachineCardSlotContainerView mCardSlot;
    protected GachaMachineCardsContainerView mCardContainer;
    protected GachaMachineDTO mGachaMachineDTO;
    protected T mListener;
    protected MachineMapper mGachaMachineMapper;
    protected GachaMachineAnimationOrchestrator mAnimationOrchestrator;
    protected CredentialsManager mCredentialManager;
    protected PreguntadosDataSource mPreguntadosDataSource;
    /**
     * Cleared by disable and set by enable; handleInfoClick ignores clicks while it is false.
     */
    protected boolean mIsEnabled = true;

    private BitmapDrawable mFrontBitmapDrawable;
    private BitmapDrawable mBackgroundDrawable;
    /**
     * These three flags are set by their load callbacks and read together by isLoadingFinished.
     */
    private boolean mIsBackgroundLoaded = false;
    private boolean mIsFrontLoaded = false;
    private boolean mIsCardContainerLoaded = false;

    public GachaMachineView(Context context) {
        super(context);
        initDependencies();
    }

    public GachaMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public final void onInfoButtonClicked(View v) {
        handleInfoClick();
    }

    private void onButtonClicked(View v) {
        pickCard();
    }

    public final void onBlockedClick(View v) {
        mListener.onMachineBlocked();
    }

    public final void notifyAnimationFinished() {
        mListener.onAnimationFinished();
    }

    public void loadAssets() {
        loadBackImage();
        loadFrontImage();
        if (mGachaMachineDTO.getStatus() != GachaMachineStatus.SOLD_OUT) {
            loadCards();
        } else {
            // No cards are loaded for a sold-out machine, so this flag is set at once and the
            // check can still complete when both images arrive.
            mIsCardContainerLoaded = true;
            checkLoadingFinished();
        }
    }

    public final void loadBackImage() {
        new GachaBitmapLoaderFactory(getContext())
                .createMachineBackImageViewLoader(mGachaMachineDTO).load(new BitmapLoader.LoadBitmapListener() {

            @Override
            public void onLoadStarted(Drawable placeHolderDrawable) {
            }

            @Override
            public void onLoadSuccessful(Bitmap bitmap) {
                // A result that arrives after the view has left its window is dropped and does not
                // mark the image as loaded.
                if (isAttached()) {
                    mBackgroundDrawable = new BitmapDrawable(getResources(), bitmap);
                    mIsBackgroundLoaded = true;
                    checkLoadingFinished();
                }
            }

            @Override
            public void onError(final Drawable errorDrawable) {
                if(isAttached()) {
                    // Retries the same load after five seconds. retry checks attachment again, so
                    // a detached view stops retrying.
                    postDelayed(this::retry, sMachineAssetsRequestTryAgainTime);
                }
            }

            private void retry() {
                if(isAttached()) {
                    loadBackImage();
                }
            }

        });
    }

    public final void loadFrontImage() {
        new GachaBitmapLoaderFactory(getContext())
                .createMachineFrontImageViewLoader(mGachaMachineDTO).load(new BitmapLoader.LoadBitmapListener() {

            @Override
            public void onLoadStarted(Drawable placeHolderDrawable) {
            }

            @Override
            public void onLoadSuccessful(Bitmap bitmap) {
                if (isAttached()) {
                    mFrontBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    mIsFrontLoaded = true;
                    checkLoadingFinished();
                }
            }

            @Override
            public void onError(final Drawable errorDrawable) {
                if(isAttached()) {
                    postDelayed(this::retry, sMachineAssetsRequestTryAgainTime);
                }
            }

            private void retry() {
                if(isAttached()) {
                    loadFrontImage();
                }

            }
        });
    }

    public void refreshUi() {
        applyImageDrawables();
        // Cleared here and set again by showBlockedState, so only a blocked machine reacts to taps
        // on the back image.
        mBackImage.setClickable(false);
        if (mGachaMachineDTO.isActive()) {
            mBackImage.setColorFilter(null);
            mFrontImage.setColorFilter(null);
            mChainImage.setVisibility(GONE);
            mSoldOutBanner.setVisibility(GONE);
        } else if (mGachaMachineDTO.getStatus() == GachaMachineStatus.SOLD_OUT) {
            // This branch and the final onAssetsLoaded call both use the listener, so it must be
            // set before loading finishes.
            mListener.toggleMachineState(false);
            mChainImage.setVisibility(GONE);
            mSoldOutBanner.setVisibility(VISIBLE);
        } else if (mGachaMachineDTO.getStatus() == GachaMachineStatus.BLOCKED) {
            showBlockedState();
        }
        mRemainingCardsIndicator.setColor(getResources().getColor(mGachaMachineMapper.getCountdownColorResource()));
        mRemainingCardsIndicator.setValue(mGachaMachineDTO.getRemainingCards());
        mName.setText(getContext().getString(mGachaMachineMapper.getNameResource()));
        mName.setTextColor(getResources().getColor(mGachaMachineMapper.getNameColorResource()));
        // Pads the shown price to two digits: 5 becomes "05", while 120 stays "120". The display
        // uses getPrice, whereas checkAndChargeGems uses getCurrentPrice.
        mGemIndicator.setText(String.format("%02d", mGachaMachineDTO.getPrice()));
        mGemIndicator.setTextColor(getResources().getColor(mGachaMachineMapper.getPriceColorResource()));
        mButton.setTextColor(getResources().getColor(mGachaMachineMapper.getButtonColorResource()));
        // Must run after setValue above, because the remaining-cards description is read back from
        // the indicator.
        updateContentDescriptions(mGachaMachineDTO);
        mListener.onAssetsLoaded();
    }

    public void pickCard() {
        // The open animation and the card request start only when the machine is neither blocked
        // nor sold out and the gems suffice.
        if (checkAndChargeGems(1)) {
            startOpenAnimation();
            mListener.requestCard();
        }
    }

    public void applyImageDrawables() {
        mBackImage.setImageDrawable(mBackgroundDrawable);
        mFrontImage.setImageDrawable(mFrontBitmapDrawable);
    }

    public void hideContent() {
        mCardContainer.setVisibility(INVISIBLE);
        mBackImage.setVisibility(INVISIBLE);
        mFrontImage.setVisibility(INVISIBLE);
        mButton.setVisibility(INVISIBLE);
        mPlaceholder.setVisibility(VISIBLE);
    }

    public void startOpenAnimation() {
        // The callback is notifyAnimationFinished, which forwards to the listener's
        // onAnimationFinished.
        mAnimationOrchestrator.startAnimation(() -> GachaMachineView.this.notifyAnimationFinished());
    }

    public void onCardReadyToPick() {
    }

    /**
     * Checks in order: blocked, then sold out, then the gem balance. It returns true only in the
     * last case, when the balance covers current price times gemsAmount. No gems are deducted
     * here; that total is passed to onButtonPushed. For example, with a current price of 10 and
     * gemsAmount 1, a balance of 9 calls onNotEnoughGems and returns false.
     */
    public boolean checkAndChargeGems(int gemsAmount) {

        if (mGachaMachineDTO.getStatus() == GachaMachineStatus.BLOCKED) {
            mListener.onMachineBlocked();
        } else if (mGachaMachineDTO.getStatus() == GachaMachineStatus.SOLD_OUT) {
            // A sold-out machine only plays the button sound; no listener method is called.
            SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_BUTTON_PRESSED, GachaMachineView::onSoldOutSoundDone);
        } else if (mPreguntadosDataSource.getGems() >= mGachaMachineDTO.getCurrentPrice() * gemsAmount) {
            SoundsModule.Sounds.play(GachaSound.GACHA_MACHINE_BUTTON_PRESSED, GachaMachineView::onButtonSoundDone);
            mListener.onButtonPushed(mGachaMachineDTO.getCurrentPrice() * gemsAmount);
            return true;
        } else {
            mListener.onNotEnoughGems();
        }
        return false;
    }

    /**
     * These three return Unit.INSTANCE so they can serve as the Kotlin completion callback that
     * SoundsModule.Sounds.play takes; they do nothing else.
     */
    public static Unit onSoldOutSoundDone() {
        return Unit.INSTANCE;
    }

    public static Unit onButtonSoundDone() {
        return Unit.INSTANCE;
    }

    public static Unit onInfoSoundDone() {
        return Unit.INSTANCE;
    }

    @Override
    public void accept(HoleableVisitor holeableVisitor) {
        // Only the back image is offered to the visitor.
        holeableVisitor.visit(mBackImage);
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor holeUpdateRegisterVisitor) {

    }

    public void bind(GachaMachineDTO machine, MachineMapper machineMapper) {
        mGachaMachineDTO = machine;
        mGachaMachineMapper = machineMapper;
        mButton.setTag(machine.getName() + PUSH_BUTTON_TAG);
        // Content stays hidden behind the placeholder until all assets have loaded and
        // checkLoadingFinished calls showContent.
        hideContent();
        loadAssets();
    }

    public void loadCards() {
        // Appends the machine id to the user id's decimal text and parses the result, so user 123
        // with machine 45 gives 12345.
        long userUID = Long.parseLong(String.valueOf(mCredentialManager.getUserId()) + mGachaMachineDTO.getId());
        mCardContainer.bind(mGachaMachineDTO.getRemainingCards(), userUID, mGachaMachineMapper.getMachineCards(), new GachaMachineCardsContainerView.AssetLoadListener() {
            @Override
            public void onErrorLoading() {
                if(isAttached()) {
                    postDelayed(this::retry, sMachineAssetsRequestTryAgainTime);
                }
            }

            @Override
            public void onFinishLoading() {
                if(isAttached()) {
                    // A blocked machine's cards are darkened before the container is marked
                    // loaded.
                    if (mGachaMachineDTO.getStatus() == GachaMachineStatus.BLOCKED)
                        mCardContainer.darkenCards();
                    mIsCardContainerLoaded = true;
                    checkLoadingFinished();
                }
            }

            private void retry() {
                if(isAttached()) {
                    loadCards();
                }
            }
        });
    }

    public void handleInfoClick() {
        // Clicks are ignored while disabled. A sold-out machine plays the click sound but calls no
        // listener method.
        if (mIsEnabled) {
            SoundsModule.Sounds.play(R.raw.sfx_click_2, GachaMachineView::onInfoSoundDone);
            if (mGachaMachineDTO.isActive()) {
                mListener.onInfoButtonPushed();
            } else if (mGachaMachineDTO.getStatus() == GachaMachineStatus.BLOCKED) {
                mListener.onMachineBlocked();
            }
        }
    }

    public void disable() {
        mIsEnabled = false;
        mButton.setEnabled(false);
        mButton.setClickable(false);
        mBackImage.setClickable(false);
    }

    public void enable() {
        mIsEnabled = true;
        mButton.setEnabled(true);
        mButton.setClickable(true);
        // The null check lets enable run before bind. The back image becomes clickable again only
        // for a blocked machine, matching showBlockedState.
        if (mGachaMachineDTO != null && mGachaMachineDTO.getStatus() == GachaMachineStatus.BLOCKED) {
            mBackImage.setClickable(true);
        }
    }

    public Button getPushButton() {
        return mButton;
    }

    public void hideCardInSlot() {
        mCardSlot.removeAllCards();
    }

    public boolean isLoadingFinished() {
        return mIsBackgroundLoaded && mIsFrontLoaded && mIsCardContainerLoaded;
    }

    /**
     * Must run before bind and loadAssets, which use the views found here. rotateSoldOutText stays
     * last because it also builds the animation orchestrator from the card slot, indicator and
     * container found above.
     */
    public void findViews() {
        mBackImage = (ImageView) findViewById(R.id.gacha_machine_background);
        mFrontImage = (ImageView) findViewById(R.id.gacha_machine_front);
        mButton = (Button) findViewById(R.id.gacha_machine_button);
        mRemainingCardsIndicator = (GachaMachineCountDownView) findViewById(R.id.gacha_machine_remaining_cards_indicator);
        mGemIndicator = (CustomFontTextView) findViewById(R.id.gacha_machine_gems_indicator);
        mName = (TextView) findViewById(R.id.gacha_machine_name);
        mMachineInfoButton = findViewById(R.id.gacha_machine_info_button);
        mCardContainer = (GachaMachineCardsContainerView) findViewById(R.id.gacha_machine_cards_container_view);
        mCardSlot = (GachaMachineCardSlotContainerView) findViewById(R.id.gacha_machine_card_slot_layout);
        mChainImage = (ImageView) findViewById(R.id.gacha_machine_chain);
        mSoldOutBanner = (RelativeLayout) findViewById(R.id.gacha_machine_sold_out);
        mSoldOutText = (CustomFontTextView) findViewById(R.id.gacha_machine_sold_out_text);
        mPlaceholder = findViewById(R.id.gacha_machine_placeholder);

        mButton.setOnClickListener(this::onButtonClicked);
        mMachineInfoButton.setOnClickListener(this::onInfoButtonClicked);

        rotateSoldOutText();
    }


    public void showContent() {
        mPlaceholder.setVisibility(GONE);
        mCardContainer.setVisibility(VISIBLE);
        mBackImage.setVisibility(VISIBLE);
        mFrontImage.setVisibility(VISIBLE);
        mButton.setVisibility(VISIBLE);
    }

    public boolean isAttached(){
        // The window token is null while the view is not attached to a window; the load callbacks
        // use this to stop their work.
        return getWindowToken()!=null;
    }

    public void setListener(T listener) {
        mListener = listener;
    }

    public void makeImageViewDark(ImageView view) {
        // Zero saturation renders the image in grays; a new filter is built on each call.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public void initDependencies() {
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mCredentialManager = CredentialsManager.getInstance();
    }

    public void showBlockedState() {
        makeImageViewDark(mBackImage);
        makeImageViewDark(mFrontImage);

        // Taps on a blocked machine's back image go to the listener's onMachineBlocked.
        View.OnClickListener blockedClickListener = this::onBlockedClick;

        mBackImage.setClickable(true);
        mBackImage.setOnClickListener(blockedClickListener);
        mSoldOutBanner.setVisibility(GONE);
        mChainImage.setVisibility(VISIBLE);
    }

    public void rotateSoldOutText() {
        // The start and end angles are both -25, with zero duration and fill-after, so the text
        // stays tilted by -25 degrees about its center without visible motion.
        Animation a = new RotateAnimation(-25, -25, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, .5f);
        a.setDuration(0);
        a.setFillAfter(true);
        mSoldOutText.setAnimation(a);
        // Built here from views that findViews must already have found; startOpenAnimation depends
        // on it.
        mAnimationOrchestrator = new GachaMachineAnimationOrchestrator(mCardSlot, mRemainingCardsIndicator, mCardContainer);
    }

    public void checkLoadingFinished() {
        // Called after each asset load; it shows and refreshes only when the last of the three
        // flags is set.
        if (isLoadingFinished()) {
            showContent();
            refreshUi();
        }
    }

    public final void updateContentDescriptions(GachaMachineDTO gachaMachineDTO) {

        if (GachaMachineStatus.BLOCKED.equals(gachaMachineDTO.getStatus())) {
            mChainImage.setContentDescription(getResources().getString(R.string.blocked));
        }

        ViewCompat.setImportantForAccessibility(mBackImage, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(mSoldOutText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        mMachineInfoButton.setContentDescription(getResources().getString(R.string.information));

        mButton.setContentDescription(getResources().getString(R.string.push_button).toLowerCase());

        // A value of 3 gives "3" plus the plural card string, a value of 1 gives the singular
        // string, and 0 or less gives the sold-out string.
        if (mRemainingCardsIndicator.getValue() > 1) {
            mRemainingCardsIndicator.setContentDescription
                    (mRemainingCardsIndicator.getValue() + " " + getResources().getString(R.string.gacha_card_plural));
        } else if (mRemainingCardsIndicator.getValue() == 1) {
            mRemainingCardsIndicator.setContentDescription
                    (mRemainingCardsIndicator.getValue() + " " + getResources().getString(R.string.gacha_card));
        } else {
            mRemainingCardsIndicator.setContentDescription(getResources().getString(R.string.sold_out));
        }

        // The price serves both as the plural quantity and as the number formatted into the
        // string.
        mGemIndicator.setContentDescription(getResources().getQuantityString(R.plurals.x_gem, gachaMachineDTO.getPrice(), gachaMachineDTO.getPrice()));
    }

    public void restoreMachineState() {
        // Adds one back to the shown remaining count; the DTO is not changed.
        mRemainingCardsIndicator.setValue(mRemainingCardsIndicator.getValue() + 1);
    }

}
