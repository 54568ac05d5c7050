/*
 * Shows subjects as wrapping rows of buttons. Every constructor ends in the three-argument one,
 * which installs a FlexboxLayoutManager that lays items out in rows, wraps them onto new lines and
 * stretches each item across its line.
 */
package com.drabenex.preguntados.subjects.presentation.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubjectsRecyclerView extends RecyclerView {

    public SubjectsRecyclerView(Context context) {
        // mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public SubjectsRecyclerView(Context context, AttributeSet attrs) {
        // mask 4 resets only defStyleAttr to 0 and keeps attrs.
        this(context, attrs, 0, 4, null);
    }

    public SubjectsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.STRETCH);

        setLayoutManager(manager);

    }

    // Bits in mask mark the arguments that fall back to their defaults.
    public SubjectsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Each call builds a new adapter around the given data and replaces any previous one.
     */
    public final void setSubjects(QuestionSubject questionSubjects) {
        setAdapter(new SubjectsAdapter(questionSubjects));
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
