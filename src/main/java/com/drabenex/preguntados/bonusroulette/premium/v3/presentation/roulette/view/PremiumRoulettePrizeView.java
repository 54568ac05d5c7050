/*
 * A percent-based layout that shows one roulette prize as an image and a coloured text, and can
 * play a bounce animation on its container. initViews inflates the layout into this view and
 * caches the child views, so each setter relies on one of the two constructors having run first.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.view;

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
    private ImageView prizeImage;
    private TextView prizeText;
    private View containerView;

    public PremiumRoulettePrizeView(Context context) {
        super(context);
        initViews();
    }

    public PremiumRoulettePrizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_bonus_roulette_prize, this);

        prizeImage = findViewById(R.id.image);
        prizeText = findViewById(R.id.text);
        containerView = findViewById(R.id.bonus_container);

        // Lets the animated container draw beyond this layout's bounds instead of being cut off
        // while it scales.
        setClipChildren(false);
    }

    public void executeScaleAnimation( Runnable onStop) {
        // The factory expects a Kotlin function returning Unit, so the Runnable is wrapped and
        // Unit.INSTANCE is returned; onStop runs whenever the factory invokes that callback.
        Animation animation = new PremiumRoulettePrizeBounceAnimationFactory().create(() -> {
            onStop.run();
            return Unit.INSTANCE;
        });
        containerView.startAnimation(animation);
    }


    public void setPrizeColorText(@ColorRes int color){
        prizeText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setPrizeImage(Drawable image){
        prizeImage.setImageDrawable(image);
    }

    public void setPrizeImageWidthPercent(float f) {
        // The cast works only while the container's parent is a percent layout, because the layout
        // params type comes from the parent.
        PercentRelativeLayout.LayoutParams percentLayoutParams = (PercentRelativeLayout.LayoutParams) containerView.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = percentLayoutParams.getPercentLayoutInfo();
        // The value is a fraction of the parent's width, e.g. 0.5f makes the container half as
        // wide; requestLayout is needed because changing the params alone does not re-measure the
        // view.
        info.widthPercent = f;
        containerView.requestLayout();
    }

    public void setPrizeText(String text){
        prizeText.setText(text);
    }

}
