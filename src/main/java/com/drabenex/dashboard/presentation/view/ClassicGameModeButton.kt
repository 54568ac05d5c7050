/*
 * Builds the classic game-mode button: the superclass gets a context themed with the classic
 * button style, the button layout is inflated into this view, and its text view shows the classic
 * game label after a leading space.
 */
package com.drabenex.dashboard.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.drabenex.dashboard.R
import com.drabenex.preguntados.widgets.design.Button
import com.drabenex.preguntados.widgets.design.DesignTextView

class ClassicGameModeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    Button(
        ContextThemeWrapper(
            context,
            R.style.GameModesPopup_Button_Classic
        ), attrs, defStyleAttr
    ) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_dashboard_classic_game_mode_button, this, true)
        // The non-null assertion throws if the inflated layout has no view with this id.
        val text = findViewById<DesignTextView>(R.id.text)!!
        text.text = " " + text.resources.getText(com.drabenex.preguntados.resources.R.string.game_classic)
    }
}
