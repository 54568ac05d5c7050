/*
 * Shows a second-chance offer whose content depends on whether the host application reports a pro
 * version: pro users see the price and a buy-with-coins button, and the others see a watch-video
 * button. The price comes in through the argument Bundle built by newSingleModeInstance. It is
 * read in onCreateView and displayed when onViewCreated binds the views. User actions and the
 * popup being shown are forwarded to an optional Callbacks listener through the stateless notifier
 * objects, and they are dropped when no listener is set.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.secondchance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.utils.connectivity.isConnectedToNetwork
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.tools.utils.AppUtils
import com.annimon.stream.Optional

class SecondChanceDialogFragment : ImmersiveDialogFragment() {

    private val secondChanceImage: ImageView by bind(R.id.second_chance_image)

    /**
     * If the fragment has no arguments, this stays 0 and the placement stays CLASSIC.
     */
    private var secondChancePrice = 0L
    private var currentPlacement = CLASSIC
    /**
     * This is empty until setCallbacks runs, and each notification goes through ifPresent, so
     * nothing is sent without a listener.
     */
    private var callbacks: Optional<Callbacks> = Optional.empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_DrabenexToolsBaseDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs before inflation and before onViewCreated, so bindViews sees the price from
        // the arguments.
        readArguments(arguments)
        return inflater.inflate(R.layout.sin_dialog_fragment_second_chance, container, false)
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // This fires from onViewCreated, so setCallbacks must be called before the view is created
        // for the listener to receive it.
        notifyPopupShown()
    }

    private fun readArguments(bundle: Bundle?) {
        if (bundle != null) {
            secondChancePrice = bundle.getLong(KEY_PARAM_PRICE)
            currentPlacement = bundle.getInt(KEY_PARAM_PLACEMENT)
        }
    }

    private fun bindViews(view: View) {
        val subtitle = view.findViewById<TextView>(R.id.second_chance_subtitle)!!
        subtitle.text = getString(if (isProVersion()) R.string.second_chance_text_02 else R.string.second_chance_ad_text)
        val priceIndicator = view.findViewById<TextView>(R.id.second_chance_price)!!
        priceIndicator.text = secondChancePrice.toString()
        val watchVideoButton = view.findViewById<View>(R.id.second_chance_watch_video_button)!!
        val coinsButton = view.findViewById<View>(R.id.second_chance_buy_with_coins_action)!!

        // Exactly one of the two action buttons is visible: coins for pro users and video for the
        // others.
        watchVideoButton.visibility = if (isProVersion()) View.GONE else View.VISIBLE
        coinsButton.visibility = if (isProVersion()) View.VISIBLE else View.GONE
        watchVideoButton.setOnClickListener {
            // Without a network the dialog stays open and only an alert is shown; with a network,
            // the listener is notified before the dialog dismisses.
            if (isConnectedToNetwork()) {
                notifyWatchVideoClicked()
                dismiss()
            } else {
                showNoInternetDialog()
            }
        }
        coinsButton.setOnClickListener {
            // This handler only notifies the listener and does not dismiss the dialog.
            callbacks.ifPresent(BuyWithCoinsNotifier)
        }
        view.findViewById<View>(R.id.second_chance_close_button)!!.setOnClickListener {
            dismissAndNotifyClose()
        }
        updateImage()
    }

    private fun updateImage() {
        val imageResource = if (isProVersion()) R.drawable.second_chance_pro else R.drawable.second_chance
        secondChanceImage.setImageResource(imageResource)
    }

    private fun showNoInternetDialog() {
        AlertDialogBuilder(context!!)
            .withMessage(getString(R.string.no_internet_connection))
            .withPositiveButton(getString(R.string.ok))
            .create()
            .show()
    }

    /**
     * requireContext throws if the fragment is not attached to a context.
     */
    private fun isConnectedToNetwork(): Boolean = requireContext().isConnectedToNetwork()
    private fun dismissAndNotifyClose() {
        // This dismisses even after the state has been saved, and the listener is notified only
        // after the dismiss call.
        dismissAllowingStateLoss()
        callbacks.ifPresent(DismissNotifier)
    }

    private fun notifyPopupShown() {
        callbacks.ifPresent(PopupShownNotifier)
    }

    private fun notifyWatchVideoClicked() {
        callbacks.ifPresent(WatchVideoNotifier)
    }

    /**
     * This throws ClassCastException if the application does not implement
     * AppUtils.IApplicationVersion; each call casts again, and one bind calls it several times.
     */
    private fun isProVersion() = (requireActivity().application as AppUtils.IApplicationVersion).isProVersion()

    companion object {
        const val FRAGMENT_TAG = "second_chance_dialog"
        private const val KEY_PARAM_PRICE = "second_chance_price"
        private const val KEY_PARAM_PLACEMENT = "placement"
        private const val CLASSIC = 1
        private const val SINGLE_MODE = 2

        // It stores the price and the SINGLE_MODE placement, so a price of 50 gives a Bundle
        // holding 50 and placement 2.
        fun newSingleModeInstance(price: Long): SecondChanceDialogFragment {
            val fragment = SecondChanceDialogFragment()
            fragment.arguments = createArguments(price)
            return fragment
        }

        private fun createArguments(price: Long): Bundle =
            Bundle().apply {
                putLong(KEY_PARAM_PRICE, price)
                putInt(KEY_PARAM_PLACEMENT, SINGLE_MODE)
            }
    }

    interface Callbacks {
        fun onWatchVideoClicked()
        fun onBuySecondChanceWithCoins()
        fun onSecondChancePopupShowed()
        fun onSecondChanceDialogDismiss()
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = Optional.of(callbacks)
    }
}
