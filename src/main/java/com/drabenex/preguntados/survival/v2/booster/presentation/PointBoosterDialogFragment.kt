/*
 * Shows the point booster popup from a view model scoped to this fragment. The view model supplies
 * booster data, a loading flag, close requests and a minishop signal, and the fragment renders
 * each one. The close button dismisses directly. The boost button only asks the view model to
 * claim, so the loading alert, dismissal or credits minishop follow from its later emissions. The
 * registered dismiss listener runs after every dismissal.
 */
package com.drabenex.preguntados.survival.v2.booster.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.miniShops
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.Factory

class PointBoosterDialogFragment : ImmersiveDialogFragment() {

    private val closeButton: CircularButton by bind(R.id.button_close)
    val boostPointsButton by bind<CurrencyButton>(R.id.boost_points_button)
    private val pointsTextView by bind<TextView>(R.id.points_text)
    /**
     * Built on first show or dismiss, so a false loading value arriving before any true one still
     * creates the alert.
     */
    val loadingAlert: Dialog by lazy { createLoadingAlert(requireContext()) }
    /**
     * Built lazily on its first read in onViewCreated, using a factory given the application
     * context and session configuration. Because ViewModelProvider is keyed to this fragment, the
     * same instance survives configuration changes.
     */
    val viewModel: PointBoosterViewModel by lazy {
        val viewModelFactory = PointBoosterViewModelFactory(
            requireActivity().applicationContext,
            sessionConfiguration()
        )
        ViewModelProvider(this, viewModelFactory).get(PointBoosterViewModel::class.java)
    }
    val popUpContent: View by bind<View>(R.id.pop_up_content)

    /**
     * Defaults to a no-op, and callers replace it to learn when the dialog closes.
     */
    var onDismissListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Survival_BoosterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_survival_booster, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener.invoke()
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton.setOnClickListener { dismiss() }
        boostPointsButton.setOnClickListener { claimBooster() }

        // The !! makes a null emission throw, so booster and loading values must be non-null.
        onChange(viewModel.boosterInformation) { showBooster(it!!) }
        onChange(viewModel.close) { dismiss() }
        onChange(viewModel.loadingIsVisible) { setLoadingVisible(it!!) }
        onChange(viewModel.creditsMinishop) { showMinishop() }
    }

    fun showBooster(booster: Booster) {
        pointsTextView.text = context?.getString(
            com.drabenex.preguntados.resources.R.string.booster_points, booster.score
        )
        boostPointsButton.text = booster.price.amount.toString()
        // Made visible only after the points text and price are filled.
        popUpContent.visibility = View.VISIBLE
        analytics?.trackShowBooster(booster.price)
    }

    fun setLoadingVisible(visible: Boolean) {
        if (visible) loadingAlert.show() else loadingAlert.dismiss()
    }

    private fun showMinishop() {
        analytics?.trackShowMiniShop(SurvivalAnalytics.MinishopPlacement.BOOSTER)
        // The cast throws if the host activity is not an AppCompatActivity.
        requireActivity().miniShops().showCreditsMinishop(activity as AppCompatActivity)
    }

    fun claimBooster() {
        viewModel.claim()
    }

    /**
     * The factory recomputes this on every read, and it is null while the fragment has no
     * activity, which skips tracking.
     */
    val analytics: SurvivalAnalytics?
        get() = activity?.let { Factory.createAnalytics(it) }

    companion object {
      /**
       * Returns a new fragment on every access rather than a shared one.
       */
      val instance: PointBoosterDialogFragment get() = PointBoosterDialogFragment()
        const val TAG = "survival_point_booster_dialog_fragment"
    }
}
