/*
 * Slot at the bottom of the machine where dropped cards land. startCardSlotAnimation adds a new
 * hidden image view sized from the last onSizeChanged, gives it the card's bitmap scaled to that
 * size, and plays a rotate-and-translate drop animation on it. The view becomes visible when the
 * animation starts, and the listener hears of the card when it ends. Card views stay stacked in
 * the slot until removeAllCards clears them.
 */
package com.drabenex.preguntados.gacha.machines.view;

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

    private float mCardWidth = 0;
    private float mCardHeight = 0;

    private Animation mCardDropAnimation;

    public GachaMachineCardSlotContainerView(Context context) {
        super(context);
    }

    public GachaMachineCardSlotContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales the drawable's intrinsic size to the target box separately on each axis; e.g. a
     * 200x300 image drawn into 170x255 scales by 0.85 on both axes.
     */
    public final Matrix createScaleMatrix(Drawable image, float targetWidth, float targetHeight) {
        float scaleFactorX = targetWidth / image.getIntrinsicWidth();
        float scaleFactorY = targetHeight / image.getIntrinsicHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactorX, scaleFactorY);
        return matrix;
    }

    public final Animation createDropAnimation(GachaMachineCard card) {
        // A card tilted left turns a quarter turn left; any other card, including one at angle 0,
        // turns a quarter turn right.
        float initialAngle = card.getRotationAngle() < 0 ? -90.0f : 90.0f;
        float fromX = 0;
        // The new card view is already added when this runs, so more than one child means an
        // earlier card lies in the slot. Later cards then land at a random horizontal offset
        // between minus and plus half the slot width, while the first lands centred.
        float toX = getChildCount() > 1 ? RandomUtils.getRandomInt(-getWidth() / 2, getWidth() / 2) : 0;

        final Animation animation = new RotateAnimation(0.0f, initialAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Vertically the card moves from 1.25 of its own height above its laid-out spot to a
        // quarter of its height below it.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.ABSOLUTE, toX,
                Animation.RELATIVE_TO_SELF, -1.25f, Animation.RELATIVE_TO_SELF, 0.25f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(translateAnimation);

        animationSet.setDuration(getResources().getInteger(R.integer.machine_room_card_animation_duration));
        animationSet.setStartOffset(getResources().getInteger(R.integer.machine_room_card_animation_start_offset));
        animationSet.setInterpolator(new AccelerateInterpolator());
        // Keeps the card at its final pose after the animation, since the view itself is never
        // moved.
        animationSet.setFillAfter(true);
        return animationSet;
    }

    public final DynamicImageView createCardView() {
        DynamicImageView cardView = new DynamicImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) mCardWidth, (int) mCardHeight);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        cardView.setLayoutParams(layoutParams);
        return cardView;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each card takes 85% of the slot's width and height; before the first size change these
        // are 0, so cards created then have zero size.
        mCardWidth = w * 0.85f;
        mCardHeight = h * 0.85f;
    }

    public void removeAllCards() {
        removeAllViews();
    }

    public void startCardSlotAnimation(GachaMachineCard card, CardSlotAnimationListener listener) {
        final DynamicImageView cardView = createCardView();
        // Hidden until the animation actually starts, which matters because the drop animation has
        // a start offset.
        cardView.setVisibility(INVISIBLE);
        addView(cardView);
        mCardDropAnimation = createDropAnimation(card);
        mCardDropAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onCardInSlot(card);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Without a bitmap the view is animated with no image.
        if (card.getBitmapDrawable() != null) {
            cardView.setImageDrawable(card.getBitmapDrawable());
            cardView.setScaleType(ImageView.ScaleType.MATRIX);
            cardView.setImageMatrix(createScaleMatrix(cardView.getDrawable(), mCardWidth, mCardHeight));
        }
        cardView.startAnimation(mCardDropAnimation);
    }

    public interface CardSlotAnimationListener {

        void onCardInSlot(GachaMachineCard card);
    }
}
