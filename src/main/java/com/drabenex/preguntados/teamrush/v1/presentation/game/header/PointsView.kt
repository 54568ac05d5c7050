package com.drabenex.preguntados.teamrush.v1.presentation.game.header

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.R

/**
 * The points a player's last answer earned, under the player's avatar in the team rush header:
 * green for a right answer, red for a wrong one.
 */
class PointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun showCorrect(points: Int) {
        show(points, R.color.team_rush_points_correct)
    }

    fun showIncorrect(points: Int) {
        show(points, R.color.team_rush_points_incorrect)
    }

    private fun show(points: Int, colorId: Int) {
        text = if (points > 0) "+$points" else "$points"
        setTextColor(ContextCompat.getColor(context, colorId))
    }
}
