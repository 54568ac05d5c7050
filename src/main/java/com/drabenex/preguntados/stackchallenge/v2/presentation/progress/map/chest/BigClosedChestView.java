/*
 * Shows a target number on a large closed chest; the constructor inflates its layout into this
 * view, and showTarget writes the number as decimal text into the child with id target.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.chest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;

public final class BigClosedChestView extends ConstraintLayout {

    public BigClosedChestView(Context context) {
        this(context, null);
    }

    public BigClosedChestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigClosedChestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_stack_ch_big_closed_chest, this);
    }

    public final void showTarget(int target) {
        getTargetTextView().setText(String.valueOf(target));
    }

    private TextView getTargetTextView() {
        // findViewById searches only this view's own subtree, so ClosedChestView's child with the
        // same id does not clash.
        return findViewById(R.id.target);
    }
}
