/*
 * Shows a three-digit counter from 0 to 999, with one GachaMachineCountDownTextView for each
 * decimal place, and can count it down with the flip animation. setValue sets the digits without
 * motion. startAnimation subtracts an amount and asks each digit view to animate to its new digit;
 * a digit view whose digit is unchanged does not move.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;

public class GachaMachineCountDownView extends LinearLayout {

    private GachaMachineCountDownTextView leftView;
    private GachaMachineCountDownTextView centerView;
    private GachaMachineCountDownTextView rightView;
    private int value;

    public GachaMachineCountDownView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_gacha_machine_countdown, this);
        leftView = findViewById(R.id.gacha_machine_countdown_left);
        centerView = findViewById(R.id.gacha_machine_countdown_center);
        rightView = findViewById(R.id.gacha_machine_countdown_right);
    }

    public int getValue() {
        return value;
    }

    public void setColor(int color) {
        leftView.setColor(color);
        centerView.setColor(color);
        rightView.setColor(color);
    }

    public void setValue(int value) {
        // Out-of-range values are ignored, and the counter keeps its previous value.
        if (value > 999 || value < 0) return;
        this.value = value;
        // Split the value into its three decimal digits
        int hundreds = value / 100;
        int decenas = (value - hundreds * 100) / 10;
        int unities = (value - hundreds * 100 - decenas * 10);
        leftView.setValue(hundreds);
        centerView.setValue(decenas);
        rightView.setValue(unities);
    }

    public void startAnimation() {
        // Counts down by one.
        startAnimation(1);
    }

    public void startAnimation(int qty) {
        int value = this.value - qty;
        // Results below zero stop at 0. A negative qty can push the value past 999, and the next
        // check then ignores it.
        if (value < 0) value = 0;
        if (value > 999 || value < 0) return;
        this.value = value;
        int hundreds = this.value / 100;
        int decenas = (this.value - hundreds * 100) / 10;
        int unities = (this.value - hundreds * 100 - decenas * 10);
        // Example: 100 counted down by 1 is 99, so the digits are 0, 9 and 9 and all three views
        // animate.
        leftView.startAnimation(hundreds);
        centerView.startAnimation(decenas);
        rightView.startAnimation(unities);
    }

    public GachaMachineCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
}
