/*
 * Dashboard tile for one gacha card slot, showing an empty slot, a card whose boost is still
 * counting down, or a card whose boost can be collected. setGachaCardSlot hands the data to a
 * GachaCardSlot and passes this view as its callbacks; the callback overrides below then redraw
 * the tile. Each state method sets visibility, gravity, text, colour and accessibility description
 * on the same child views, so a state must reset anything another state changed. The view also
 * joins the hole-view visitor scheme and builds a haloed boost icon with shared static drawing
 * objects.
 */
package com.drabenex.preguntados.ui.dashboard.widget.gacha;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.GachaCardImageView;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.gacha.equippedcards.GachaCardSlot;
import com.drabenex.preguntados.ui.gacha.equippedcards.GachaCardSlotView;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.TimeUtils;

public class DashboardGachaCardSlotView extends LinearLayout implements GachaCardSlotView, AnimationController,GachaCardSlot.Callbacks, HoleableView {


    /**
     * Shared by every instance and only read by createBoostDrawable. The 1.15 scale enlarges the
     * icon by 15% to leave room for the halo.
     */
    private static final Matrix scaleMatrix = new Matrix();
    private static final Paint filterPaint = new Paint();

    static {
        // With white as both the multiply and the add colour, the lighting filter pushes every
        // colour channel to full, turning any drawn bitmap into a white silhouette while keeping
        // its alpha.
        int whiteColor = Resources.getSystem().getColor(android.R.color.white);
        scaleMatrix.setScale(1.15f, 1.15f);
        filterPaint.setColorFilter(new LightingColorFilter(whiteColor, whiteColor));
    }

    private ProgressBar progressBar;
    private GachaCardSlot gachaCardSlot;
    private GachaCardImageView characterImage;

    private ImageView boostImage;
    private ImageView cardStateSeparator;

    private TextView cardLeftStateText;
    private TextView cardRightStateText;

    private GachaResourceProvider resourceProvider;

    protected Animation bonusAnimation;
    private Paint paint;


    public DashboardGachaCardSlotView(Context context) {
        super(context);
        LinearLayout.inflate(context, R.layout.view_dashboard_gacha_card_slot, this);

        characterImage = findViewById(R.id.gacha_card_image);
        boostImage = findViewById(R.id.gacha_card_boost);
        progressBar = findViewById(R.id.gacha_progress_bar);
        cardLeftStateText = findViewById(R.id.gacha_card_state_left);
        cardStateSeparator = findViewById(R.id.gacha_card_separator);
        cardRightStateText = findViewById(R.id.gacha_card_state);

        gachaCardSlot = new GachaCardSlot();
        resourceProvider = new GachaResourceProvider(context);
        // White paint handed to the hole visitor along with the three state views.
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        loadBonusAnimation();
        setupView();

    }

    private void loadBonusAnimation() {
        bonusAnimation = PreguntadosAnimations.getGachaBonusAnimation();
    }

