/*
 * Shows one equipped-card slot inside the card replace screen and redraws it for each slot state:
 * empty, inactive with a countdown, or active and ready to collect. The view builds its own
 * GachaCardSlot and passes itself as that slot's callbacks in setGachaCardSlot; those callbacks
 * are the onStateChangeTo* methods and onContinueStateInactive. Each state change raises the
 * changingState flag, and notifyChangedState lowers it and informs the optional listener. It does
 * so right away for the empty state, but only after the card image load ends for the other two.
 * The state text and boost view are hidden from accessibility, so every state writes a spoken
 * summary into the view's content description instead.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.GachaCardImageView;
import com.drabenex.preguntados.ui.gacha.GachaCardSlotBoostView;
import com.drabenex.preguntados.ui.gacha.equippedcards.GachaCardSlot;
import com.drabenex.preguntados.ui.gacha.equippedcards.GachaCardSlotView;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.TimeUtils;

public class GachaCardReplaceSlotView extends RelativeLayout implements GachaCardSlotView, GachaCardSlot.Callbacks {

    private GachaCardSlot gachaCardSlot;
    private ProgressBar progressBar;
    private ImageView cardBackgroundEmpty;
    private ImageView cardBackgroundEquipped;
    private GachaCardImageView characterImage;
    private TextView stateText;
    private GachaCardSlotBoostView boostView;
    private GachaResourceProvider resourceProvider;
    private OnChangedStateListener changedStateListener;
    /**
     * True from the moment a state handler starts redrawing until notifyChangedState runs. For the
     * active and inactive states that happens when the card image load finishes, whether it
     * succeeded or failed.
     */
    private boolean changingState;

    /**
     * Inflation and binding come first because every state handler works on the bound child views.
     */
    public GachaCardReplaceSlotView(final Context context) {
        super(context);
        GachaCardReplaceSlotView.inflate(context, R.layout.view_gacha_card_replace_slot, this);
        initViews();
        gachaCardSlot = new GachaCardSlot();
        resourceProvider = new GachaResourceProvider(context);
        changingState = false;
    }

    /**
     * Binds one shared animation to the progress bar, character image, state text, boost view and
     * equipped background, then starts it at once. The empty background is made visible instead of
     * being animated.
     */
    public void executeChangeStateAnimation(final Animation animation) {
        progressBar.setAnimation(animation);
        characterImage.setAnimation(animation);
        stateText.setAnimation(animation);
        boostView.setAnimation(animation);
        cardBackgroundEmpty.setVisibility(VISIBLE);
        cardBackgroundEquipped.setAnimation(animation);
        animation.startNow();
    }

    public ImageView getCardBackgroundEmpty() {
        return cardBackgroundEmpty;
    }

    public ImageView getCharacterImage() {
        return characterImage;
    }

    @Override
    public GachaCardSlot getGachaCardSlot() {
        return gachaCardSlot;
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    /**
     * Lets callers tell whether a redraw is still waiting for its image load.
     */
    public boolean isChangingState() {
        return changingState;
    }

    @Override
    public void onContinueStateInactive(final int remainingTime) {
        // Progress is the elapsed part of the claim time. remainingTime is in seconds, as the
        // later *1000L conversions show, and timeToClaim is treated as the same unit. Example:
        // timeToClaim 3600 and remainingTime 600 give progress 3000 out of the max of 3600 set in
        // onStateChangeToInactive.
        progressBar.setProgress((int) (gachaCardSlot.getGachaCard().getBoost().getTimeToClaim() - remainingTime));

        final String character = resourceProvider.getCardName(gachaCardSlot.getGachaCard());
        // The spoken text reads the card name, the boost amount and reward word, the available-on
        // phrase, and then the remaining time.
        StringBuilder contentDescription = new StringBuilder(character);
        contentDescription.append(". ");
        contentDescription.append(String.valueOf(gachaCardSlot.getGachaCard().getBoost().getAmount()));
        contentDescription.append(" ");
        contentDescription.append(getResources().getString(
                gachaCardSlot.getGachaCard().getBoost().getType().getQuantityRewardKey(
                        gachaCardSlot.getGachaCard().getBoost().getAmount())));
        contentDescription.append(" ");
        contentDescription.append(getResources().getString(R.string.available_on));
        contentDescription.append(" ");

        // Counts the whole days left. When at least one day remains, the visible text shows the
        // day count with a limit of 99 and a "+" marker argument, while the spoken copy passes an
        // empty marker.
        long remainingGachaUnavailableTime = TimeUtils.getDays(remainingTime * 1000L, false);
        if (remainingGachaUnavailableTime > 0) {
            stateText.setText(IntegerUtils.getLimitedNumberString(getContext(), (int) remainingGachaUnavailableTime, 99, R.plurals.days, "+"));
            contentDescription.append(IntegerUtils
                    .getLimitedNumberString(getContext(), (int) remainingGachaUnavailableTime, 99, R.plurals.days, ""));
            contentDescription.append(" ");
        } else {
            // With less than one day left, the visible text switches to the time formatted by
            // fromMilliseconds. The full spoken time is appended in both branches.
            stateText.setText(TimeUtils.fromMilliseconds(remainingTime * 1000L, true));
        }
        contentDescription.append(TimeUtils.getContentDescriptionFromMilliseconds(getContext(), remainingTime * 1000L, true));
        setContentDescription(contentDescription.toString());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the slot's countdown timer once the view leaves the window.
        gachaCardSlot.clearCoundDownTimer();
    }

    @SuppressLint("NewApi")
    @Override
    public void onStateChangeToActive() {
        setChangingState();
        progressBar.setVisibility(VISIBLE);
        // Active means the wait is over, so the bar is filled to its current max.
        progressBar.setProgress(progressBar.getMax());
        stateText.setVisibility(VISIBLE);
        stateText.setText(getResources().getString(R.string.collect));
        characterImage.setVisibility(VISIBLE);
        cardBackgroundEmpty.setVisibility(INVISIBLE);
        cardBackgroundEquipped.setVisibility(VISIBLE);
        boostView.setVisibility(VISIBLE);
        final String contentDescription = resourceProvider.getCardName(gachaCardSlot.getGachaCard()) + ", "
                + getResources().getString(R.string.collect) + " "
                + getResources().getString(gachaCardSlot.getGachaCard().getBoost().getType().getQuantityRewardKey(
                        gachaCardSlot.getGachaCard().getBoost().getAmount()));
        setContentDescription(contentDescription);
        // Both outcomes end the state change, so a failed image load still clears changingState
        // and notifies the listener.
        characterImage.load(gachaCardSlot.getGachaCard(), CardSize.MEDIUM, new ImageViewLoader.Listener() {
            @Override
            public void onError() {
                notifyChangedState();
            }

            @Override
            public void onLoadSuccessful() {
                notifyChangedState();
            }
        });
    }

    @Override
    public void onStateChangeToEmpty() {
        setChangingState();
        progressBar.setVisibility(INVISIBLE);
        stateText.setVisibility(INVISIBLE);
        characterImage.setVisibility(GONE);
        boostView.setVisibility(GONE);
        cardBackgroundEmpty.setVisibility(VISIBLE);
        cardBackgroundEquipped.setVisibility(GONE);
        String addDescription = getResources().getString(R.string.add) + " "
                + getResources().getString(R.string.gacha_card);
        setContentDescription(addDescription);
        // An empty slot loads no image, so the state change completes immediately.
        notifyChangedState();
    }

    @Override
    public void onStateChangeToInactive(final int remainingTime) {
        setChangingState();
        progressBar.setVisibility(VISIBLE);
        // The max must be set before onContinueStateInactive sets the progress, because
        // ProgressBar clamps progress to its current max. It equals timeToClaim, which matches the
        // subtraction done there.
        progressBar.setMax((int) gachaCardSlot.getGachaCard().getBoost().getTimeToClaim());
        characterImage.setVisibility(VISIBLE);
        stateText.setVisibility(VISIBLE);
        boostView.setVisibility(VISIBLE);
        cardBackgroundEmpty.setVisibility(INVISIBLE);
        cardBackgroundEquipped.setVisibility(VISIBLE);
        // Fills the progress, state text and content description for the starting remaining time
        // before the image load begins.
        onContinueStateInactive(remainingTime);
        characterImage.load(gachaCardSlot.getGachaCard(), CardSize.MEDIUM, new ImageViewLoader.Listener() {
            @Override
            public void onError() {
                notifyChangedState();
            }

            @Override
            public void onLoadSuccessful() {
                notifyChangedState();
            }
        });
    }

    @Override
    public void setGachaCardSlot(final GachaCardSlotDTO gachaCardSlotDTO) {
        // Initializes the slot with this view as its callbacks. The boost view is updated only for
        // a non-null, non-empty slot, so a null or empty slot keeps whatever boost it showed
        // before.
        gachaCardSlot.init(getContext(), gachaCardSlotDTO, this);

        if (gachaCardSlotDTO != null && gachaCardSlotDTO.getStatus() != GachaCardSlotStatus.EMPTY)
            boostView.setBoost(gachaCardSlotDTO.getCard().getBoost());
    }

    public void setOnchangedStateListener(final OnChangedStateListener listener) {
        changedStateListener = listener;
    }

    private void initViews() {
        cardBackgroundEmpty = findViewById(R.id.gacha_card_background_empty);
        cardBackgroundEquipped = findViewById(R.id.gacha_card_background_equipped);
        characterImage = findViewById(R.id.gacha_card_image);
        progressBar = findViewById(R.id.gacha_progress_bar);
        stateText = findViewById(R.id.gacha_state_text);
        boostView = findViewById(R.id.gacha_slot_boost_view);
        hideFromAccessibility();
    }

    private void setChangingState() {
        changingState = true;
    }

    /**
     * Ends a state change by clearing the flag and then telling the listener, if one is set. It is
     * called from the image load listeners and from the empty-state handler.
     */
    final void notifyChangedState() {
        changingState = false;
        if (changedStateListener != null)
            changedStateListener.onChangedState();
    }

    /**
     * Keeps the state text and boost view, with all their children, out of the accessibility tree.
     * The content descriptions built by the state handlers speak for them.
     */
    private void hideFromAccessibility() {
        ViewCompat.setImportantForAccessibility(stateText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        ViewCompat.setImportantForAccessibility(boostView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public interface OnChangedStateListener {
        public void onChangedState();
    }
}
