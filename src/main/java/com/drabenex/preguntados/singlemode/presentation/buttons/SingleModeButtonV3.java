/*
 * Dashboard button for single mode. The constructor is the one Android uses when inflating a view
 * from XML attributes; it sets the title and icon from resources, then calls updateButton once
 * both are in place.
 */
package com.drabenex.preguntados.singlemode.presentation.buttons;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dashboard.modes.v3.GameModeButton;

public class SingleModeButtonV3 extends GameModeButton {
    public SingleModeButtonV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        String string = context.getString(R.string.triviathlon_button);
        setButtonTitle(string);
        setButtonIcon(ContextCompat.getDrawable(context, R.drawable.dashboard_v3_triviathon));
        updateButton();
    }


}
