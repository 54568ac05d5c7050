/*
 * Renders a regular match card as a 3D button showing the opponent's name and avatar, a status or
 * remaining-time subtitle, the scores and a colored action button. bind reads everything from the
 * card's uiMatch, handles a random opponent separately, and recolors the shadow and button layers
 * from its status resources. On each size change, the name and subtitle text scale by the view
 * height relative to the match_height dimension, and the action text's auto-size range is reset.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.drabenex.dashboard.R
import com.drabenex.dashboard.presentation.cards.CardNameFormatter
import com.drabenex.dashboard.presentation.cards.model.UiMatchCard
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.widgets.Button3D

class MatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Button3D(context, attrs, defStyle), ScalableCard {

    private val cardNameFormatter = CardNameFormatter()
    private val name: TextView
    private val subtext: TextView
    private val avatar: AvatarBraggedView
    private val scores: TextView
    private val actionButtonText: AppCompatTextView

    init {
        inflate(context, R.layout.view_match, this)
        setBackgroundResource(R.drawable.background_match)

        // All child lookups use !!, so the layout must contain each id or the constructor throws.
        name = findViewById<TextView>(R.id.name)!!
        subtext = findViewById<TextView>(R.id.subtitle)!!
        avatar = findViewById<AvatarBraggedView>(R.id.avatar)!!
        scores = findViewById<TextView>(R.id.scores)!!
        actionButtonText = findViewById<AppCompatTextView>(R.id.buttonText)!!
        avatar.avatarBorderWidth(resources.getDimensionPixelSize(R.dimen.match_avatar_border_width))
        avatar.avatarBorderColor(R.color.match_avatar_border_color)
        setHeight3D(resources.getDimensionPixelOffset(R.dimen.match_button_shadow_size))
    }

    /**
     * Same rule as the flash card's helper: the truncated product is raised by one when it equals
     * target, keeping the auto-size maximum off the minimum; 50 times 0.4 gives 20, which becomes
     * 21 against a target of 20.
     */
    private fun scaleTextSizeStep(value: Int, target: Int, factor: Float): Int {
        val resultValue = (value * factor).toInt()
        return if (resultValue == target) {
            resultValue + 1
        } else {
            resultValue
        }
    }

    fun bind(matchCard: UiMatchCard) {
        matchCard.uiMatch.let {
            with(matchCard.uiMatch) {
                // A random opponent gets the localized random-opponent string as both its
                // accessibility description and its visible text, while a named opponent is
                // announced by the raw name but shown through cardNameFormatter.
                this@MatchView.name.contentDescription = if (opponent.isRandom) {
                    context.getString(com.drabenex.preguntados.resources.R.string.button_random_opponent)
                } else {
                    this.opponent.name
                }
                this@MatchView.name.text = if (opponent.isRandom) {
                    context.getString(com.drabenex.preguntados.resources.R.string.button_random_opponent)
                } else {
                    cardNameFormatter.formatName(this.opponent.name)
                }
                // The subtitle shows the remaining time when the match asks for it, otherwise the
                // status title resource.
                if (matchCard.uiMatch.showRemainingTime) {
                    subtext.setText(matchCard.uiMatch.formattedTime(context))
                } else {
                    subtext.setText(matchCard.uiMatch.statusResources.title)
                }
                // Visibility comes straight from the model as a View visibility constant.
                this@MatchView.scores.visibility = matchCard.uiMatch.scoresVisibility
                this@MatchView.scores.setText(matchCard.uiMatch.scores)

                actionButtonText.setText(matchCard.uiMatch.statusResources.buttonText)
                // Random opponents use the avatar's random mode; others pass the id, username,
                // Facebook id, photo URL and brag id.
                if (opponent.isRandom) {
                    avatar.random()
                } else {
                    avatar.show(
                        this.opponent.userId,
                        this.opponent.username,
                        this.opponent.facebookId,
                        this.opponent.photoUrl,
                        this.opponent.bragId
                    )
                }

                matchCard.uiMatch.statusResources.let { status ->
                    setLayerColor(this@MatchView, R.id.shadow, status.buttonShadowColor)
                    setLayerColor(actionButtonText, R.id.button, status.buttonColor)
                }
            }
        }
    }

    /**
     * Assumes the view's background is a LayerDrawable whose layer with layerId is a
     * GradientDrawable; any other background or a missing layer fails the cast with an exception.
     * The color resource is resolved against this view's context.
     */
    fun setLayerColor(view: View, layerId: Int, colorRes: Int) {
        val layerDrawable = view.background as LayerDrawable
        val drawable = layerDrawable.findDrawableByLayerId(layerId) as GradientDrawable
        drawable.setColor(ContextCompat.getColor(context, colorRes))
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scaleChildrenForSize(w, h)
    }

    override fun scaleChildrenForSize(width: Int, height: Int) {
        val textSize = resources.getDimensionPixelSize(R.dimen.card_text_size)
        val actionTextMaxSize = resources.getDimensionPixelSize(R.dimen.card_action_text_max_size)
        // A height of 150 px against a 200 px match_height gives 0.75, turning a 24 px text size
        // into 18 px.
        val scaleFactor: Float = height.toFloat() / resources.getDimensionPixelSize(R.dimen.match_height).toFloat()
        val resultingTextSize = textSize * scaleFactor
        val minTextSize = TextViewCompat.getAutoSizeMinTextSize(actionButtonText)
        val secondMaxTextSize = scaleTextSizeStep(actionTextMaxSize, minTextSize, scaleFactor)

        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultingTextSize)
        subtext.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultingTextSize)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            actionButtonText,
            minTextSize,
            secondMaxTextSize,
            1,
            TypedValue.COMPLEX_UNIT_PX
        )
    }
}
