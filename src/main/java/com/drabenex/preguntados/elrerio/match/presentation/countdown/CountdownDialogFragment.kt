/*
 * Shows a dialog that cannot be dismissed by the user and displays the seconds left, replaying a
 * pop animation on every change, then navigates to the match screen when the view model signals
 * the start. The Countdown argument, stored by newInstance, and the match event bus from
 * ElreRioModule feed the factory that builds the view model on first access. onViewCreated
 * registers both observers.
 */
package com.drabenex.preguntados.elrerio.match.presentation.countdown

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.androidextensions.bindings.argument
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown
import com.drabenex.preguntados.elrerio.databinding.FragmentDialogCountdownBinding
import com.drabenex.preguntados.elrerio.match.presentation.countdown.animation.CountdownAnimationsProvider
import com.drabenex.preguntados.elrerio.match.presentation.countdown.viewmodel.CountdownViewModel
import com.drabenex.preguntados.elrerio.match.presentation.countdown.viewmodel.CountdownViewModelFactory

class CountdownDialogFragment : DialogFragment() {

    private val binding by FragmentViewBindingProperty(ViewBinder(FragmentDialogCountdownBinding::bind))

    private val countdown: Countdown by argument(BUNDLE_KEY_COUNTDOWN)

    /**
     * Lazy, so the factory reads the countdown argument only on first use from observeSecondsLeft,
     * after the arguments bundle is set.
     */
    private val viewModel by lazy { createViewModel() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ImmersiveDialog(requireContext(), theme).apply {
            // White with alpha 1 of 255, so the window background is almost fully transparent.
            window?.setBackgroundDrawable(
                ColorDrawable(Color.argb(1, 255, 255, 255))
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated here because the binding property only binds an existing view with
        // FragmentDialogCountdownBinding::bind.
        return inflater.inflate(R.layout.fragment_dialog_countdown, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Disabling cancel stops back presses and outside touches from closing the dialog before
        // the match starts.
        makeNotCancelable()
        observeSecondsLeft()
        observeStartMatch()
    }

    private fun observeStartMatch() {
        onChange(viewModel.startMatch) { navigateToMatch() }
    }

    private fun observeSecondsLeft() {
        // Each emitted value is converted to Int before display, so a value of 3 shows as "3".
        onChange(viewModel.secondsLeft) { showCountdownNumber(it.toInt()) }
    }

    private fun makeNotCancelable() {
        isCancelable = false
    }

    private fun showCountdownNumber(number: Int) {
        binding.countdownText.text = number.toString()
        // A fresh animation is created per tick, so the pop restarts on every new number.
        binding.countdownText.startAnimation(CountdownAnimationsProvider.createPopStarAnimation())
    }

    private fun navigateToMatch() {
        findNavController().navigate(
            CountdownDialogFragmentDirections.actionCountdownDialogFragmentToMatchFragment()
        )
    }

    /**
     * Scoped to this fragment, so ViewModelProvider returns the same view model while the
     * fragment's store lives, and the factory is used only when none exists yet.
     */
    private fun createViewModel() =
        ViewModelProvider(
            this,
            CountdownViewModelFactory(
                countdown = countdown,
                matchEventBus = ElreRioModule.provider.provideMatchEventBus()
            )
        ).get(CountdownViewModel::class.java)

    companion object {

        private const val BUNDLE_KEY_COUNTDOWN = "countdown"

        // Stores the countdown under the key read by the argument delegate, and putSerializable
        // requires Countdown to be Serializable.
        fun newInstance(countdown: Countdown): CountdownDialogFragment {
            return CountdownDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_COUNTDOWN, countdown)
                }
            }
        }
    }
}
