/*
 * Draws one machine card inside a rack. On every size change it builds an image matrix that
 * centres, tilts and scales the card's bitmap. It can also grey the card, and it plays either a
 * falling or a shaking animation, reporting back with itself when the animation ends. The bitmap
 * is read from the card only in the constructor.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;

public class GachaMachineCardView extends ImageView {

    /**
     * One shared zero-saturation filter serves every card view, since it holds no per-view state.
     */
    private static final ColorMatrixColorFilter grayscaleFilter = getMatrixColorFilter();
    private GachaMachineCard card;

    public GachaMachineCardView(Context context, GachaMachineCard card) {
        super(context);
        this.card = card;

        if (card.getBitmapDrawable() != null) {
            setImageDrawable(card.getBitmapDrawable());
        }
    }

    /**
     * Steps apply in order: translate to centre, rotate by the card's tilt about the padded
     * centre, then scale about that same centre. Example with no padding, a 200x300 view and a
     * 100x200 drawable: the translation is (50,50), the rotation is about (100,150), and the scale
     * is 0.75*300/200 = 1.125.
     */
    private void applyCardMatrix() {
        // Returns early for a card without a bitmap, since the matrix needs the drawable's
        // intrinsic size.
        if (getDrawable() == null) {
            return;
        }

        Matrix cardMatrix = new Matrix();

        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        int availableHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        int sourceCenterX = availableWidth / 2;
        int sourceCenterY = availableHeight / 2;

        int transX = getPaddingLeft() + (availableWidth - getDrawable().getIntrinsicWidth()) / 2;
        int transY = getPaddingTop() + (availableHeight - getDrawable().getIntrinsicHeight()) / 2;
        cardMatrix.preTranslate(transX, transY);

        float rotation = card.getRotationAngle();
        float rotCenterX = getPaddingLeft() + sourceCenterX;
        float rotCenterY = getPaddingTop() + sourceCenterY;
        cardMatrix.postRotate(rotation, rotCenterX, rotCenterY);

        // Fits by height only: the drawable ends at 75% of the padded height, whatever its width.
        float scaleFactor = 0.75f * (getHeight() - getPaddingTop() - getPaddingBottom()) / getDrawable().getIntrinsicHeight();
        float scaleCenterX = getPaddingLeft() + sourceCenterX;
        float scaleCenterY = getPaddingTop() + sourceCenterY;
        cardMatrix.postScale(scaleFactor, scaleFactor, scaleCenterX, scaleCenterY);

        // MATRIX scale type is needed or the ImageView would ignore the custom matrix.
        setScaleType(ImageView.ScaleType.MATRIX);
        setImageMatrix(cardMatrix);
    }

    private static ColorMatrixColorFilter getMatrixColorFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Removes all colour by setting saturation to zero; brightness is left alone.
     */
    public void darkenCard() {
        setColorFilter(grayscaleFilter);
    }

    public GachaMachineCard getCard() {
        return card;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyCardMatrix();
    }

    public void startFallingAnimation(final FallingAnimationListener listener) {
        Animation cardAnim;
        // A zero tilt takes the right-hand drop, matching the slot rotation rule.
        if (card.getRotationAngle() < 0) {
            cardAnim = AnimationUtils.loadAnimation(getContext(), R.anim.gacha_machine_card_drop_left);
        } else {
            cardAnim = AnimationUtils.loadAnimation(getContext(), R.anim.gacha_machine_card_drop_right);
        }
        cardAnim.setInterpolator(new AccelerateInterpolator());
        cardAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onFallingAnimationEnded(GachaMachineCardView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Keeps the card at the end state of the drop animation after the animation finishes.
        cardAnim.setFillAfter(true);
        startAnimation(cardAnim);
    }

    /**
     * startOffSet delays the shake, which lets callers stagger several cards; like the fall,
     * starting it replaces any animation already set on this view.
     */
    public void startShakeAnimation(long startOffSet, final ShakeAnimationListener listener) {
        Animation shakeAnimation = PreguntadosAnimations.getGachaMachineCardShakeAnimation(startOffSet);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onShakeAnimationEnded(GachaMachineCardView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(shakeAnimation);
    }

    public interface ShakeAnimationListener {
        void onShakeAnimationEnded(GachaMachineCardView gachaMachineCardSlotView);
    }

    public interface FallingAnimationListener {
        void onFallingAnimationEnded(GachaMachineCardView gachaMachineCard);
    }
}
