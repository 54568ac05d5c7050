/*
 * Custom layout that asks its presenter for the special currencies of a question referral. It adds
 * one QuestionSpecialCurrencyView per returned entry to an inner linear layout. The presenter
 * holds this view only through a weak reference and drops it when the view leaves the window.
 */
package com.drabenex.preguntados.classic.currencies

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.databinding.ViewQuestionSpecialCurrenciesContainerBinding

class QuestionSpecialCurrenciesContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
    QuestionSpecialCurrencyContract.View {

    /**
     * Created before binding is inflated. The presenter constructor only stores the reference, so
     * showCurrencies is not called during construction.
     */
    private val presenter = QuestionSpecialCurrencyPresenterFactory.create(this)
    private val binding =
        ViewQuestionSpecialCurrenciesContainerBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Each call appends new rows and does not remove earlier ones.
     */
    fun loadCurrenciesFor(referral: QuestionSpecialCurrencyReferral) {
        presenter.loadCurrenciesFor(referral)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // This clears the presenter's weak reference, so any later loadCurrenciesFor call shows
        // nothing, even if the view is attached again.
        presenter.onViewDetached()
    }

    override fun showCurrencies(currencies: List<SpecialCurrencyViewData>) {
        // An empty list adds no rows.
        for (currency in currencies) {
            binding.viewSpecialCurrencyLinearLayout.addView(
                QuestionSpecialCurrencyView(context, currency))
        }
    }
}
