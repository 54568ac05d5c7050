/*
 * Shows an info dialog that cannot be cancelled and closes only through its play button. A press
 * records the popup as accepted, sends an analytics event and navigates up. The dialog style is
 * set in onCreate, the layout is inflated in onCreateView and the click handler is wired in
 * onViewCreated. The window size is adjusted on every resume. The popup service and the tracker
 * are built lazily through TreasureMineModule on the first click.
 */
package com.drabenex.preguntados.treasuremine.presentation.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle
import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.core.analytics.TreasureMineAnalytics
import com.drabenex.preguntados.treasuremine.core.service.InfoPopupService
import com.drabenex.preguntados.treasuremine.databinding.FragmentDialogInfoBinding
import com.drabenex.preguntados.treasuremine.infrastructure.di.TreasureMineModule

class InfoDialogFragment : ImmersiveDialogFragment() {

    private val binding by FragmentViewBindingProperty(ViewBinder(FragmentDialogInfoBinding::bind))
    private val tracker by lazy { createAnalytics() }
    /**
     * Lazy, so requireContext runs only when the button is first pressed, which is while the
     * fragment is attached.
     */
    private val popupService by lazy { createPopupService(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TreasureMine_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside touches do not dismiss the dialog, so the popup is only marked
        // accepted through the play button.
        setCancelable(false)
        return inflater.inflate(R.layout.fragment_dialog_info, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the size is adjusted again whenever the dialog returns to the
        // foreground.
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlayButton()
    }

    private fun setupPlayButton() {
        binding.infoPlayButton.setOnClickListenerWithThrottle {
            // The acceptance and the analytics event are recorded before navigateUp removes the
            // dialog.
            popupService.popupAccepted()
            tracker.trackClickInfoPopup()
            findNavController().navigateUp()
        }
    }

    companion object {
        private fun createPopupService(fragment: InfoDialogFragment): InfoPopupService =
            TreasureMineModule.provideInfoPopupService(fragment.requireContext())

        private fun createAnalytics(): TreasureMineAnalytics = TreasureMineModule.provideAnalytics()
    }
}
