/*
 * Shows a points count in a fixed-size rounded badge. It is laid out like the coin badge and uses
 * the same background drawable, but has no presenter, so callers push each value directly through
 * showPointsCount.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header.points

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R

class PointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val pointView: TextView by bind(R.id.points_count)

    init {
        inflate(context, R.layout.layout_points_count, this)

        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(com.drabenex.preguntados.resources.R.dimen.size_110dp),
            resources.getDimensionPixelSize(com.drabenex.preguntados.resources.R.dimen.size_38dp)
        )
        val paddingLeftAndRight = resources.getDimensionPixelSize(com.drabenex.preguntados.resources.R.dimen.distance_12dp)
        // Only left and right padding change; top and bottom keep their current values.
        setPadding(paddingLeftAndRight, paddingTop, paddingLeftAndRight, paddingBottom)
        setBackgroundResource(R.drawable.bg_coins_accountant_rounded)
    }

    fun showPointsCount(count: Int) {
        // String interpolation gives plain decimal text, for example 42 becomes "42", with no
        // grouping or formatting.
        pointView.text = "$count"
    }
}
