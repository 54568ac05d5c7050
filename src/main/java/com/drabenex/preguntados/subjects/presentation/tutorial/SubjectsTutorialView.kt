/*
 * Custom ConstraintLayout that inflates the subjects tutorial layout into itself and closes
 * through a caller-supplied dismissAction. While attached to a window it observes the view model's
 * subjectItemReaction LiveData, with the hosting FragmentActivity as lifecycle owner. A true value
 * triggers the dismiss callback.
 */
package com.drabenex.preguntados.subjects.presentation.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.drabenex.preguntados.subjects.R
import com.drabenex.preguntados.subjects.presentation.viewmodel.SubjectsTutorialViewModel
import com.drabenex.preguntados.subjects.presentation.viewmodel.SubjectsTutorialViewModelFactory

internal class SubjectsTutorialView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    var dismissAction: (() -> Unit)? = null

    /**
     * Lazy, so the cast first runs when onAttachedToWindow reads it, and a Context that is not a
     * FragmentActivity throws ClassCastException at that point rather than in the constructor.
     */
    private val owner by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid Fragment")
        }
    }

    private val viewModel: SubjectsTutorialViewModel by lazy {
        SubjectsTutorialViewModelFactory.INSTANCE.`create$subjects_release`(owner)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.subjects_tutorial_view, this, true)
    }

    /**
     * False values are ignored, and a null dismissAction makes a true value a no-op.
     */
    private val reactionObserver = Observer<Boolean> { selfHide ->
        if (selfHide) {
            dismissAction?.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The activity is the lifecycle owner of this observer.
        // It is registered on attach and removed again on detach.
        viewModel.subjectItemReaction.observe(owner, reactionObserver)
    }

    override fun onDetachedFromWindow() {
        viewModel.subjectItemReaction.removeObserver(reactionObserver)
        super.onDetachedFromWindow()
    }
}
