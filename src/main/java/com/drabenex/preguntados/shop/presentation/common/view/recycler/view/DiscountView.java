/*
 * Shows a shop discount badge: it inflates its layout into itself, fills the background image with
 * a pink right-angled triangle drawn by TriangleDrawable, and writes a whole-number percentage
 * into the text view. Both constructors call initViews, so the child views are bound before
 * setDiscountPercentage can be called.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.drabenex.preguntados.R;

public class DiscountView extends RelativeLayout {

    private ImageView mBackgroundImageView;
    private TextView mDiscountPercentageTextView;

    public DiscountView(Context context) {
        super(context);
        initViews();
    }

    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The three corners are the origin, a point one dimension-size straight down, and a point one
     * dimension-size to the right, so the right angle sits at the top-left and the slanted edge
     * runs from bottom-left to top-right.
     */
    public Drawable createTriangleBackground() {
        @SuppressWarnings("unchecked") Pair<Integer,Integer>[] trianglePoints = new Pair[]{
                new Pair<>(0, 0),
                new Pair<>(0, getContext().getResources().getDimensionPixelSize(R.dimen.shop_item_discount_background_size)),
                new Pair<>(getContext().getResources().getDimensionPixelSize(R.dimen.shop_item_discount_background_size), 0)};

        return new TriangleDrawable(getContext().getResources().getColor(R.color.pink), trianglePoints);
    }

    public final void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Passing this as root with attach set to true places the layout's views inside this view,
        // which the findViewById calls below depend on.
        layoutInflater.inflate(R.layout.view_shop_discount, this, true);
        mDiscountPercentageTextView = (TextView) findViewById(R.id.shop_discount_percentage);
        mBackgroundImageView = (ImageView) findViewById(R.id.shop_discount_background);
        mBackgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBackgroundImageView.setImageDrawable(createTriangleBackground());
    }

    public void setDiscountPercentage(float discountPercentage) {
        // "%.0f" rounds to no decimals before the percent sign is appended, so 12.6 becomes "13%".
        String discountText = String.format("%.0f", discountPercentage) + '\u0025';
        mDiscountPercentageTextView.setText(discountText);
    }
}
