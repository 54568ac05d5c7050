/*
 * Draws the delete-games card as a raised block. Its layout is inflated into this
 * ConstraintLayout, and drawableStateChanged moves a fixed extra padding between bottom and top,
 * so the content drops by that amount while pressed or selected.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.dashboard.R

class DeleteGamesView: ConstraintLayout {

    /**
     * The lazy reads capture the padding at first use, before this class changes it, so later
     * state changes don't stack height3D again and again.
     */
    private val originalPaddingTop: Int by lazy { paddingTop }
    private val originalPaddingBottom: Int by lazy { paddingBottom }
    private val height3D: Int
    private val title: AppCompatTextView
    private val button: AppCompatTextView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        height3D = context.resources.getDimensionPixelSize(R.dimen.match_button_shadow_size)
        View.inflate(context, R.layout.view_delete_games, this)
        title = findViewById<AppCompatTextView>(R.id.finished)!!
        button = findViewById<AppCompatTextView>(R.id.delete)!!
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (isPressed || isSelected) {
            // The top plus bottom padding stays the same: with 8 px each and height3D 4, released
            // gives 8/12 and pressed gives 12/8.
            setPadding(paddingLeft, originalPaddingTop + height3D, paddingRight, originalPaddingBottom)
        } else {
            setPadding(paddingLeft, originalPaddingTop, paddingRight, originalPaddingBottom + height3D)
        }
    }
}
