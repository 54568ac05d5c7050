/*
 * Base indicator that inflates an icon-and-text layout, takes its icon from the subclass's
 * getItemIcon, and shows a quantity through setItemQuantity.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.IntegerUtils;

public abstract class UserItemIndicatorView extends RelativeLayout {

    protected TextView indicatorText;

    public UserItemIndicatorView(Context context) {
        super(context);
        initView();
    }

    public UserItemIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * getItemIcon is called from the constructor, before any subclass fields are initialized, so
     * overrides must return a constant. The text and its descendants are hidden from
     * accessibility.
     */
    private void initView() {
        RelativeLayout.inflate(getContext(), R.layout.view_item_indicator, this);

        indicatorText = this.findViewById(R.id.indicator_text);
        if (isInEditMode()) {
            indicatorText.setText("99+");
        }
        ((ImageView) this.findViewById(R.id.indicator_icon)).setImageDrawable(ContextCompat.getDrawable(getContext(), getItemIcon()));
        ViewCompat.setImportantForAccessibility(indicatorText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    @DrawableRes
    protected abstract int getItemIcon();

    /**
     * Formats the count through IntegerUtils with a limit of 99 and the pattern "%d+".
     */
    public void setItemQuantity(int cards) {
        indicatorText.setText(IntegerUtils.getLimitedNumberString(cards, 99, "%d+"));
    }
}
