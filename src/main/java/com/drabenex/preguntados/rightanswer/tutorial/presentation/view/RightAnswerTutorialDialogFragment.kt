/*
 * Dialog that shows the right-answer tutorial and leaves its behaviour to a presenter. In onAttach
 * the host context is cast to the tutorial callback. In onCreateView the presenter is built from
 * this view and that callback. Once the layout exists, the continue button is wired and the
 * presenter is told the view is ready.
 */
package com.drabenex.preguntados.rightanswer.tutorial.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.rightanswer.tutorial.infrastructure.factory.RightAnswerTutorialFactory
import com.drabenex.preguntados.rightanswer.tutorial.presentation.RightAnswerTutorialCallback
import com.drabenex.preguntados.rightanswer.tutorial.presentation.`RightAnswerTutorialContract$Presenter`
import com.drabenex.preguntados.rightanswer.tutorial.presentation.`RightAnswerTutorialContract$View`
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.tools.widgetv2.CustomFontButton

class RightAnswerTutorialDialogFragment : PreguntadosBaseDialogFragment(), `RightAnswerTutorialContract$View` {

    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()

    /**
     * Both are assigned during the lifecycle, mainView in onAttach and presenter in onCreateView,
     * and are only read after that.
     */
    private lateinit var presenter: `RightAnswerTutorialContract$Presenter`
    private lateinit var mainView: RightAnswerTutorialCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Depends on onAttach having assigned mainView, since the framework calls onAttach before
        // onCreateView.
        presenter = RightAnswerTutorialFactory.INSTANCE.createPresenter(this,mainView)
        return inflater.inflate(R.layout.dialog_fragment_right_answer_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContinueButton(view)
        presenter.onViewCreated()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainView = context as RightAnswerTutorialCallback
        } catch (e: ClassCastException) {
            exceptionLogger.log(e)
            showUnknownError()
            dismiss()
        }
    }

    /**
     * Shows the generic unknown-error string as a long toast, because the dialog closes right
     * after.
     */
    private fun showUnknownError() {
        Toast.makeText(context,
                getString(R.string.unknown_error),
                Toast.LENGTH_LONG).show()
    }


    private fun setupContinueButton(view: View?) {
        val continueButton: CustomFontButton by bind(R.id.right_answer_tutorial_button)
        continueButton.setOnClickListener(ContinueButtonListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each click is passed to the presenter; the fragment makes no decision of its own.
     */
    private class ContinueButtonListener(private val fragment : RightAnswerTutorialDialogFragment) : View.OnClickListener {

        override fun onClick(v: View?) {
            fragment.presenter.continueButtonPressed()
        }
    }

}
