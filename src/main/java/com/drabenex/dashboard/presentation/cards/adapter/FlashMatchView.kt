/*
 * Renders a flash-match card as a 3D button. The init block inflates the layout, sets the
 * translucent background, caches the child views and styles the avatar border and shadow height.
 * bind fills in the user's formatted name and avatar from a UiFlashMatchCard. On each size change,
 * the title and fastPlayer text scale by the view height relative to the match_height dimension,
 * and the action text's auto-size range is reset. The holder sets the close button's click and
 * visibility separately.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.drabenex.dashboard.R
import com.drabenex.dashboard.presentation.cards.CardNameFormatter
import com.drabenex.dashboard.presentation.cards.model.UiFlashMatchCard
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.styleguide.button.CloseCardButton
import com.drabenex.preguntados.widgets.Button3D

class FlashMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Button3D(context, attrs, defStyle), ScalableCard {

    private val title: AppCompatTextView
    private val fastPlayer: TextView
    private val actionButtonText: AppCompatTextView
    private val avatar: AvatarBraggedView
    private val closeButton: CloseCardButton
    private val cardNameFormatter = CardNameFormatter()

    init {
        inflate(context, R.layout.view_flash_match, this)
        setBackgroundResource(R.drawable.background_flash_match_translucent)

        // Each lookup uses !!, so the inflated layout must hold every one of these ids or
        // construction throws.
        title = findViewById<AppCompatTextView>(R.id.name)!!
        fastPlayer = findViewById<TextView>(R.id.fastPlayer)!!
        actionButtonText = findViewById<AppCompatTextView>(R.id.actionButtonText)!!
        avatar = findViewById<AvatarBraggedView>(R.id.avatar)!!
        closeButton = findViewById<CloseCardButton>(R.id.closeButton)!!
        avatar.avatarBorderWidth(resources.getDimensionPixelSize(R.dimen.match_avatar_border_width))
        avatar.avatarBorderColor(R.color.match_avatar_border_color)
        setHeight3D(context.resources.getDimensionPixelSize(R.dimen.match_button_shadow_size))
    }

    /**
     * Truncates value times factor and adds one when the result equals target, so the auto-size
     * maximum built from it is not equal to the minimum; for value 40 and factor 0.5, the result
     * 20 becomes 21 when target is 20 and stays 20 when target is 18.
     */
    fun scaleTextSizeStep(value: Int, target: Int, factor: Float): Int {
        val resultValue = (value * factor).toInt()
        return if (resultValue == target) {
            resultValue + 1
        } else {
            resultValue
        }
    }

    fun bind(uiCard: UiFlashMatchCard) {
        uiCard.user.let {
            title.text = cardNameFormatter.formatName(it.name)
            // Only the user's id and name come from the card; the remaining avatar arguments are
            // fixed literals.
            avatar.show(it.userId, it.name, "", null, "APPRENTICE_1")
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scaleChildrenForSize(w, h)
    }

    override fun scaleChildrenForSize(width: Int, height: Int) {
        val textSize = resources.getDimensionPixelSize(R.dimen.card_text_size)
        val actionTextMaxSize = resources.getDimensionPixelSize(R.dimen.card_action_text_max_size)
        // Height over the match_height dimension; a view 300 px tall against 200 px gives 1.5, so
        // a 24 px text size becomes 36 px.
        val scaleFactor: Float = height.toFloat() / resources.getDimensionPixelSize(R.dimen.match_height).toFloat()
        val resultingTextSize = textSize * scaleFactor
        val minTextSize = TextViewCompat.getAutoSizeMinTextSize(actionButtonText)
        val secondMaxTextSize = scaleTextSizeStep(actionTextMaxSize, minTextSize, scaleFactor)

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultingTextSize)
        fastPlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultingTextSize)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            actionButtonText,
            minTextSize,
            secondMaxTextSize,
            1,
            TypedValue.COMPLEX_UNIT_PX
        )
    }

    fun setCloseListener(block: () -> Unit) {
        closeButton.setOnClickListener { block() }
    }

    fun shouldEnableCloseButton(isEnabled: Boolean) {
        closeButton.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }
}
