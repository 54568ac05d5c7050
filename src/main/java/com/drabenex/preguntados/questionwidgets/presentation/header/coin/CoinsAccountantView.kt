/*
 * Inflates a fixed-size rounded header badge that shows the player's coin amount. Its presenter's
 * lifetime follows window attachment: attaching to a window starts listening for coin events, and
 * detaching stops it. The presenter is built lazily on first attach and sends each amount back
 * through showCoinsAmount, which writes it into the text view.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header.coin

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.infrastructure.factory.PresentersFactory

class CoinsAccountantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoinsAccountantContract.View {

    private val amountView: TextView by bind(R.id.coins_accountant_amount)

    /**
     * Lazy so the factory receives this view only after construction has finished; it is first
     * built in onAttachedToWindow.
     */
    private val presenter: CoinsAccountantContract.Presenter by lazy {
        PresentersFactory.createCoinsAccountantPresenter(this)
    }

    init {
        inflate(context, R.layout.layout_coins_accountant, this)

        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(com.drabenex.preguntados.resources.R.dimen.size_110dp),
            resources.getDimensionPixelSize(com.drabenex.preguntados.resources.R.dimen.size_38dp)
        )
        val paddingLeftAndRight = resources.getDimensionPixelSize(com.drabenex.preguntados.resources.R.dimen.distance_12dp)
        // Only left and right padding are replaced; top and bottom keep their current values.
        setPadding(paddingLeftAndRight, paddingTop, paddingLeftAndRight, paddingBottom)
        setBackgroundResource(R.drawable.bg_coins_accountant_rounded)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.viewAttached()
    }

    override fun onDetachedFromWindow() {
        // The presenter is told before the superclass detaches, so event updates stop while the
        // view is still attached.
        presenter.viewDetached()
        super.onDetachedFromWindow()
    }

    override fun showCoinsAmount(amount: Int) {
        // String interpolation gives the plain decimal text, for example 1500 becomes "1500" and a
        // negative amount keeps its minus sign.
        amountView.text = "$amount"
    }
}
