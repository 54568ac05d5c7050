/*
 * Shows a target number on a regular closed chest: the constructor inflates the layout into this
 * view, and showTarget writes the number as decimal text into the child with id target.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.chest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;

public final class ClosedChestView extends ConstraintLayout {

    public ClosedChestView(Context context) {
        this(context, null);
    }

    public ClosedChestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClosedChestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_stack_ch_closed_chest, this);
    }

    public final void showTarget(int target) {
        getTargetTextView().setText(String.valueOf(target));
    }

    private TextView getTargetTextView() {
        View v = findViewById(R.id.target);
        // The cast throws ClassCastException if the target child in the layout is not a TextView.
        return (TextView) v;
    }
}
