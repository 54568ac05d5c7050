/*
 * Single prize tile on the roulette: an image and an amount text inside a container view, laid out
 * with percentage sizes. initViews inflates the layout and caches the three child views in the
 * constructors, so every setter and the animation depend on those lookups having found their ids.
 * The setters change the text, the text color, the image and the container's width as a share of
 * this layout. executeScaleAnimation bounces the container with an animation from
 * BonusRoulettePrizeBounceAnimationFactory and runs the caller's action through the factory's
 * callback.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view;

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

    private TextView prizeText;
    private ImageView prizeImage;
    private View containerView;

    public BonusRoulettePrizeView(Context context) {
        super(context);
        initViews();
    }

    public BonusRoulettePrizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_bonus_roulette_prize, this);
        prizeImage = findViewById(R.id.image);
        prizeText = findViewById(R.id.text);
        containerView = findViewById(R.id.bonus_container);
        // Lets the bouncing container draw past this view's bounds instead of being cut off.
        setClipChildren(false);
    }

    public void executeScaleAnimation(Runnable action) {
        Animation animation = new BonusRoulettePrizeBounceAnimationFactory().create(() -> runAction(action));
        containerView.startAnimation(animation);
    }

    /**
     * Adapts the Runnable to a callback that returns Unit, the form the factory's create takes.
     */
    private static Unit runAction(Runnable action) {
        action.run();
        return Unit.INSTANCE;
    }

    public void setPrizeText(String prizeText) {
        this.prizeText.setText(prizeText);
    }

    /**
     * colorId is a resource id; it is resolved to an actual ARGB color before being applied.
     */
    public void setPrizeColorText(@ColorRes int colorId) {
        int color = ContextCompat.getColor(getContext(), colorId);
        this.prizeText.setTextColor(color);
    }

    public void setPrizeImage(Drawable imageDrawable) {
        this.prizeImage.setImageDrawable(imageDrawable);
    }

    /**
     * The cast assumes the container's layout params belong to a percent layout. Writing
     * widthPercent only edits the params object, so requestLayout is needed for the new width to
     * be measured.
     */
    public void setPrizeImageWidthPercent(float percent) {
        ((LayoutParams) containerView.getLayoutParams()).getPercentLayoutInfo().widthPercent = percent;
        containerView.requestLayout();
    }
}
