/*
 * Shows a credits balance item next to a nested AttemptsFragment, which is placed in
 * attempts_container. When the view is created, the fragment adds the child and then observes two
 * values from its view model, creditsBarVisible and currency. A creditsBarVisible event applies
 * the background and reveals the item. A currency update refreshes the item's text and wires its
 * click to the view model's mini-shop request. The referral and background resource come from the
 * fragment's arguments and are read lazily on first use.
 */
package com.drabenex.preguntados.attempts.presentation.layout

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.attempts.R
import com.drabenex.preguntados.attempts.presentation.button.AttemptsFragment
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.widgets.inventory.InventoryItemView

internal class AttemptsWithCreditsInventoryFragment : Fragment(R.layout.layout_attempts_with_inventory) {

    private val inventoryItem: InventoryItemView by bind(R.id.inventory_item)

    /**
     * A missing arguments Bundle or missing key gives an empty string, and that string is passed
     * as is to the view model factory.
     */
    private val referral: String by lazy { readReferral() }

    /**
     * Falls back to attempts_inventory_background both when the key is absent and when arguments
     * is null.
     */
    private val inventoryBackgroundRes: Int by lazy { readInventoryBackgroundRes() }

    /**
     * Lazy, so the view model is first built in onViewCreated, where requireContext can succeed;
     * the factory receives the application context, not the fragment's.
     */
    private val viewModel: AttemptsWithCreditsInventoryViewModel by lazy {
        createViewModel()
    }

    private fun readReferral(): String = arguments?.getString("REFERRAL") ?: ""

    private fun readInventoryBackgroundRes(): Int =
        arguments?.getInt("INVENTORY_BACKGROUND_RESOURCE", R.drawable.attempts_inventory_background)
            ?: R.drawable.attempts_inventory_background

    private fun createViewModel(): AttemptsWithCreditsInventoryViewModel =
        ViewModelProvider(
            this,
            AttemptsWithCreditsInventoryViewModelFactory(
                requireContext().applicationContext,
                referral
            )
        ).get(AttemptsWithCreditsInventoryViewModel::class.java)

    /**
     * replace swaps out any child already in the container, so calling this again does not stack
     * AttemptsFragment instances.
     */
    fun showAttemptsFragment() {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.attempts_container, createAttemptsFragment())
            .commitAllowingStateLoss()
    }

    fun createAttemptsFragment(): AttemptsFragment {
        val attemptsFragment = AttemptsFragment()
        // The child receives this fragment's own arguments Bundle, so it sees the same REFERRAL
        // and background keys.
        attemptsFragment.arguments = arguments
        return attemptsFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child is only added while the child manager has not saved its state.
        if (canCommitChildTransaction()) showAttemptsFragment()
        onChange(viewModel.creditsBarVisible, ::onCreditsBarVisibleChanged)
        onChange(viewModel.currency, ::onCurrencyChanged)
    }

    fun onCreditsBarVisibleChanged(visible: Boolean) {
        // The background is resolved and applied each time this event arrives, just before the
        // item is made visible.
        inventoryItem.background = ContextCompat.getDrawable(requireContext(), inventoryBackgroundRes)
        inventoryItem.visibility = View.VISIBLE
    }

    fun onCurrencyChanged(currency: Currency) {
        inventoryItem.displayText(currency.amount.toString())
        // The listener is set again on every currency update; each call replaces the previous one.
        inventoryItem.setOnClickListener(this::onInventoryItemClicked)
    }

    fun onInventoryItemClicked(view: View) {
        viewModel.showMiniShop()
    }

    /**
     * isStateSaved turns true once the manager has saved its state, and it stays true until the
     * fragment is restored or started again.
     */
    fun canCommitChildTransaction(): Boolean {
        return !childFragmentManager.isStateSaved
    }

}
