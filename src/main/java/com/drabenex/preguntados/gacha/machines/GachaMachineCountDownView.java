/*
 * Shows a counter from 0 to 999 as three GachaMachineCountDownTextView digits for hundreds, tens
 * and units. setValue sets the digits without animation. startAnimation subtracts a period, floors
 * the result at zero, and animates each digit to its new value. Digits whose value does not change
 * skip the animation inside the child view.
 */
package com.drabenex.preguntados.gacha.machines;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;

public class GachaMachineCountDownView extends LinearLayout {

    private GachaMachineCountDownTextView textViewLeft;
    private GachaMachineCountDownTextView textViewCenter;
    private GachaMachineCountDownTextView textViewRight;
    private int value = 0;

    public GachaMachineCountDownView(Context context) {
        super(context);
        initViews(context);
    }

    public GachaMachineCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.view_gacha_machine_countdown, this);
        textViewLeft = (GachaMachineCountDownTextView) findViewById(R.id.gacha_machine_countdown_left);
        textViewCenter = (GachaMachineCountDownTextView) findViewById(R.id.gacha_machine_countdown_center);
        textViewRight = (GachaMachineCountDownTextView) findViewById(R.id.gacha_machine_countdown_right);

    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Out-of-range values are ignored, leaving both the stored value and the shown digits as
        // they were.
        if ( (value > 999) || (value < 0) ) {
            return;
        }
        this.value = value;
        // Example with 472: left = 4, center = (472 − 400) / 10 = 7, right = 472 − 400 − 70 = 2.
        int leftValue = value / 100;
        int centerValue = (value  - (leftValue * 100)) / 10;
        int rightValue = value - (leftValue * 100) - (centerValue * 10);
        textViewLeft.setValue(leftValue);
        textViewCenter.setValue(centerValue);
        textViewRight.setValue(rightValue);
    }

    public void setColor(int color) {
        textViewLeft.setColor(color);
        textViewCenter.setColor(color);
        textViewRight.setColor(color);
    }

    public void startAnimation() {
        startAnimation(1);
    }

    /**
     * Example with value 100 and period 1: the result is 99, so left = 0, center = 9, seconds = 9,
     * and all three digits flip. With value 3 and period 5 the result is floored to 0.
     */
    public void startAnimation (int period){
        int value = this.value - period;
        if (value < 0 ) {
            value = 0;
        }
        // After the floor, this check can only reject values above 999, which a negative period
        // can produce.
        if ((value > 999) || (value < 0)) {
            return;
        }
        // The stored value changes at once, while each digit view commits its own value only when
        // its animation ends.
        this.value = value;
        int left = value / 100;
        int center = (value  - (left * 100)) / 10;
        int seconds = value - (left * 100) - (center * 10);
        textViewLeft.startAnimation(left);
        textViewCenter.startAnimation(center);
        textViewRight.startAnimation(seconds);
    }
}
