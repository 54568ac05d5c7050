/*
 * Tooltip dialog that shows the rating view for one subject. The constructor stores the subject
 * id, state string and options callback and styles the base ToolTipDialog with the same factor,
 * arrow and background as the help tooltip. createView then inflates the rating layout and hands
 * those three stored values to RateSubjectTooltipView.bind, so taps on that view reach the stored
 * callback.
 */
package com.drabenex.preguntados.subjects.presentation.tooltip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.drabenex.preguntados.widgets.alert.ToolTipDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectToolTipDialog extends ToolTipDialog {

    /**
     * These three fields are kept only to be passed to bind when the content view is created.
     */
    private final long subjectId;
    private final String state;
    private final TooltipSubjectOptions tooltipSubjectOptions;

    public SubjectToolTipDialog(long subjectId, String state, Context context, TooltipSubjectOptions tooltipSubjectOptions) {
        super(context);
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(tooltipSubjectOptions, "tooltipSubjectOptions");
        this.subjectId = subjectId;
        this.state = state;
        this.tooltipSubjectOptions = tooltipSubjectOptions;
        updateContainerVerticalFactor(0.01);
        Drawable arrow = AppCompatResources.getDrawable(context,
                com.drabenex.preguntados.subjects.R.drawable.subjects_tooltip_bottom_arrow);
        // A missing resource throws NullPointerException here, before the dialog can be shown; the
        // background is checked the same way.
        if (arrow == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(arrow, "getDrawable(context, R.d\u2026s_tooltip_bottom_arrow)!!");
        updateArrow(arrow);
        Drawable background = AppCompatResources.getDrawable(context,
                com.drabenex.preguntados.subjects.R.drawable.subjects_tooltip_background);
        if (background == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(background, "getDrawable(context, R.d\u2026cts_tooltip_background)!!");
        updateBackground(background);
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
        // The layout must contain a RateSubjectTooltipView with id rate_subject; otherwise the
        // cast or the bind call fails with an exception.
        View view = layoutInflater.inflate(com.drabenex.preguntados.subjects.R.layout.dialog_rate_subject, null);
        ((RateSubjectTooltipView) view.findViewById(com.drabenex.preguntados.subjects.R.id.rate_subject))
                .bind(subjectId, state, tooltipSubjectOptions);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return view;
    }

}
