/*
 * Shows one option as a row with an icon, a label and a SwitchCompat. The row intercepts every
 * touch, so a tap anywhere on it toggles the switch through the row's click listener. The text and
 * icon come from the option_description and option_icon attributes; the code-only constructor uses
 * empty text and no icon. optionId is an int the owner assigns, and it is 0 until set.
 */
package com.drabenex.socialmatch.ui.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.drabenex.preguntados.R;

public class OptionSwitchView extends PercentRelativeLayout {

    SwitchCompat switcher;
    private int optionId;

    public OptionSwitchView(Context context) {
        super(context);
        setup("", null);
    }

    public OptionSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OptionSwitchView, 0, 0);
        String option = typedArray.getString(R.styleable.OptionSwitchView_option_description);
        Drawable drawable = typedArray.getDrawable(R.styleable.OptionSwitchView_option_icon);
        // Recycled once both values have been read and before setup uses them.
        typedArray.recycle();
        setup(option, drawable);
    }

    private void setup(String option, Drawable left) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_option_switch, this, true);
        switcher = (SwitchCompat) findViewById(R.id.switcher);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the switch fires the listener installed by setCheckedListener, if any.
                switcher.toggle();
            }
        });

        TextView description = (TextView) findViewById(R.id.description);
        description.setText(option);
        // The icon is drawn to the left of the text at its intrinsic size.
        description.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
    }

    public void toggle() {
        // A toggle made in code also fires the checked-change listener, just as a tap does.
        switcher.toggle();
    }

    public int getOptionId() {
        return optionId;
    }

    // Touches go to the whole row, which toggles the switch on click.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because this always returns true, the SwitchCompat never receives touches of its own, so
        // it cannot be dragged directly.
        return true;
    }

    public void setCheckedListener(CompoundButton.OnCheckedChangeListener changeListener) {
        // Replaces any earlier listener, so each switch has one listener at a time.
        switcher.setOnCheckedChangeListener(changeListener);
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }
}
