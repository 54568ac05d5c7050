/*
 * One prize tile of the roulette. It inflates its layout into itself and keeps the image, text and
 * container children. The wheel uses it to set the prize picture, amount text, text color and
 * image width, and to play a bounce on the container.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view;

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
import androidx.percentlayout.widget.PercentLayoutHelper.PercentLayoutInfo;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.drabenex.preguntados.R;

import kotlin.Unit;

public class BonusRoulettePrizeView extends PercentRelativeLayout {

    private ImageView prizeImage;
    private TextView prizeText;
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
        // Lets children draw outside this view's bounds, so the container is not cut off while the
        // bounce animation enlarges it.
        setClipChildren(false);
    }

    /**
     * The animation factory takes a Kotlin function, so the Runnable is wrapped to return Unit;
     * endAction runs whenever that function is invoked.
     */
    public void executeScaleAnimation(Runnable endAction){
        Animation animation = new BonusRoulettePrizeBounceAnimationFactory().create(() -> {
            endAction.run();
            return Unit.INSTANCE;
        });
        containerView.startAnimation(animation);
    }

    public void setPrizeColorText(@ColorRes int colorId) {
        prizeText.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setPrizeImage(Drawable image) {
        prizeImage.setImageDrawable(image);
    }

    /**
     * Changes the percent width stored in the container's layout params in place, then requests
     * layout so the new width takes effect; the cast needs the container's params to be this
     * layout's LayoutParams.
     */
    public void setPrizeImageWidthPercent(float widthPercent) {
        PercentLayoutInfo info = ((LayoutParams) containerView.getLayoutParams()).getPercentLayoutInfo();
        info.widthPercent = widthPercent;
        containerView.requestLayout();
    }

    public void setPrizeText(String prizeText) {
        this.prizeText.setText(prizeText);
    }


}
