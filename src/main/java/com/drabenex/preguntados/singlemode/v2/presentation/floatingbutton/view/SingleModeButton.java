/*
 * Dashboard button for single-player mode. Its constructor sets the title through the overridable
 * setTitle, sets the single-mode icon through the overridable setButtonIcon, and starts with the
 * notification badge hidden.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dashboard.modes.GameModeButton;

public class SingleModeButton extends GameModeButton {

    public SingleModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setTitle runs inside the constructor, so a subclass override such as the V3 button
        // replaces the title at this point, before the subclass's own constructor body runs.
        setTitle(context);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.sm_button_v2);
        setButtonIcon(drawable);
        // The badge starts hidden, and nothing in this class shows it again.
        hideBadge();
    }

    public void setTitle(Context context) {
        String string = context.getString(R.string.single_player);
        setButtonTitle(string);

    }

}
