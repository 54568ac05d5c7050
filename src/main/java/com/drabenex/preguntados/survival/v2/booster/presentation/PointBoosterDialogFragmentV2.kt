/*
 * Shows the point booster popup from a view model scoped to this fragment. Booster data fills the
 * points text and price button, and a loading flag shows or hides a loading alert. Close and
 * minishop signals either dismiss the dialog or open the credits minishop. A tap on close
 * dismisses directly, while the boost button only asks the view model to claim, so every later
 * change arrives through those observed values. The dismiss listener runs after each dismissal.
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
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.miniShops
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.Factory

class PointBoosterDialogFragmentV2 : ImmersiveDialogFragment() {

    /**
     * This is a ConstraintLayout Group, so setting its visibility shows or hides every view it
     * references at once.
     */
    val popUpContent: Group by bind(R.id.pop_up_content)
    private val closeButton: View by bind(R.id.close_button)
    private val boostPointsButton: CurrencyButton by bind(R.id.boost_points_button)
    private val pointsTextView: TextView by bind(R.id.points_text)
    /**
     * Built only when first shown or dismissed.
     */
    private val loadingAlert: Dialog by lazy { createLoadingAlert(requireContext()) }
    /**
     * Created lazily on its first read in onViewCreated. ViewModelProvider keyed to this fragment
     * returns the same instance across configuration changes.
     */
    private val viewModel: PointBoosterViewModel by lazy {
        val viewModelFactory = PointBoosterViewModelFactory(
            requireActivity().applicationContext,
            sessionConfiguration()
        )
        ViewModelProvider(this, viewModelFactory).get(PointBoosterViewModel::class.java)
    }

    var onDismissListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the booster dialog theme in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.Survival_BoosterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_survival_booster_v2, container, false)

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

        // Each !! throws on a null emission, so the view model must post only non-null booster and
        // loading values.
        onChange(viewModel.boosterInformation) { showBooster(it!!) }
        onChange(viewModel.close) { dismiss() }
        onChange(viewModel.loadingIsVisible) { setLoadingVisible(it!!) }
        onChange(viewModel.creditsMinishop) { showMinishop() }
    }

    private fun showBooster(booster: Booster) {
        pointsTextView.text = context?.getString(
            com.drabenex.preguntados.resources.R.string.booster_points, booster.score
        )
        boostPointsButton.text = booster.price.amount.toString()
        // Tracks the booster's price each time booster data is shown, so repeated emissions are
        // tracked repeatedly.
        analytics?.trackShowBooster(booster.price)
        popUpContent.visibility = View.VISIBLE
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) loadingAlert.show() else loadingAlert.dismiss()
    }

    private fun showMinishop() {
        analytics?.trackShowMiniShop(SurvivalAnalytics.MinishopPlacement.BOOSTER)
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        requireActivity().miniShops().showCreditsMinishop(activity as AppCompatActivity)
    }

    private fun claimBooster() {
        viewModel.claim()
    }

    /**
     * The factory makes a fresh analytics object on every read. It is null when the fragment is
     * detached, so tracking calls are skipped.
     */
    private val analytics: SurvivalAnalytics?
        get() = activity?.let { Factory.createAnalytics(it) }

    companion object {
        const val TAG = "survival_point_booster_dialog_fragment"
        /**
         * Each read constructs a new fragment that has not been shown.
         */
        val instance: PointBoosterDialogFragmentV2
            get() = PointBoosterDialogFragmentV2()
    }
}
