/*
 * Custom layout that shows the question subjects a view model publishes, hides the list when none
 * arrive, and lets the user open a help tooltip or suggest a new subject. It observes the view
 * model's events only while attached to a window, with the hosting FragmentActivity as lifecycle
 * owner. Each event moves the middle guideline and toggles the subjects list.
 */
package com.drabenex.preguntados.subjects

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.drabenex.preguntados.subjects.domain.model.QuestionSubject
import com.drabenex.preguntados.subjects.presentation.alert.SuggestSubjectAlert
import com.drabenex.preguntados.subjects.presentation.recycler.SubjectsRecyclerView
import com.drabenex.preguntados.subjects.presentation.tooltip.HelpSubjectTooltip
import com.drabenex.preguntados.subjects.presentation.viewmodel.QuestionSubjectEvent
import com.drabenex.preguntados.subjects.presentation.viewmodel.SubjectsViewModelFactory
import com.drabenex.preguntados.widgets.LinearButton

class SubjectView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val helpSubjectTooltip : HelpSubjectTooltip by lazy {  HelpSubjectTooltip(context) }

    /**
     * The dialog is built on first click and hands the typed subject back through
     * onSubjectSuggested.
     */
    private val suggestSubjectDialog: SuggestSubjectAlert by lazy { SuggestSubjectAlert(context, ::onSubjectSuggested) }

    /**
     * Resolved on first use, so a context that is not a FragmentActivity fails here with a
     * ClassCastException rather than in the constructor.
     */
    private val owner by lazy {
        try {
           context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid Fragment")
        }
    }

    private val viewModel by lazy {
        SubjectsViewModelFactory.INSTANCE.`create$subjects_release`(owner)
    }

    /**
     * Kept in a field so the same instance registered on attach can be removed on detach.
     */
    private val eventObserver = Observer<QuestionSubjectEvent> { event -> handleEvent(event) }

    /**
     * For example, 3 subjects give 0.30 and 4 give 0.70, the fraction of the layout where the
     * middle guideline is placed.
     */
    private fun getSubjectDividerPercent(numberOfSubject: Int): Float {
        return if (numberOfSubject <= 3) 0.30f else 0.70f
    }

    private fun hideSubjects() {
        findViewById<SubjectsRecyclerView>(R.id.subjects_recycler)!!.visibility = GONE
        // Setting 0 undoes whatever percent showSubjects last applied.
        findViewById<Guideline>(R.id.guideline_middle_divisor)!!.setGuidelinePercent(0f)
    }

    private fun handleEvent(event: QuestionSubjectEvent) {
        when (event) {
            is QuestionSubjectEvent.SubjectsReceived -> {
                showSubjects(event.questionSubject)
            }
            is QuestionSubjectEvent.EmptySubjects -> {
                hideSubjects()
            }
        }
    }

    /**
     * Shows a confirmation toast, then forwards the text to the view model.
     */
    internal fun onSubjectSuggested(subject: String) {
        Toast.makeText(context, context.getString(R.string.subject_suggested_toast_text), Toast.LENGTH_SHORT).show()
        viewModel.onSuggestedSubject(subject)
    }

    private fun showSuggestSubjectDialog() {
        // The press is reported before the dialog is built and shown.
        viewModel.suggestSubjectIsPressed()
        suggestSubjectDialog.create().show()
    }

    init {
        // Attaching to this view makes the layout's children findable below; the !! fail fast if
        // an id is missing.
        LayoutInflater.from(context).inflate(R.layout.subjects_view, this, true)

        findViewById<LinearButton>(R.id.suggest_subject_button)!!.setOnClickListener { showSuggestSubjectDialog() }

        findViewById<LinearButton>(R.id.subjects_help_button)!!.setOnClickListener { view ->
            helpSubjectTooltip.show(view)
        }
    }

    private fun showSubjects(questionSubject: QuestionSubject) {
        val percent = getSubjectDividerPercent(questionSubject.subjects.size)
        findViewById<Guideline>(R.id.guideline_middle_divisor)!!.setGuidelinePercent(percent)
        findViewById<SubjectsRecyclerView>(R.id.subjects_recycler)!!.visibility = View.VISIBLE
        findViewById<SubjectsRecyclerView>(R.id.subjects_recycler)!!.setSubjects(questionSubject)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Delivery depends on both this view being attached and the activity's lifecycle.
        viewModel.events.observe(owner, eventObserver)

    }

    override fun onDetachedFromWindow() {
        // Removed before super so no event reaches a detached view.
        viewModel.events.removeObserver(eventObserver)
        super.onDetachedFromWindow()
    }
}