    void setupView() {
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        characterImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void accept(HoleableVisitor visitor) {
        // A view with no window token is detached, so it removes itself from the visitor instead
        // of offering its children.
        if (getWindowToken() == null) {
            visitor.removeHoleableView(this);
        } else {
            visitor.visit(characterImage);
            visitor.visit(cardRightStateText, paint);
            visitor.visit(cardStateSeparator, paint);
            visitor.visit(cardLeftStateText, paint);
            visitor.visit(progressBar);
            // The boost icon is only visited while the slot reports its boost ready.
            if (characterImage != null && getGachaCardSlot().isBoostReady()) {
                visitor.visit(boostImage);
            }
        }
    }

    public ImageView getBoostReadyAnimationImage() {
        return boostImage;
    }

    public TextView getCardLeftStateTextView() {
        return cardLeftStateText;
    }

    public TextView getCardRightStateTextView() {
        return cardRightStateText;
    }

    public ImageView getCardStateTextSeparator() {
        return cardStateSeparator;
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

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onContinueStateInactive(int seconds) {
        // The bar counts up as time passes. Its max is the boost's time to claim, set in
        // onStateChangeToInactive, and the progress is that value minus the seconds left. For
        // example, 3600 to claim with 900 left gives 2700 of 3600.
        progressBar.setProgress((int) (gachaCardSlot.getGachaCard().getBoost().getTimeToClaim() - seconds));
        String cardName = resourceProvider.getCardName(gachaCardSlot.getGachaCard());
        StringBuilder contentDescription = new StringBuilder(cardName).append(". ");
        contentDescription.append(getResources().getString(gachaCardSlot.getGachaCard().getBoost().getType().getQuantityRewardKey(gachaCardSlot.getGachaCard().getBoost().getAmount()))).append(" ");
        contentDescription.append(getResources().getString(R.string.available_on)).append(" ");

        // Multiplying by a long literal keeps the millisecond value from overflowing int, which
        // would happen above roughly 24.8 days of seconds.
        long seconds2 = seconds * 1000l;
        long days = TimeUtils.getDays(seconds2, false);
        // With at least one day left, the day count goes in the left text, limited through
        // getLimitedNumberString at 99 with a plus format. Under a day, the left text and
        // separator are hidden and the right text is centred. In both cases the right text gets
        // TimeUtils.fromMilliseconds of the same value. The hidden views are made visible again
        // only by onStateChangeToInactive.
        if (days > 0) {
            cardLeftStateText.setText(IntegerUtils.getLimitedNumberString((int) days, 99, "+%d") + "d");
            contentDescription.append(IntegerUtils.getLimitedNumberString(getContext(), (int) days, 99, R.plurals.days, "")).append(" ");
        } else {
            cardLeftStateText.setVisibility(View.GONE);
            cardStateSeparator.setVisibility(View.GONE);
            cardRightStateText.setGravity(Gravity.CENTER);
        }
        cardRightStateText.setText(TimeUtils.fromMilliseconds(seconds2, true));
        contentDescription.append(TimeUtils.getContentDescriptionFromMilliseconds(getContext(), seconds2, true));

        setContentDescription(contentDescription.toString());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the slot's countdown and the boost animation so neither keeps running for a tile
        // that has left the window.
        super.onDetachedFromWindow();
        gachaCardSlot.clearCoundDownTimer();
        boostImage.clearAnimation();
    }

    @Override
    public void onStateChangeToActive() {
        progressBar.setVisibility(View.VISIBLE);
        // A collectable boost shows a full bar.
        progressBar.setProgress(progressBar.getMax());
        boostImage.setVisibility(View.VISIBLE);
        // The haloed icon is rebuilt from the boost type's resource on every switch to this state.
        boostImage.setImageDrawable(createBoostDrawable(getResources(), gachaCardSlot.getGachaCard().getBoost().getType().getDashboardResourceId()));
        boostImage.startAnimation(bonusAnimation);
        cardLeftStateText.setVisibility(View.GONE);
        cardStateSeparator.setVisibility(View.GONE);
        cardRightStateText.setGravity(Gravity.TOP | Gravity.CENTER);
        cardRightStateText.setText(getResources().getString(R.string.collect));
        cardRightStateText.setTextColor(getResources().getColor(R.color.grayLight));

        characterImage.load(gachaCardSlot.getGachaCard(), CardSize.MEDIUM);
        // The active description uses the amount-based reward string, while the inactive one uses
        // the plural key with no amount.
        String contentDescription = resourceProvider.getCardName(gachaCardSlot.getGachaCard()) + ", ";
        contentDescription += getResources().getString(R.string.collect) + " ";
        contentDescription += getResources().getString(gachaCardSlot.getGachaCard().getBoost().getType().getQuantityRewardKey(gachaCardSlot.getGachaCard().getBoost().getAmount()));
        setContentDescription(contentDescription);
    }

    @Override
    public void onStateChangeToEmpty() {
        progressBar.setVisibility(View.GONE);
        stopAnimation();
        boostImage.setVisibility(View.GONE);
        cardLeftStateText.setVisibility(View.GONE);
        cardStateSeparator.setVisibility(View.GONE);
        cardRightStateText.setGravity(Gravity.TOP | Gravity.CENTER);
        cardRightStateText.setText(getResources().getString(R.string.add));
        cardRightStateText.setTextColor(getResources().getColor(R.color.aqua));
        characterImage.setImageDrawable(getResources().getDrawable(R.drawable.carta_vacia));
    }

    @Override
    public void onStateChangeToInactive(int timeToClaim) {
        progressBar.setVisibility(View.VISIBLE);
        // The max must be set before onContinueStateInactive sets progress relative to it.
        progressBar.setMax((int) gachaCardSlot.getGachaCard().getBoost().getTimeToClaim());
        stopAnimation();
        boostImage.setVisibility(View.GONE);

        characterImage.load(gachaCardSlot.getGachaCard(), CardSize.MEDIUM);

        // Restores the left text and separator, which the active state, the empty state or an
        // under-a-day update may have hidden.
        cardLeftStateText.setVisibility(View.VISIBLE);
        cardStateSeparator.setVisibility(View.VISIBLE);
        cardRightStateText.setGravity(Gravity.LEFT);
        cardRightStateText.setTextColor(getResources().getColor(R.color.grayLight));
        String contentDescription = resourceProvider.getCardName(gachaCardSlot.getGachaCard()) + ", ";
        contentDescription += getResources().getString(R.string.collect) + " ";
        contentDescription += getResources().getString(gachaCardSlot.getGachaCard().getBoost().getType().getRewardPluralKey());
        setContentDescription(contentDescription);
        // Fills in progress, the time texts and a fuller description, replacing the description
        // just set above.
        onContinueStateInactive(timeToClaim);
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor visitor) {
        visitor.registerForHoleUpdate(cardLeftStateText);
        visitor.registerForHoleUpdate(cardRightStateText);
    }

    @Override
    public void setGachaCardSlot(GachaCardSlotDTO gachaCardSlotDTO) {
        gachaCardSlot.init(getContext(), gachaCardSlotDTO, this);
    }

    @Override
    public void startAnimation() {
        // Restarts the animation only when the boost is ready, so inactive or empty tiles stay
        // still.
        if (gachaCardSlot != null && gachaCardSlot.isBoostReady()) {
            boostImage.startAnimation(bonusAnimation);
        }
    }

    @Override
    public void stopAnimation() {
        boostImage.clearAnimation();
    }

    /**
     * Builds a 15% larger bitmap. The icon, scaled by scaleMatrix and whitened by filterPaint,
     * forms a backdrop, and the unscaled icon is drawn centred on top, leaving a white rim. For a
     * 100x100 icon the result is 115x115 and the original sits at 7.5, 7.5, so the rim is 7.5 px
     * wide. The intermediate bitmaps are recycled; only the copy lives on in the drawable.
     */
    private static BitmapDrawable createBoostDrawable(Resources resources, int imageResourceID) {
        Bitmap largeIcon = BitmapFactory.decodeResource(resources, imageResourceID);
        Bitmap scaledLargeIcon = Bitmap.createBitmap(largeIcon, 0, 0, largeIcon.getWidth(), largeIcon.getHeight(), scaleMatrix, true);
        // Passing true gives a mutable bitmap, which a Canvas needs in order to draw into it.
        Bitmap scaledShadowIcon = scaledLargeIcon.copy(scaledLargeIcon.getConfig(), true);
        Canvas shadowCanvas = new Canvas(scaledShadowIcon);
        shadowCanvas.drawBitmap(scaledLargeIcon, 0, 0, filterPaint);
        shadowCanvas.drawBitmap(largeIcon, (largeIcon.getWidth() * 0.15f) / 2, (largeIcon.getHeight() * 0.15f) / 2, null);
        largeIcon.recycle();
        scaledLargeIcon.recycle();
        return new BitmapDrawable(resources, scaledShadowIcon);
    }

}
