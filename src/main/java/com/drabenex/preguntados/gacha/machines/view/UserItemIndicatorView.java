/*
 * Abstract indicator that shows an item icon next to a quantity text; subclasses supply only the
 * icon resource.
 */
package com.drabenex.preguntados.gacha.machines.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.IntegerUtils;

public abstract class UserItemIndicatorView extends RelativeLayout {

    protected TextView text;

    public UserItemIndicatorView(Context context) {
        super(context);
        initViews();
    }

    public UserItemIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * Runs from both superclass constructors, so getItemIcon is called before any subclass field
     * initializers run; implementations must not depend on instance state.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.view_item_indicator, this);
        text = findViewById(R.id.indicator_text);
        // Sample text that appears only in the layout editor preview.
        if (isInEditMode()) {
            text.setText("99+");
        }
        ImageView imageView = findViewById(R.id.indicator_icon);
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), getItemIcon()));
        // Hides the quantity text and all its descendants from accessibility services.
        ViewCompat.setImportantForAccessibility(text,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    @DrawableRes
    public abstract int getItemIcon();

    /**
     * Each call replaces the text, so the last quantity set is the one shown.
     */
    public void setItemQuantity(int quantity) {
        text.setText(IntegerUtils.getLimitedNumberString(quantity, 99, "%d+"));
    }
}
