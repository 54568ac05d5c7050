/*
 * Shows a non-cancelable timeout popup whose only exit is a continue button. Callers observe
 * onCollectedObservable, which signals completion, never an item, when the button is pressed. The
 * dialog then dismisses itself.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class TimeoutDialogFragment : PreguntadosBaseDialogFragment() {

    /**
     * A PublishSubject typed as Observable so callers can only subscribe; subscribers added after
     * completion receive the completion immediately.
     */
    val onCollectedObservable: Observable<Void> = PublishSubject.create()

    private val continueButton by bind<View>(R.id.topics_continue_button)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_single_mode_topics_timeout_popup,
            container,
            false
        ).also { disableCancelable() }
    }

    /**
     * Back presses and outside taps cannot close the popup.
     */
    private fun disableCancelable() = setCancelable(false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContinueButton()
    }

    private fun setupContinueButton() =
        continueButton.setOnClickListener { onContinueButtonClicked() }

    private fun onContinueButtonClicked() {
        (onCollectedObservable as Subject<Void>).onComplete()
        dismiss()
    }

    companion object {
        const val TAG = "single_mode_topics_timeout_fragment"

        fun newFragment(): TimeoutDialogFragment = TimeoutDialogFragment()
    }
}
