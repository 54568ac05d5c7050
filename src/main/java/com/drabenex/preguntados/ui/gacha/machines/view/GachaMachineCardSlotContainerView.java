/*
 * Shows cards landing in the machine's slot. Each call to startCardSlotAnimation adds a new,
 * initially hidden image view at the bottom centre. It then plays a rotate-and-drop animation on
 * that view and reports the card when the animation ends. The slot size is 85% of this view and is
 * updated in onSizeChanged. createCardView, createScaleMatrix and createSlotAnimation read it, so
 * cards started before the first size pass get zero-sized slots. Landed views stay as children
 * until removeAllCards, and the child count decides whether a new card lands centred or offset.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.assets.DynamicImageView;
import com.drabenex.preguntados.utils.RandomUtils;

public class GachaMachineCardSlotContainerView extends RelativeLayout {
    private float slotWidth = 0;
    private float slotHeight = 0;
    /**
     * Only the most recent slot animation is kept; each new card overwrites it.
     */
    private Animation slotAnimation;

    public GachaMachineCardSlotContainerView(Context context) {
        super(context);
    }

    /**
     * Builds a fresh view sized to the current slot, aligned to the parent's bottom edge and
     * centred horizontally. For example, a 200x300 container gives a 170x255 view.
     */
    private DynamicImageView createCardView() {
        DynamicImageView gachaMachineCardSlotView = new DynamicImageView(getContext());

        LayoutParams slotViewParams = new RelativeLayout.LayoutParams((int)slotWidth, (int)slotHeight);
        slotViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        slotViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gachaMachineCardSlotView.setLayoutParams(slotViewParams);

        return gachaMachineCardSlotView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Truncated to int when used as layout size, so a 101-pixel width gives 85.85 and then a
        // width of 85.
        slotWidth = w * 0.85f;
        slotHeight = h * 0.85f;
    }

    public void removeAllCards() {
        removeAllViews();
    }

    /**
     * The view is added before the animation is built, so createSlotAnimation sees it in the child
     * count. The listener is called once, when the animation ends.
     */
    public void startCardSlotAnimation(final GachaMachineCard gachaCard, final CardSlotAnimationListener listener) {
        final DynamicImageView cardSlotView = createCardView();
        // Stays hidden through the start offset and is made visible in onAnimationStart, so the
        // card does not show at its final spot before it moves.
        cardSlotView.setVisibility(INVISIBLE);
        addView(cardSlotView);

        slotAnimation = createSlotAnimation(gachaCard);

        slotAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardSlotView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onCardInSlot(gachaCard);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (gachaCard.getBitmapDrawable() != null) {
            cardSlotView.setImageDrawable(gachaCard.getBitmapDrawable());
        }

        cardSlotView.setScaleType(ImageView.ScaleType.CENTER);
        // The matrix reads the drawable's intrinsic size, so it is only set when the card has a
        // bitmap.
        if (cardSlotView.getDrawable() != null) {
            cardSlotView.setImageMatrix(createScaleMatrix(cardSlotView.getDrawable(), slotWidth, slotHeight));
        }
        cardSlotView.startAnimation(slotAnimation);
    }

    private Matrix createScaleMatrix(Drawable cardSlotDrawable, float slotViewWidth, float slotViewHeight) {
        // Stretches each axis on its own: a 100x200 drawable in a 170x255 slot gives factors of
        // 1.7 and 1.275, so the aspect ratio is not kept.
        float scaleFactorX = slotViewWidth / cardSlotDrawable.getIntrinsicWidth();
        float scaleFactorY = slotViewHeight / cardSlotDrawable.getIntrinsicHeight();

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scaleFactorX, scaleFactorY);

        return scaleMatrix;
    }

    public interface CardSlotAnimationListener {
        void onCardInSlot(GachaMachineCard gachaCard);
    }

    private Animation createSlotAnimation(GachaMachineCard gachaCard) {
        float newPivotXPercent = 0.5f;
        float newPivotYPercent = 0.5f;

        float degrees = 90.0f;
        // A negative tilt turns the card -90 degrees and a zero or positive tilt turns it +90,
        // both about the card's centre.
        if (gachaCard.getRotationAngle() < 0) {
            degrees = -90.0f;
        }
        float toXDelta = 0.0f;
        // The view for the current card is already a child, so the first card after a reset sees a
        // count of 1 and lands centred. Later cards get a random pixel offset between minus and
        // plus half the container width, using integer halves.
        if (getChildCount() > 1) {
            toXDelta = RandomUtils.getRandomInt(-(getWidth() / 2), (getWidth() / 2));
        }
        float fromYDelta = 0.25f;
        float toYDelta = -1.25f;

        AnimationSet cardSlotAnimationSet = new AnimationSet(true);

        Animation rotateAnimation = new RotateAnimation(0, degrees, RotateAnimation.RELATIVE_TO_SELF, newPivotXPercent, RotateAnimation.RELATIVE_TO_SELF, newPivotYPercent);
        cardSlotAnimationSet.addAnimation(rotateAnimation);

        // X moves from the laid-out position to toXDelta pixels. Y moves from 1.25 card heights
        // above to 0.25 heights below the laid-out position, since the -1.25 value is passed as
        // the start and 0.25 as the end.
        Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE, toXDelta, TranslateAnimation.RELATIVE_TO_SELF, toYDelta, TranslateAnimation.RELATIVE_TO_SELF, fromYDelta);
        cardSlotAnimationSet.addAnimation(translateAnimation);

        cardSlotAnimationSet.setDuration(getResources().getInteger(R.integer.machine_room_card_animation_duration));
        cardSlotAnimationSet.setStartOffset(getResources().getInteger(R.integer.machine_room_card_animation_start_offset));
        // The set was built with shareInterpolator true, so this accelerating curve drives both
        // the rotation and the translation. fillAfter keeps the card at its end pose.
        cardSlotAnimationSet.setInterpolator(new AccelerateInterpolator());
        cardSlotAnimationSet.setFillAfter(true);

        return cardSlotAnimationSet;
    }


    public GachaMachineCardSlotContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
