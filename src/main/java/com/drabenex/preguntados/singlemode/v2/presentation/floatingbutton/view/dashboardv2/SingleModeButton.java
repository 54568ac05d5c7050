/*
 * Single-player game mode button for the v2 dashboard. Its constructor sets the title from the
 * single_player string, sets the sm_button_v2 drawable as the icon and hides the badge, all
 * through methods of the GameModeButton base.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view.dashboardv2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dashboard.modes.v2.GameModeButton;

public class SingleModeButton extends GameModeButton {

    public SingleModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitle(context);
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.sm_button_v2);
        // A drawable that cannot be resolved fails construction here with a NullPointerException,
        // so setButtonIcon is never given null.
        if(icon == null) {
            throw new NullPointerException();
        }

        setButtonIcon(icon);
        hideBadge();
    }

    public void setTitle(Context context) {
        String gameModeTitle = context.getString(R.string.single_player);
        setButtonTitle(gameModeTitle);
    }
}
