/*
 * A single prize tile for the premium roulette: an image and a text inside a container, inflated
 * from a layout into this percent-based layout. Callers set the image, the text, its colour and
 * the container's width percentage. They can also play a bounce on the container that runs a
 * callback when it ends.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view;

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
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.drabenex.preguntados.R;

import kotlin.Unit;

public class PremiumRoulettePrizeView extends PercentRelativeLayout {

    private View containerView;
    private ImageView prizeImage;
    private TextView prizeText;

    public PremiumRoulettePrizeView(Context context) {
        super(context);
        inflateViews();
    }

    public PremiumRoulettePrizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    /**
     * Adapts the Runnable into a callback that returns Unit.INSTANCE, the value a Kotlin function
     * type expects.
     */
    public static Unit runEndAction(Runnable onAnimationEnd) {
        onAnimationEnd.run();
        return Unit.INSTANCE;
    }

    /**
     * Called from both constructors; every setter below depends on the three views found here.
     */
    public final void inflateViews() {
        View.inflate(getContext(), R.layout.view_bonus_roulette_prize, this);
        prizeImage = (ImageView) findViewById(R.id.image);
        prizeText = (TextView) findViewById(R.id.text);
        containerView = findViewById(R.id.bonus_container);
        // Lets children draw outside this view's bounds, so the container's bounce can grow past
        // the tile without being cut off.
        setClipChildren(false);
    }

    public void executeScaleAnimation(Runnable onAnimationEnd) {
        // The animation runs on containerView, not on the whole tile. onAnimationEnd runs only
        // through the factory's end callback.
        Animation bounceBonusElasticAnimation = new PremiumRoulettePrizeBounceAnimationFactory().create(() -> runEndAction(onAnimationEnd));
        containerView.startAnimation(bounceBonusElasticAnimation);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it against this view's context.
     */
    public void setPrizeColorText(@ColorRes int colorTextResource) {
        prizeText.setTextColor(ContextCompat.getColor(getContext(), colorTextResource));
    }

    public void setPrizeImage(Drawable image) {
        prizeImage.setImageDrawable(image);
    }

    public void setPrizeImageWidthPercent(float widthPercent) {
            // The container's parent must be a PercentRelativeLayout for this cast to hold. The
            // percent info is changed in place, and requestLayout makes it apply: 0.5 makes the
            // container half its parent's width.
            PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) containerView.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo layoutInfo = layoutParams.getPercentLayoutInfo();
            layoutInfo.widthPercent = widthPercent;
            containerView.requestLayout();
    }

    public void setPrizeText(String text) {
        prizeText.setText(text);
    }
}
