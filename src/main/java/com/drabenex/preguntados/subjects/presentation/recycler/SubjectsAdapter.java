/*
 * Feeds the subjects of one QuestionSubject into button view holders, one item per subject, each
 * bound with the shared question. State changes travel back from a holder through a per-holder
 * callback that edits the same list and asks for that item to be rebound.
 */
package com.drabenex.preguntados.subjects.presentation.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.presentation.button.SubjectItemButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SubjectsAdapter extends RecyclerView.Adapter<SubjectButtonViewHolder> {

    private final QuestionSubject questionSubject;

    public SubjectsAdapter(QuestionSubject questionSubject) {
        super();
        this.questionSubject = questionSubject;
    }

    private final SubjectItemButton createItemButton(ViewGroup parent) {
        Context context = parent.getContext();
        return new SubjectItemButton(context);
    }

    @Override
    public int getItemCount() {
        // Counts straight from the backing list, so the list must not change size without
        // notifying the adapter.
        return this.questionSubject.getSubjects().size();
    }

    @Override
    public void onBindViewHolder(SubjectButtonViewHolder holder, final int position) {
        holder.bind(this.questionSubject.getSubjects().get(position),
                this.questionSubject.getQuestion());
    }

    @Override
    public SubjectButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stores the new state of the subject at the given position and redraws that item.
        final class StateUpdater extends Lambda implements Function2 {
            StateUpdater() {
                super(2);
            }

            /**
             * Needs a list that supports set and an in-range position. Mutating the subject
             * already changes the list, and set writes the same object back. notifyItemChanged
             * leads to onBindViewHolder, which calls bind with the new state.
             */
            public final void updateSubjectState(int position, String newState) {
                Subject subject = questionSubject.getSubjects().get(position);
                subject.setState(newState);
                questionSubject.getSubjects().set(position, subject);
                notifyItemChanged(position);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                // The holder passes an Integer position and a String state; any other types fail
                // the casts.
                updateSubjectState(((Number) o).intValue(), (String) o1);
                return Unit.INSTANCE;
            }
        }

        return new SubjectButtonViewHolder(createItemButton(parent), new StateUpdater());
    }
}
