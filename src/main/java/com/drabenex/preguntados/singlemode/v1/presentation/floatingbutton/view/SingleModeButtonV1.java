/*
 * First variant of the floating single-mode button. It keeps the base pulse animation and inflates
 * the v1 layout into itself from both constructors, so XML-declared and code-created buttons
 * match.
 */
package com.drabenex.preguntados.singlemode.v1.presentation.floatingbutton.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;

public final class SingleModeButtonV1 extends SingleModeButton {

    public SingleModeButtonV1(Context context) {
        super(context);
        inflate(getContext(), R.layout.single_mode_floating_button_v1, this);
    }

    public SingleModeButtonV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.single_mode_floating_button_v1, this);
    }

}
