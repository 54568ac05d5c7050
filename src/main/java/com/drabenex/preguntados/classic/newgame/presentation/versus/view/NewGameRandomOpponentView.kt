/*
 * Shows the random-opponent choice as a large icon whose look follows the opponent's selection.
 * The layout is inflated into this ConstraintLayout on construction. bind copies the selected flag
 * onto the view and, only when the opponent is unselected, tints a private copy of the icon aqua.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent
import com.drabenex.preguntados.databinding.ViewNewGameVersusRandomOpponentBinding

class NewGameRandomOpponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewNewGameVersusRandomOpponentBinding.inflate(LayoutInflater.from(context), this)

    fun bind(opponent: Opponent) {
        isSelected = opponent.isSelected

        var imageDrawable = ContextCompat.getDrawable(context, R.drawable.icon_random_big)!!
        if (!isSelected) {
            // mutate keeps the aqua tint from reaching other drawables loaded from the same
            // resource; a selected opponent keeps the icon's own colours.
            imageDrawable = DrawableCompat.wrap(imageDrawable.mutate()).apply {
                DrawableCompat.setTint(this, ContextCompat.getColor(context, R.color.aqua))
            }
        }
        binding.image.setImageDrawable(imageDrawable)
    }

}
