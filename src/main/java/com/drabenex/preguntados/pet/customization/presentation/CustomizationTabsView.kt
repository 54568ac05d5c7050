/*
 * Draws a two-tab header that marks one tab active and reports taps by index.
 * setOnTabClickListener gives each tab a click handler, which repaints the backgrounds through
 * showSelectedOnly and then calls the caller's function. It also adds touch feedback that dims a
 * tab while pressed. Index 0 is the left tab and any other index counts as the right one, and the
 * companion drawables supply the active and inactive shape for each side.
 */
package com.drabenex.preguntados.pet.customization.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.pet.R

class CustomizationTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Indexes follow the id order: tab_1 is 0 and tab_2 is 1.
     */
    private val tabs by bind<View>(R.id.tab_1, R.id.tab_2)

    init {
        inflate(context, R.layout.view_pet_customization_tabs, this)
    }

    fun attachTouchFeedback(view: View) {
        // On ACTION_UP this calls performClick on the whole tabs view, not on the tab. Returning
        // false leaves the event unconsumed, so the tab's own click listener still runs.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.alpha = .8f
            }
            if (event.action == MotionEvent.ACTION_UP) {
                view.alpha = 1f
                performClick()
            }
            false
        }
    }

    fun setSelectedTabBackground(index: Int) {
        val background = when (index) {
            // Index 0 gets the left active shape, and every other index gets the right one.
            0 -> leftSelectedTabBackground
            else -> rightSelectedTabBackground
        }
        tabs[index].setBackgroundResource(background)
    }

    fun setUnselectedTabBackgrounds(index: Int) {
        // The background is for the other tab: selecting 0 paints the remaining tab with the right
        // inactive shape, and selecting 1 paints tab 0 with the left one.
        val background = when (index) {
            0 -> rightNotSelectedTabBackground
            else -> leftNotSelectedTabBackground
        }
        // All tabs except the selected one get the same background, which matches the two-tab
        // layout.
        tabs.filterIndexed { i, _ -> i != index }
            .forEach { it.setBackgroundResource(background) }
    }

    fun setOnTabClickListener(function: (Int) -> Unit) {
        tabs.forEachIndexed { index, view ->
            view.setOnClickListener {
                // Backgrounds are repainted before the callback, so the callback sees the new
                // selection already drawn.
                showSelectedOnly(index)
                function.invoke(index)
            }
            attachTouchFeedback(view)
        }
    }

    fun showSelectedOnly(index: Int) {
        setSelectedTabBackground(index)
        setUnselectedTabBackgrounds(index)
    }

    private companion object {
        @DrawableRes
        private val leftSelectedTabBackground = R.drawable.pet_tab_left_active

        @DrawableRes
        private val leftNotSelectedTabBackground = R.drawable.pet_tab_left_inactive

        @DrawableRes
        private val rightSelectedTabBackground = R.drawable.pet_tab_right_active

        @DrawableRes
        private val rightNotSelectedTabBackground = R.drawable.pet_tab_right_inactive
    }

}
