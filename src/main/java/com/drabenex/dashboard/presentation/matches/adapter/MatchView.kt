/*
 * Shows one match row with the opponent's name and avatar, the score text and a colored action
 * button. The constructor inflates the layout once, keeps its child views and sets the avatar
 * border. bind then fills those views from a UiMatch and recolors the button's layered background.
 * Click handling is attached separately.
 */
package com.drabenex.dashboard.presentation.matches.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.drabenex.dashboard.R
import com.drabenex.dashboard.presentation.matches.model.UiMatch
import com.drabenex.preguntados.widgets.avatar.AvatarView

internal class MatchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val name: TextView
    private val avatar: AvatarView
    private val scores: TextView
    private val actionButton: View
    private val actionButtonText: TextView

    init {
        // Passing this as root adds the layout's children here, so the lookups must follow it.
        // Each !! throws at construction if that id is missing.
        View.inflate(context, R.layout.view_match, this)
        name = findViewById<TextView>(R.id.name)!!
        avatar = findViewById<AvatarView>(R.id.avatar)!!
        scores = findViewById<TextView>(R.id.scores)!!
        actionButton = findViewById<View>(R.id.actionButton)!!
        actionButtonText = findViewById<TextView>(R.id.buttonText)!!

        avatar.setBorderWidth(resources.getDimensionPixelSize(R.dimen.match_avatar_border_width))
        avatar.setBorderColor(ContextCompat.getColor(context, R.color.match_avatar_border_color))
    }

    fun bind(match: UiMatch) {
        name.text = match.opponent.username
        scores.text = match.scores

        with(match.statusResources) {
            actionButtonText.setText(buttonText)
        }
        avatar.showAvatar(match.opponent.facebookId, match.opponent.username)

        // Expects a layer list whose shadow and button layers are GradientDrawables; anything else
        // makes these casts throw.
        with(actionButton.background as LayerDrawable) {
            val shadow = findDrawableByLayerId(R.id.shadow) as GradientDrawable
            shadow.setColor(ContextCompat.getColor(context, match.statusResources.buttonShadowColor))
            val button = findDrawableByLayerId(R.id.button) as GradientDrawable
            button.setColor(ContextCompat.getColor(context, match.statusResources.buttonColor))
        }
    }

    /**
     * Replaces any earlier listener, so a recycled row keeps only the latest action.
     */
    fun setActionButtonClickListener(action: () -> Unit) {
        actionButton.setOnClickListener { action() }
    }
}
