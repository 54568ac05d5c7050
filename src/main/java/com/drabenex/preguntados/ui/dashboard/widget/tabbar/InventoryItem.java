/*
 * A tab-bar inventory slot that shows an icon, a text value, an optional remaining-time label and
 * an optional plus action, all inflated from view_inventory_item. The icon resource can come from
 * the eterIcon XML attribute. It is read before the views are inflated so that initViews can apply
 * it. The time label fades in the first time it becomes visible, and the icon and text are handed
 * to hole visitors.
 */
package com.drabenex.preguntados.ui.dashboard.widget.tabbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;
import com.drabenex.tools.widget.CustomFontTextView;

public class InventoryItem extends RelativeLayout implements HoleableView {

    /**
     * Fade length in milliseconds; with FROM_ALPHA and TO_ALPHA, the time label goes from 0.24 to
     * full opacity over half a second.
     */
    public static final int ANIM_DURATION = 500;
    public static final float FROM_ALPHA = 0.24f;
    public static final int TO_ALPHA = 1;
    /**
     * The property name ObjectAnimator drives, which resolves to the view's setAlpha.
     */
    public static final String KEY_VIEW_TO_ANIMATE = "alpha";

    private ImageView itemIcon;
    /**
     * Stays transparent when the view is built from code or the attribute is missing.
     */
    private int resourceId = R.color.transparent;
    private CustomFontTextView textDisplay;
    private CustomFontTextView timeDisplay;
    private RelativeLayout plusContainer;

    /**
     * Without an AttributeSet there is nothing to read, so the icon keeps the transparent default.
     */
    public InventoryItem( Context context ) {
        super(context);
        initViews();
    }

    public InventoryItem( Context context, AttributeSet attrs ) {
        super(context, attrs);
        // Must come before initViews, which applies resourceId to the freshly inflated icon.
        readStyleAttributes(attrs);
        initViews();
    }

    public InventoryItem( Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(attrs);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InventoryItem( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyleAttributes(attrs);
        initViews();
    }

    private void readStyleAttributes( AttributeSet attributeSet ) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.InventoryItem);
        resourceId = styledAttributes.getResourceId(R.styleable.InventoryItem_eterIcon, R.color.transparent);
        // TypedArray is a pooled object and has to be recycled after reading.
        styledAttributes.recycle();
    }

    public final void fadeInTimeDisplay() {
        ObjectAnimator
                .ofFloat(timeDisplay, KEY_VIEW_TO_ANIMATE, FROM_ALPHA, TO_ALPHA)
                .setDuration(ANIM_DURATION)
                .start();
    }

    @Override
    public void accept( HoleableVisitor visitor ) {
        // Only the icon and text are offered to the visitor; the time label and plus container are
        // not.
        visitor.visit(itemIcon);
        visitor.visit(textDisplay);
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.view_inventory_item, this);
        itemIcon = findViewById(R.id.item_icon);
        itemIcon.setImageResource(resourceId);
        textDisplay = findViewById(R.id.item_text_display);
        timeDisplay = findViewById(R.id.item_time_display);
        plusContainer = findViewById(R.id.plusContainer);
    }

    public void changeIcon( int iconResId ) {
        itemIcon.setImageResource(iconResId);
    }

    public void displayText( String text ) {
        textDisplay.setText(text);
    }

    public void hideRemainingMessage() {
        timeDisplay.setVisibility(GONE);
    }

    @Override
    public void registerForHoleUpdate( HoleUpdateRegisterVisitor visitor ) {
    }

    public void setPlusActionVisible( boolean visible ) {
        plusContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The fade runs only when the label goes from GONE to VISIBLE. Repeated ticks while it is
     * already shown just update the text and do not restart the animation.
     */
    public void showRemainingTime( String remainingTime ) {
        if ( timeDisplay.getVisibility() == GONE ) {
            timeDisplay.setVisibility(VISIBLE);
            fadeInTimeDisplay();
        }
        timeDisplay.setText(remainingTime);
    }
}
