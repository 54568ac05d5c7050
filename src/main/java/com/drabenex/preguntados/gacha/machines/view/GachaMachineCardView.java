/*
 * Shows a GachaMachineCard as an ImageView. It draws the card's bitmap through an image matrix
 * that centers it, rotates it by the card's angle and scales it to three quarters of the padded
 * height. The matrix is rebuilt whenever the view's size changes. Callers can turn the card grey
 * with a shared filter, shake it for a set time, or drop it left or right according to its
 * rotation sign. Both animations pass this view back through the nested listener interfaces when
 * they end.
 */
package com.drabenex.preguntados.gacha.machines.view;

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

    private GachaMachineCard mCard;
    /**
     * Built once when the class loads, so every card view reuses the same filter object.
     */
    private static final ColorMatrixColorFilter sMatrixColorFilter = getMatrixColorFilter();

    public GachaMachineCardView(Context context, GachaMachineCard card) {
        super(context);
        mCard = card;

        // Without a bitmap the view has no drawable, and applyCardMatrix then does nothing.
        if (card.getBitmapDrawable() != null) {
            setImageDrawable(card.getBitmapDrawable());
        }
    }

    /**
     * Builds the transform in order: translate to center, rotate about the padded center, then
     * scale about that same point, so rotating and scaling keep the card centered.
     */
    private void applyCardMatrix() {
        if (getDrawable() != null) {
            Matrix matrix = new Matrix();

            final int paddedWidth = getWidth() - getPaddingRight() - getPaddingLeft();
            final int paddedHeight = getHeight() - getPaddingBottom() - getPaddingTop();

            // Centramos la imagen en la vista.
            int translationDx = getPaddingLeft() + (paddedWidth - getDrawable().getIntrinsicWidth()) / 2;
            int translationDy = getPaddingTop() + (paddedHeight - getDrawable().getIntrinsicHeight()) / 2;
            matrix.preTranslate(translationDx, translationDy);

            matrix.postRotate(mCard.getRotationAngle(), getPaddingLeft() + paddedWidth / 2, getPaddingTop() + paddedHeight / 2);

            // Ajustamos el tamaño de la imagen segun el alto de la vista.
            float ratio = (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.75f / getDrawable().getIntrinsicHeight();
            matrix.postScale(ratio, ratio, getPaddingLeft() + paddedWidth / 2, getPaddingTop() + paddedHeight /2);

            // The image matrix only takes effect under the MATRIX scale type.
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
    }

    private static ColorMatrixColorFilter getMatrixColorFilter() {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 removes all color, so the card is drawn in grayscale.
        matrix.setSaturation(0);

        return new ColorMatrixColorFilter(matrix);
    }

    public void darkenCard() {
        setColorFilter(sMatrixColorFilter);
    }

    public GachaMachineCard getCard() {
        return mCard;
    }

    @Override
    protected void onSizeChanged(int newW, int newH, int oldW, int oldH) {
        super.onSizeChanged(newW, newH, oldW, oldH);
        applyCardMatrix();
    }

    public void startFallingAnimation(final FallingAnimationListener fallingAnimationListener) {
        Animation cardDropAnimation;
        int animationResourceID;

        // A negative angle drops the card to the left; zero or positive drops it to the right.
        if(mCard.getRotationAngle() < 0) {
            animationResourceID = R.anim.gacha_machine_card_drop_left;
        } else {
            animationResourceID = R.anim.gacha_machine_card_drop_right;
        }

        cardDropAnimation = AnimationUtils.loadAnimation(getContext(), animationResourceID);
        cardDropAnimation.setInterpolator(new AccelerateInterpolator());

        cardDropAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the view at the end stops it from drawing or taking layout space after
                // the fall. The listener may be null.
                setVisibility(GONE);
                if(fallingAnimationListener != null) {
                    fallingAnimationListener.onFallingAnimationEnded(GachaMachineCardView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Keeps the card at its final animated position until it is hidden, instead of letting it
        // snap back.
        cardDropAnimation.setFillAfter(true);
        startAnimation(cardDropAnimation);
    }

    public void startShakeAnimation(final long durationMillis, final ShakeAnimationListener listener) {
        // No fill-after is set, so the card returns to its resting pose when the shake ends.
        Animation shakeAnimation = PreguntadosAnimations.getGachaMachineCardShakeAnimation(durationMillis);

        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener is optional; with null, the end of the shake goes unreported.
                if(listener != null) {
                    listener.onShakeAnimationEnded(GachaMachineCardView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(shakeAnimation);
    }

    public interface ShakeAnimationListener {
        void onShakeAnimationEnded(GachaMachineCardView cardView);
    }

    public interface FallingAnimationListener {
        void onFallingAnimationEnded(GachaMachineCardView cardView);
    }
}
