/*
 * Shows one roulette prize as an image and a text, inflated from a layout into this percent-based
 * container. Both constructors run initViews, so the child references exist before any setter is
 * called. The setters then change the image, the text, the text color and the image width as a
 * fraction of the parent.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;

public class BonusRoulettePrizeView extends PercentRelativeLayout {

    public BonusRoulettePrizeView(Context context) {
        super(context);
        initViews();
    }

    public BonusRoulettePrizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private ImageView prizeImage;
    private TextView prizeText;

    private void initViews() {
        inflate(getContext(), R.layout.view_bonus_roulette_prize, this);
        prizeImage = (ImageView) findViewById(R.id.image);
        prizeText= (TextView) findViewById(R.id.text);
    }

    public void setPrizeImage(Drawable drawable){
        prizeImage.setImageDrawable(drawable);
    }

    public void setPrizeText(String text){
        prizeText.setText(text);
    }

    /**
     * colorRes is a color resource id resolved through the context, not a color value.
     */
    public void setPrizeColorText(int colorRes) {
        prizeText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setPrizeImageWidthPercent(float widthPercent) {
        PercentRelativeLayout.LayoutParams param = (LayoutParams) prizeImage.getLayoutParams();
        // The cast needs the image's parent to be a PercentRelativeLayout. Changing the percent
        // info alone does not remeasure, so requestLayout is needed for the new width to take
        // effect.
        param.getPercentLayoutInfo().widthPercent = widthPercent;
        prizeImage.requestLayout();
    }
}
