/*
 * Common base for the open chest views; it inflates nothing itself, so each subclass inflates its
 * own layout after this constructor returns.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.chest;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OpenChestView extends FrameLayout {

    public OpenChestView(Context context) {
        this(context, null);
    }

    public OpenChestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenChestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
