/*
 * Shows one dashboard gacha card slot in one of three states: empty, inactive with a countdown, or
 * active with a boost ready to collect. The view owns a GachaCardSlot, which receives the slot DTO
 * through setGachaCardSlot. The slot then calls back into onStateChangeToEmpty,
 * onStateChangeToInactive, onStateChangeToActive and onContinueStateInactive. Those callbacks set
 * the progress bar, the state labels, the boost image and its animation, and the accessibility
 * description. Child views are exposed to hole-view visitors. A static matrix and paint build the
 * boost icon with a white outline around it.
 */
package com.drabenex.preguntados.gacha.panel.presentation.view;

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
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.card.GachaCardImageView;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.TimeUtils;

public class DashboardGachaCardSlotView extends LinearLayout implements GachaCardSlotView,
        AnimationController, GachaCardSlot.Callbacks, HoleableView {

    /**
     * A LightingColorFilter adds white to every channel, so every drawn pixel becomes white while
     * its alpha stays the same. This gives the silhouette used as the outline.
     */
    private static final Paint sRewardPaint;
    private static final Matrix sRewardMatrix;
    /**
     * Outline size as a fraction of the icon. A value of 0.15 scales the silhouette to 115%.
     */
    private static final float sStrokePercentage = 0.15F;
    /**
     * Day counts above this value are shown through IntegerUtils' limited format instead of as the
     * raw number.
     */
    private static final int sMaxDaysCountToShow = 99;

    static {

        // System resources are used because a static initializer has no Context.
        int bgColor = Resources.getSystem().getColor(android.R.color.white);

        sRewardMatrix = new Matrix();
        sRewardMatrix.setScale(sStrokePercentage + 1f, sStrokePercentage + 1f);
        sRewardPaint = new Paint();
        sRewardPaint.setColorFilter(new LightingColorFilter(bgColor, bgColor));
    }

    private GachaCardSlot mGachaCardSlot;
    private GachaCardImageView mCardImageView;
    private ImageView mCardBoostImageView;
    private ProgressBar mProgressBar;
    private TextView mCardLeftStateTextView;
    private TextView mCardRightStateTextView;
    private ImageView mCardStateTextSeparatorView;
     protected Animation mCardBoostAnimation;
    private Paint mHoleTextPaint;

    private GachaResourceProvider mGachaResourceProvider;

    public DashboardGachaCardSlotView(Context context) {
        super(context);

        inflate(context, R.layout.view_dashboard_gacha_card_slot, this);
        setBackgroundResource(R.drawable.gacha_card_slot_background);

        mCardImageView = (GachaCardImageView) findViewById(R.id.gacha_card_image);
        mCardBoostImageView = (ImageView) findViewById(R.id.gacha_card_boost);
        mProgressBar = (ProgressBar) findViewById(R.id.gacha_progress_bar);
        mCardLeftStateTextView = (TextView) findViewById(R.id.gacha_card_state_left);
        mCardStateTextSeparatorView = (ImageView) findViewById(R.id.gacha_card_separator);
        mCardRightStateTextView = (TextView) findViewById(R.id.gacha_card_state);

        mGachaCardSlot = new GachaCardSlot();

        mGachaResourceProvider = new GachaResourceProvider(context);

        mHoleTextPaint = new Paint();
        mHoleTextPaint.setColor(getResources().getColor(R.color.white));

        loadBoostAnimation();
        configureLayout();
    }

    /**
     * Scales the icon to 115% with filtering and paints that copy as a white silhouette. The
     * original is then drawn on top, inset by half the extra size. For example, a 100×80 icon
     * gives a 115×92 bitmap with the original at (7.5, 6), leaving a white rim. Both intermediate
     * bitmaps are recycled, and only the copy is kept.
     */
    public static BitmapDrawable createRewardDrawable(Resources resources, int resourceId) {
        Bitmap original = BitmapFactory.decodeResource(resources, resourceId);
        Bitmap unfillBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), sRewardMatrix, true);
        // A mutable copy is needed because Canvas can only draw into a mutable bitmap.
        Bitmap bitmapCopy = unfillBitmap.copy(unfillBitmap.getConfig(), true);
        Canvas canvas = new Canvas(bitmapCopy);
        canvas.drawBitmap(unfillBitmap, 0, 0, sRewardPaint);
        canvas.drawBitmap(original, original.getWidth() * sStrokePercentage / 2f, original.getHeight() * sStrokePercentage / 2f, null);
        original.recycle();
        unfillBitmap.recycle();
        return new BitmapDrawable(resources, bitmapCopy);
    }

    public final void loadBoostAnimation() {
        mCardBoostAnimation = PreguntadosAnimations.getGachaBonusAnimation();
    }

    @Override
    public void accept(HoleableVisitor visitor) {
        // If the view is not attached to a window, it asks the visitor to drop it. Otherwise the
        // visitor gets the image and progress views, plus the text and separator views with the
        // white paint.
        if (getWindowToken() == null) {
            visitor.removeHoleableView(this);
        } else {
            visitor.visit(mCardImageView);
            visitor.visit(mCardRightStateTextView, mHoleTextPaint);
            visitor.visit(mCardStateTextSeparatorView, mHoleTextPaint);
            visitor.visit(mCardLeftStateTextView, mHoleTextPaint);
            visitor.visit(mProgressBar);

            // The boost image takes part only while the slot's boost is ready.
            if (mCardImageView != null && getGachaCardSlot().isBoostReady()) {
                visitor.visit(mCardBoostImageView);
            }
        }
    }

    public void configureLayout() {
        setOrientation(VERTICAL);
        setClipChildren(false);
        mCardImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    public ImageView getBoostReadyAnimationImage() {
        return mCardBoostImageView;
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

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    @Override
    public void onContinueStateInactive(int timeRemaining) {

        // Progress is the elapsed time, measured against the maximum that onStateChangeToInactive
        // sets to the time to claim. For example, 3600 total with 900 remaining gives 2700, so the
        // bar fills as the countdown runs.
        mProgressBar.setProgress((int) (mGachaCardSlot.getGachaCard().getBoost().getTimeToClaim() - timeRemaining));

        String cardName = mGachaResourceProvider.getCardName(mGachaCardSlot.getGachaCard());

        StringBuilder description = new StringBuilder(cardName)
                .append(". ")
                .append(getResources().getString(mGachaCardSlot.getGachaCard().getBoost().getType().getQuantityRewardKey(mGachaCardSlot.getGachaCard().getBoost().getAmount())))
                .append(" ")
                .append(getResources().getString(R.string.available_on))
                .append(" ");

        // timeRemaining is in seconds and is converted to milliseconds for TimeUtils.
        long timeRemainingMillis = timeRemaining * 1000L;
        long daysRemaining = TimeUtils.getDays(timeRemainingMillis, false);

        // With at least one day left, the left label shows the day count. Otherwise the day label
        // and separator are hidden, and only onStateChangeToInactive makes them visible again.
        if (daysRemaining > 0) {
            mCardLeftStateTextView.setText(IntegerUtils.getLimitedNumberString((int) daysRemaining, sMaxDaysCountToShow, "+%d") + "d");
            description.append(IntegerUtils.getLimitedNumberString(getContext(), (int) daysRemaining, sMaxDaysCountToShow, R.plurals.days, "")).append(" ");
        } else {
            // Less than a day left: hide the days label and separator
            mCardLeftStateTextView.setVisibility(GONE);
            mCardStateTextSeparatorView.setVisibility(GONE);
            mCardRightStateTextView.setGravity(Gravity.CENTER);
        }

        // The right label shows the remaining time formatted by TimeUtils, and the spoken form is
        // appended to the description.
        String formatted = TimeUtils.fromMilliseconds(timeRemainingMillis, true);

        mCardRightStateTextView.setText(formatted);
        description.append(TimeUtils.getContentDescriptionFromMilliseconds(getContext(), timeRemainingMillis, true));
        setContentDescription(description.toString());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the slot's countdown and clears the boost animation once the view leaves the
        // window.
        mGachaCardSlot.clearCountdownTimer();
        mCardBoostImageView.clearAnimation();
    }

    @Override
    public void onStateChangeToActive() {
        mProgressBar.setVisibility(VISIBLE);
        // A full bar marks the boost as ready.
        mProgressBar.setProgress(mProgressBar.getMax());
        mCardBoostImageView.setVisibility(VISIBLE);
        mCardBoostImageView.setImageDrawable(createRewardDrawable(getResources(), mGachaCardSlot.getGachaCard().getBoost().getType().getDashboardResourceId()));
        // The boost image gets the outlined reward icon for its type and starts the shared bonus
        // animation.
        mCardBoostImageView.startAnimation(mCardBoostAnimation);
        mCardLeftStateTextView.setVisibility(GONE);
        mCardStateTextSeparatorView.setVisibility(GONE);
        mCardRightStateTextView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mCardRightStateTextView.setText(getResources().getString(R.string.collect));
        mCardRightStateTextView.setTextColor(getResources().getColor(R.color.grayLight));
        mCardImageView.load(mGachaCardSlot.getGachaCard(), CardSize.MEDIUM);
        setContentDescription(mGachaResourceProvider.getCardName(mGachaCardSlot.getGachaCard()) + ", " +
                getResources().getString(R.string.collect) + " " +
                getResources().getString(mGachaCardSlot.getGachaCard().getBoost().getType().getQuantityRewardKey(mGachaCardSlot.getGachaCard().getBoost().getAmount())));

    }

    @Override
    public void onStateChangeToEmpty() {
        // The empty state hides the progress bar, the boost image and the day label. The right
        // label asks to add a card over the empty-card image.
        mProgressBar.setVisibility(GONE);
        stopAnimation();
        mCardBoostImageView.setVisibility(GONE);
        mCardLeftStateTextView.setVisibility(GONE);
        mCardStateTextSeparatorView.setVisibility(GONE);
        mCardRightStateTextView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mCardRightStateTextView.setText(getResources().getString(R.string.add));
        mCardRightStateTextView.setTextColor(getResources().getColor(R.color.aqua));
        mCardImageView.setImageDrawable(getResources().getDrawable(R.drawable.carta_vacia));
    }

    @Override
    public void onStateChangeToInactive(int timeRemaining) {

        mProgressBar.setVisibility(VISIBLE);
        // The maximum must be set before onContinueStateInactive computes progress against it.
        mProgressBar.setMax((int) mGachaCardSlot.getGachaCard().getBoost().getTimeToClaim());

        stopAnimation();
        mCardBoostImageView.setVisibility(GONE);
        mCardImageView.load(mGachaCardSlot.getGachaCard(), CardSize.MEDIUM);

        // These views are made visible again here because the empty, active or under-one-day paths
        // may have hidden them.
        mCardLeftStateTextView.setVisibility(VISIBLE);
        mCardStateTextSeparatorView.setVisibility(VISIBLE);
        mCardRightStateTextView.setGravity(Gravity.LEFT);
        mCardRightStateTextView.setTextColor(getResources().getColor(R.color.grayLight));
        String cardStateString = mGachaResourceProvider.getCardName(mGachaCardSlot.getGachaCard()) + ", " + getResources().getString(R.string.collect) + " " +
                getResources().getString(mGachaCardSlot.getGachaCard().getBoost().getType().getRewardPluralKey());

        setContentDescription(cardStateString);

        // Fills in the progress, labels and content description for the current remaining time.
        onContinueStateInactive(timeRemaining);

    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor visitor) {
        visitor.registerForHoleUpdate(mCardLeftStateTextView);
        visitor.registerForHoleUpdate(mCardRightStateTextView);
    }

    @Override
    public void setGachaCardSlot(GachaCardSlotDTO gachaCardSlotDTO) {
        // Registers this view as the slot's callbacks, so the slot's state changes are delivered
        // to the methods above.
        mGachaCardSlot.init(gachaCardSlotDTO, this);

    }

    @Override
    public void startAnimation() {
        // The animation starts only when a slot exists and its boost is ready.
        if (mGachaCardSlot != null && mGachaCardSlot.isBoostReady()) {
            mCardBoostImageView.startAnimation(mCardBoostAnimation);
        }
    }

    @Override
    public void stopAnimation() {
        mCardBoostImageView.clearAnimation();
    }
}
