/*
 * A roulette prize cell: an image and an amount label inside a container, inflated from a layout
 * into this percent-based layout. Setters change the image, text, text color and image width
 * share. executeScaleAnimation plays the bounce on the container and then runs the given callback.
 * Both constructors must call initViews before any setter is used, because the setters use the
 * views it finds.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.drabenex.preguntados.R;

import kotlin.Unit;

public class BonusRoulettePrizeView extends PercentRelativeLayout {

    private ImageView prizeImage;
    private TextView prizeText;
    private View containerView;

    public BonusRoulettePrizeView(final Context context) {
        super(context);
        initViews();
    }

    /**
     * Clipping is turned off so the container, scaled up to 1.4x during the bounce, can draw past
     * this view's bounds.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_bonus_roulette_prize ,this);
        prizeImage = findViewById(R.id.image);
        prizeText = findViewById(R.id.text);
        containerView = findViewById(R.id.bonus_container);
        setClipChildren(false);
    }

    /**
     * Adapts the Java Runnable to the factory's Kotlin Function0, which must return Unit. Only the
     * container animates, so the rest of this view keeps its size.
     */
    public void executeScaleAnimation(Runnable onAnimationFinished) {
        Animation animation = new BonusRoulettePrizeBounceAnimationFactory().create(() -> {
            onAnimationFinished.run();
            return Unit.INSTANCE;
        });

        containerView.startAnimation(animation);
    }

    /**
     * Takes a color resource id, not a color value. ContextCompat resolves it against this view's
     * context.
     */
    public void setPrizeColorText(@ColorRes int prizeTextColor) {
        prizeText.setTextColor(ContextCompat.getColor(getContext(), prizeTextColor));
    }

    public void setPrizeImage(Drawable drawable) {
        prizeImage.setImageDrawable(drawable);
    }

    /**
     * The cast assumes the container's layout params are PercentRelativeLayout params, as the
     * inflated layout places it in this layout. widthPercent is a fraction of the parent's width,
     * and requestLayout makes the new width take effect.
     */
    public void setPrizeImageWidthPercent(float widthPercent) {
        PercentRelativeLayout.LayoutParams layoutParams = (LayoutParams) containerView.getLayoutParams();
        layoutParams.getPercentLayoutInfo().widthPercent = widthPercent;
        containerView.requestLayout();
    }

    public void setPrizeText(String text) {
        prizeText.setText(text);
    }

    public BonusRoulettePrizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
}
