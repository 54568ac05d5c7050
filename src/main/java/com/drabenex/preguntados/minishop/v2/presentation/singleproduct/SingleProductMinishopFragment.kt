/*
 * Shows a dialog offering one discounted product bundle, with a countdown that closes the dialog
 * when it runs out. getInstance stores the item in the fragment's arguments. onViewCreated builds
 * a presenter through the factory and passes it that item. The presenter then calls back through
 * the MiniShopView methods to fill the views, toggle the purchase button and show the result
 * alerts. Listeners are attached only after the presenter exists, and onDestroyView makes the
 * presenter drop its pending work and stops the countdown.
 */
package com.drabenex.preguntados.minishop.v2.presentation.singleproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v2.presentation.MiniShopPresentationFactory
import com.drabenex.preguntados.minishop.v2.presentation.model.SingleProductMinishopItem
import com.drabenex.preguntados.minishop.v2.presentation.widget.countdown.MiniShopCountdownView
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.ItemContainerView
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder

import java.util.Locale

class SingleProductMinishopFragment : ImmersiveDialogFragment(), MiniShopView {

    /**
     * Assigned in onViewCreated, so any use before that throws; the click listeners that call it
     * are attached only after the assignment.
     */
    private lateinit var presenter: SingleProductMinishopPresenter
    private val closeButton: View by bind(R.id.close_button)
    private val subtitle: TextView by bind((R.id.subtitle))

    private val purchaseButton: View by bind((R.id.purchase_button))
    private val purchaseButtonTextView: TextView by bind(R.id.purchase_button_text)
    private val originalPriceTextView: TextView by bind(R.id.original_price_text)
    private val countdownView: MiniShopCountdownView by bind(R.id.countdown)
    private val discountPercentageTextView: TextView by bind(R.id.discount_percentage_text)
    private val discountOffTextView: TextView by bind(R.id.discount_off_text)
    private val itemContainerView: ItemContainerView by bind(R.id.item_container_view)

    companion object {
        const val TAG = "minishop_fragment_tag"
        // Bundle key under which getInstance stores the item and readItemFromArguments reads it
        // back.
        private const val ViewInfoArgumentKey = "view_info"

        private fun createArguments(item: SingleProductMinishopItem) =
            bundleOf(ViewInfoArgumentKey to item)

        fun getInstance(item: SingleProductMinishopItem) =
            SingleProductMinishopFragment().apply { arguments = createArguments(item) }
    }

    // Fallback item used when no item was passed in the arguments
    private fun createEmptyItem(): SingleProductMinishopItem =
        SingleProductMinishopItem(
            "",
            emptyList(),
            0,
            0,
            "",
            0f,
            0f,
            0L,
            "",
            ""
        )

    /**
     * Falls back to the empty item when there are no arguments or the key is absent; the cast
     * succeeds only if the stored value is a SingleProductMinishopItem.
     */
    private fun readItemFromArguments(): SingleProductMinishopItem =
        (arguments?.getSerializable(ViewInfoArgumentKey)
            ?: createEmptyItem()) as SingleProductMinishopItem

    /**
     * Closing the dialog by button and by the countdown finishing behave the same, while purchases
     * go through the presenter.
     */
    private fun setupListeners() {
        closeButton.setOnClickListener { dismiss() }
        purchaseButton.setOnClickListener { presenter.purchaseButtonPressed() }
        countdownView.onFinish { dismiss() }
    }

    override fun disablePurchaseButton() {
        purchaseButton.isEnabled = false
    }

    override fun enablePurchaseButton() {
        purchaseButton.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the theme is changed.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MinishopTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_minishop_v2, container, false)

    /**
     * Clearing the presenter's subscriptions keeps a pending purchase from calling back into a
     * destroyed view, and stopping the countdown keeps its finish callback from dismissing later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewDestroyed()
        countdownView.stopCountDown()
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MiniShopPresentationFactory.createPresenter(this)
        presenter.onViewCreated(readItemFromArguments())
        setupListeners()
    }

    override fun showInfo(item: SingleProductMinishopItem) {
        // A discount of 30 is shown as "30%".
        val discountDisplayText = "${item.discount}%"
        subtitle.text = subtitle.text.toString()
        purchaseButtonTextView.text = item.discountedLocalizedPrice
        // The original price is formatted into a localized string; if the fragment has no context,
        // the text is set to null.
        originalPriceTextView.text = context?.getString(
            R.string.minishop_before,
            item.originalPrice.toString()
        )
        discountPercentageTextView.text = discountDisplayText
        // Uppercased with the device's default locale, so casing rules follow the user's language.
        discountOffTextView.text =
            context?.getString(R.string.welcome_pack_off)?.uppercase(Locale.getDefault())
        itemContainerView.setup(item.productItems)
        // Starts the countdown from the item's remaining time; its finish listener, set in
        // setupListeners, dismisses the dialog.
        countdownView.startCountDown(item.remainingTime)
    }

    /**
     * Shown only while a context is attached; unlike the success alert, its OK button does not
     * dismiss the dialog, so the user can try again.
     */
    override fun showPurchaseError() {
        context?.let {
            val title = it.getString(R.string.purchase_error_title) ?: ""
            val message = it.getString(R.string.frame_purchase_error) ?: ""
            val okButton = it.getString(R.string.ok) ?: ""
            AlertDialogBuilder(it)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(okButton)
                .create()
                .show()
        }
    }

    /**
     * The OK button dismisses the whole dialog once the purchase has gone through.
     */
    override fun showPurchaseSuccess() {
        context?.let {
            val title = it.getString(R.string.purchase_success_title) ?: ""
            val message = it.getString(R.string.purchase_success) ?: ""
            val okButton = it.getString(R.string.ok) ?: ""
            AlertDialogBuilder(it)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton(okButton) { dismiss() }
                .create()
                .show()

        }
    }
}
