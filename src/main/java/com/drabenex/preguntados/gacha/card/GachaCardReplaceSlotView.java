/*
 * Displays one card slot that is empty, counting down toward a boost (inactive), or ready to
 * collect (active). A GachaCardSlot model, initialized from a slot DTO in setGachaCardSlot, drives
 * the view through the GachaCardSlot.Callbacks methods. Each onStateChangeTo* method switches
 * child visibilities, rebuilds the slot's accessibility description and, for the two card states,
 * loads the card image. mChangingState is set when a transition starts. For the empty state it is
 * cleared and OnChangedStateListener fired at once, and for the card states only after the image
 * load ends, whether it succeeds or fails. The slot's countdown is cleared when the view leaves
 * the window.
 */
package com.drabenex.preguntados.gacha.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaCardSlot;
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaCardSlotView;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.TimeUtils;

public class GachaCardReplaceSlotView extends RelativeLayout implements GachaCardSlotView, GachaCardSlot.Callbacks {

    /**
     * Cap passed to IntegerUtils.getLimitedNumberString for the day count; the visible label
     * passes "+" as the extra text and the spoken description passes an empty string.
     */
    private static final int sMaxDaysCountToShow = 99;

    private GachaCardSlot mGachaCardSlot;

    private ImageView mCardBackgroundEmpty;
    private GachaCardImageView mCardImageView;
    private ProgressBar mProgressBar;
    private TextView mCardRightStateTextView;
    private ImageView mCardBackgroundEquipped;
    private GachaResourceProvider mGachaResourceIdProvider;
    private GachaCardSlotBoostView mCardBoostView;
    /**
     * True from markChangingState until notifyChangedState, and exposed through isChangingState.
     */
    private boolean mChangingState;
    private OnChangedStateListener mOnChangedStateListener;

    /**
     * Only a Context constructor exists, so this view is built in code and cannot be inflated from
     * XML. mGachaCardSlot must exist before setGachaCardSlot or any state callback runs.
     */
    public GachaCardReplaceSlotView(Context context) {
        super(context);
        View.inflate(context, R.layout.view_gacha_card_replace_slot, this);
        initViews();
        mGachaCardSlot = new GachaCardSlot();
        mGachaResourceIdProvider = new GachaResourceProvider(context);
        mChangingState = false;
    }

    private void initViews() {
        mCardBackgroundEmpty = findViewById(R.id.gacha_card_background_empty);
        mCardBackgroundEquipped = findViewById(R.id.gacha_card_background_equipped);
        mCardImageView = findViewById(R.id.gacha_card_image);
        mProgressBar = findViewById(R.id.gacha_progress_bar);
        mCardRightStateTextView = findViewById(R.id.gacha_state_text);
        mCardBoostView = findViewById(R.id.gacha_slot_boost_view);
        hideFromAccessibility();
    }

