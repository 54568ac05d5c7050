package com.drabenex.preguntados.subjects.presentation.tooltip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.drabenex.preguntados.widgets.alert.ToolTipDialog;

import m.f0.d.m_2;

/**
 * Tooltip that shows the follow and dislike options for one subject, in the state given at
 * construction.
 */
public final class SubjectToolTipDialog extends ToolTipDialog {

    private final long subjectId;
    private final String state;
    private final TooltipSubjectOptions tooltipSubjectOptions;

    public SubjectToolTipDialog(long subjectId, String state, Context context, TooltipSubjectOptions tooltipSubjectOptions) {
        super(context);
        m_2.c(state, "state");
        m_2.c(context, "context");
        m_2.c(tooltipSubjectOptions, "tooltipSubjectOptions");
        // Kept so that createView can bind the rate view with the same id, state and listener.
        this.subjectId = subjectId;
        this.state = state;
        this.tooltipSubjectOptions = tooltipSubjectOptions;
        updateContainerVerticalFactor(0.01);
        Drawable arrow = AppCompatResources.getDrawable(context,
                com.drabenex.preguntados.subjects.R.drawable.subjects_tooltip_bottom_arrow);
        // If either drawable is missing, construction stops with an exception.
        if (arrow == null) {
            m_2.i();
            throw null;
        }
        m_2.b(arrow, "getDrawable(context, R.d\u2026s_tooltip_bottom_arrow)!!");
        updateArrow(arrow);
        Drawable background = AppCompatResources.getDrawable(context,
                com.drabenex.preguntados.subjects.R.drawable.subjects_tooltip_background);
        if (background == null) {
            m_2.i();
            throw null;
        }
        m_2.b(background, "getDrawable(context, R.d\u2026cts_tooltip_background)!!");
        updateBackground(background);
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        m_2.c(layoutInflater, "layoutInflater");
        // The dialog_rate_subject layout must contain a RateSubjectTooltipView with id
        // rate_subject, otherwise the cast or the bind call fails.
        View view = layoutInflater.inflate(com.drabenex.preguntados.subjects.R.layout.dialog_rate_subject, null);
        ((RateSubjectTooltipView) view.findViewById(com.drabenex.preguntados.subjects.R.id.rate_subject))
                .bind(subjectId, state, tooltipSubjectOptions);
        m_2.b(view, "view");
        return view;
    }

}
