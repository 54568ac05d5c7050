/*
 * Second variant of the floating single-mode button. It shares the pulse behaviour of the base
 * class and inflates the v2 layout into itself from both constructors, so XML-declared and
 * code-created instances match.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.v1.presentation.floatingbutton.view.SingleModeButton;

public final class SingleModeButtonV2 extends SingleModeButton {

    public SingleModeButtonV2(Context context) {
        super(context);
        inflate(getContext(), R.layout.single_mode_floating_button_v2, this);
    }

    public SingleModeButtonV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.single_mode_floating_button_v2, this);
    }
}