    /**
     * The state text and boost badge, with their children, are hidden from accessibility services
     * because the slot's own content description already speaks the card name, boost and remaining
     * time.
     */
    public final void hideFromAccessibility() {
        ViewCompat.setImportantForAccessibility(mCardRightStateTextView, IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        ViewCompat.setImportantForAccessibility(mCardBoostView, IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /**
     * Ends the transition begun by markChangingState and notifies the registered listener, if any.
     */
    public final void notifyChangedState() {
        mChangingState = false;
        if (mOnChangedStateListener != null) {
            mOnChangedStateListener.onChangedState();
        }
    }

    public final void markChangingState() {
        mChangingState = true;
    }

    /**
     * Shared by the image-load listeners of the active and inactive states, so both outcomes end
     * the transition the same way.
     */
    public static void onCardImageLoadFinished(GachaCardReplaceSlotView slot) {
        slot.notifyChangedState();
    }

    /**
     * The same Animation instance is attached to each child so they move together once startNow
     * runs; the empty background is only made visible, not animated.
     */
    public void executeChangeStateAnimation(Animation animation) {
        mProgressBar.setAnimation(animation);
        mCardImageView.setAnimation(animation);
        mCardRightStateTextView.setAnimation(animation);
        mCardBoostView.setAnimation(animation);
        mCardBackgroundEmpty.setVisibility(VISIBLE);
        mCardBackgroundEquipped.setAnimation(animation);
        animation.startNow();
    }

    public ImageView getCardBackgroundEmpty() {
        return mCardBackgroundEmpty;
    }

    public ImageView getCharacterImage() {
        return mCardImageView;
    }

    @Override
    public GachaCardSlot getGachaCardSlot() {
        return mGachaCardSlot;
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    public boolean isChangingState() {
        return mChangingState;
    }

    @Override
    public void onContinueStateInactive(int remainingSeconds) {
        // Progress counts elapsed seconds against the max set in onStateChangeToInactive: with
        // timeToClaim 3600 and 600 seconds left, the bar shows 3000 of 3600.
        mProgressBar.setProgress((int) (mGachaCardSlot.getGachaCard().getBoost().getTimeToClaim() - remainingSeconds));

        long remainingMillis = remainingSeconds * 1000L;
        // Whole days decide the label format: one or more days shows a capped day count, less than
        // a day shows the formatted remaining time.
        long daysRemaining = TimeUtils.getDays(remainingMillis, false);

        // The description reads as card name, boost amount and reward word, the "available on"
        // text, an optional day count, then the spoken remaining time.
        StringBuilder contentDescription = new StringBuilder(mGachaResourceIdProvider.getCardName(mGachaCardSlot.getGachaCard()));
        contentDescription.append(". ").append(mGachaCardSlot.getGachaCard().getBoost().getAmount()).append(" ").append(getResources().
                getString(mGachaCardSlot.getGachaCard().getBoost().getType().getQuantityRewardKey(mGachaCardSlot.getGachaCard().getBoost().getAmount())))
                .append(" ").append(getResources().getString(R.string.available_on)).append(" ");

        if (daysRemaining > 0) {
            mCardRightStateTextView.setText(IntegerUtils.getLimitedNumberString(getContext(), (int) daysRemaining, sMaxDaysCountToShow, R.plurals.days, "+"));
            contentDescription.append(IntegerUtils.getLimitedNumberString(getContext(), (int) daysRemaining, sMaxDaysCountToShow, R.plurals.days, "")).append(" ");
        } else {
            mCardRightStateTextView.setText(TimeUtils.fromMilliseconds(remainingMillis, true));
        }
        contentDescription.append(TimeUtils.getContentDescriptionFromMilliseconds(getContext(), remainingMillis, true));
        setContentDescription(contentDescription.toString());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the slot's countdown so it no longer calls back into a detached view.
        mGachaCardSlot.clearCountdownTimer();
    }

    @SuppressLint("NewApi")
    @Override
    public void onStateChangeToActive() {
        markChangingState();
        mProgressBar.setVisibility(VISIBLE);
        // Active means the boost can be collected, so the bar is shown full.
        mProgressBar.setProgress(mProgressBar.getMax());
        mCardRightStateTextView.setVisibility(VISIBLE);
        mCardRightStateTextView.setText(getResources().getString(R.string.collect));
        mCardImageView.setVisibility(VISIBLE);
        mCardBackgroundEmpty.setVisibility(INVISIBLE);
        mCardBackgroundEquipped.setVisibility(VISIBLE);
        mCardBoostView.setVisibility(VISIBLE);

        StringBuilder contentDescription = new StringBuilder(mGachaResourceIdProvider.getCardName(mGachaCardSlot.getGachaCard()));
        contentDescription.append(", ").append(getResources().getString(R.string.collect)).append(" ");

        contentDescription.append(getResources().getString(mGachaCardSlot.getGachaCard().getBoost().getType().getQuantityRewardKey(mGachaCardSlot.getGachaCard().getBoost().getAmount())));
        setContentDescription(contentDescription.toString());

        // mChangingState stays true until this load ends; both outcomes finish the transition, so
        // a failed image still completes the state change.
        mCardImageView.load(mGachaCardSlot.getGachaCard(), CardSize.MEDIUM, new ImageViewLoader.Listener() {
            @Override
            public void onError() {
                onCardImageLoadFinished(GachaCardReplaceSlotView.this);
            }

            @Override
            public void onLoadSuccessful() {
                onCardImageLoadFinished(GachaCardReplaceSlotView.this);
            }
        });
    }

    @Override
    public void onStateChangeToEmpty() {
        // No image is needed here, so the transition finishes synchronously at the end of this
        // method.
        markChangingState();
        mProgressBar.setVisibility(INVISIBLE);
        mCardRightStateTextView.setVisibility(INVISIBLE);
        mCardImageView.setVisibility(GONE);
        mCardBoostView.setVisibility(GONE);
        mCardBackgroundEmpty.setVisibility(VISIBLE);
        mCardBackgroundEquipped.setVisibility(GONE);
        setContentDescription(getResources().getString(R.string.add) + " " + getResources().getString(R.string.gacha_card));
        notifyChangedState();
    }

    @Override
    public void onStateChangeToInactive(int remainingSeconds) {
        markChangingState();
        mProgressBar.setVisibility(VISIBLE);
        // The max must be set before onContinueStateInactive computes progress against it.
        mProgressBar.setMax((int) mGachaCardSlot.getGachaCard().getBoost().getTimeToClaim());
        mCardImageView.setVisibility(VISIBLE);
        mCardRightStateTextView.setVisibility(VISIBLE);
        mCardBoostView.setVisibility(VISIBLE);
        mCardBackgroundEmpty.setVisibility(INVISIBLE);
        mCardBackgroundEquipped.setVisibility(VISIBLE);
        // Fills in progress, label and description right away for the given remaining time.
        onContinueStateInactive(remainingSeconds);
        mCardImageView.load(mGachaCardSlot.getGachaCard(), CardSize.MEDIUM, new ImageViewLoader.Listener() {
            @Override
            public void onError() {
                onCardImageLoadFinished(GachaCardReplaceSlotView.this);
            }

            @Override
            public void onLoadSuccessful() {
                onCardImageLoadFinished(GachaCardReplaceSlotView.this);
            }
        });
    }

    @Override
    public void setGachaCardSlot(final GachaCardSlotDTO gachaCardSlotDTO) {
        // init receives this view as the callback target, so the slot can drive the
        // onStateChangeTo* methods. The boost badge is set only for non-empty slots, whose card
        // carries a boost; a null DTO goes to init and is otherwise ignored here.
        mGachaCardSlot.init(gachaCardSlotDTO, this);
        if (gachaCardSlotDTO != null) {
            if (gachaCardSlotDTO.getStatus() != GachaCardSlotStatus.EMPTY) {
                mCardBoostView.setBoost(gachaCardSlotDTO.getCard().getBoost());
            }
        }
    }

    /**
     * Only one listener is kept, and a new one replaces the previous.
     */
    public void setOnchangedStateListener(OnChangedStateListener onchangedStateListener) {
        this.mOnChangedStateListener = onchangedStateListener;
    }

    public interface OnChangedStateListener {
        void onChangedState();
    }
}
