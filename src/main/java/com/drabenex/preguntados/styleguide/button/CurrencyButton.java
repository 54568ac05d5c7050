/*
 * The constructor builds the children in code: a horizontal row holding the label, the amount and
 * a credit icon. The row is centred by constraining all four of its sides to the parent. The text
 * accessors read and write the amount. The start-text accessors handle the label, whose visibility
 * follows whether it has text. showBounce and hideBounce start and stop a repeating scale on the
 * whole button.
 */
package com.drabenex.preguntados.styleguide.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.drabenex.preguntados.styleguide.currency.CurrencyImageView;
import com.drabenex.preguntados.styleguide.text.TextView;

/**
 * Style-guide price button: an optional label (start text), the amount (text) and the currency
 * icon, centred in a 3D-padded container. A press or a disabled state reaches the children through
 * the duplicated parent state.
 */
public class CurrencyButton extends ConstraintLayout3D {

    /**
     * Starts GONE, so the label takes no space until text is set.
     */
    private final TextView startTextView;
    private final TextView amountTextView;

    public CurrencyButton(Context context) {
        this(context, null, 0);
    }

    public CurrencyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrencyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startTextView = new TextView(context);
        startTextView.setDuplicateParentStateEnabled(true);
        startTextView.setVisibility(View.GONE);
        amountTextView = new TextView(context);
        amountTextView.setDuplicateParentStateEnabled(true);
        CurrencyImageView currencyImageView = new CurrencyImageView(context);
        currencyImageView.setDuplicateParentStateEnabled(true);
        // The icon is a local, so only this line sets its currency and every button shows credits.
        currencyImageView.setCurrency(CurrencyImageView.Currency.CREDIT);

        LinearLayout content = new LinearLayout(context);
        // ConstraintLayout resolves constraints by view id, so the row needs one.
        content.setId(View.generateViewId());
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // Each child duplicates the row's state, not the button's, so without this on the row the
        // button's pressed or disabled state would stop here.
        content.setDuplicateParentStateEnabled(true);
        content.addView(startTextView);
        content.addView(amountTextView);
        content.addView(currencyImageView);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Opposite sides tied to the parent, with wrap content, centre the row both horizontally
        // and vertically.
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        params.startToStart = LayoutParams.PARENT_ID;
        params.endToEnd = LayoutParams.PARENT_ID;
        addView(content, params);
    }

    /** The amount shown before the currency icon. */
    public CharSequence getText() {
        return amountTextView.getText();
    }

    public void setText(CharSequence text) {
        amountTextView.setText(text);
    }

    /** A label before the amount; hidden while empty. */
    public CharSequence getStartText() {
        return startTextView.getText();
    }

    public void setStartText(CharSequence text) {
        startTextView.setText(text);
        // Null and empty both hide the label; for example, setStartText("") leaves only the amount
        // and the icon.
        startTextView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shrinks to 90% about the centre and back, 400 ms each way, until hideBounce.
     */
    public void showBounce() {
        // Pivot at 0.5 of the view's own width and height, so it shrinks towards the centre.
        ScaleAnimation bounce = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(400);
        bounce.setInterpolator(new AccelerateDecelerateInterpolator());
        // REVERSE with INFINITE repeats plays 1 to 0.9, then 0.9 to 1, and so on, so one full
        // pulse takes 800 ms.
        bounce.setRepeatMode(Animation.REVERSE);
        bounce.setRepeatCount(Animation.INFINITE);
        bounce.setFillAfter(true);
        startAnimation(bounce);
    }

    public void hideBounce() {
        // Removing the animation returns the view to its unscaled drawing.
        clearAnimation();
    }
}
