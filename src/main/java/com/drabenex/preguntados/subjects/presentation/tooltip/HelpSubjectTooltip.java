/*
 * Tooltip dialog that shows a fixed help layout. The constructor styles the base ToolTipDialog
 * with a small vertical container factor, a bottom arrow and a background, and createView supplies
 * the inflated content view. It holds no state and binds no listeners, unlike the rating tooltip.
 */
package com.drabenex.preguntados.subjects.presentation.tooltip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.drabenex.preguntados.widgets.alert.ToolTipDialog;

import kotlin.jvm.internal.Intrinsics;

public final class HelpSubjectTooltip extends ToolTipDialog {

    public HelpSubjectTooltip(Context context) {
        super(context);

        Intrinsics.checkParameterIsNotNull(context, "context");
        // The 0.01 factor is the same value the rating tooltip uses, so both tooltips sit alike.
        updateContainerVerticalFactor(0.01);

        Drawable arrow = AppCompatResources.getDrawable(context,
                com.drabenex.preguntados.subjects.R.drawable.subjects_tooltip_bottom_arrow);
        // A missing drawable stops construction with a NullPointerException rather than passing
        // null to updateArrow; the background below is checked the same way.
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
        // Inflated with a null parent, so no parent layout parameters are applied to the root at
        // this point.
        View view = layoutInflater.inflate(com.drabenex.preguntados.subjects.R.layout.dialog_help_subject, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "layoutInflater.inflate(R…ialog_help_subject, null)");
        return view;
    }

}
