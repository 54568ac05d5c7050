/*
 * Shows a popup that cannot be cancelled. Its continue button completes onCollectedObservable and
 * then dismisses the popup. onCreateView inflates the layout and turns off cancelling. The click
 * listener is attached in onViewCreated, after the view exists. Subscribers only ever receive a
 * completion signal, never items.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown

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

    private val continueButton: View by bind(R.id.topics_continue_button)

    /**
     * This is typed as an Observable but backed by a PublishSubject. Only the continue click
     * completes it, and anyone who subscribes after that gets onComplete at once.
     */
    val onCollectedObservable: Observable<Void> = PublishSubject.create<Void>()

    companion object {

        const val TAG = "single_mode_topics_timeout_fragment"

        fun newFragment(): TimeoutDialogFragment {
            return TimeoutDialogFragment()
        }
    }


    private fun setupContinueClick() {
        continueButton.setOnClickListener {
            (onCollectedObservable as Subject<Void>).onComplete()
            dismiss()
        }
    }

    private fun disableCancel() {
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_single_mode_topics_timeout_popup, container, false)
        disableCancel()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContinueClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
