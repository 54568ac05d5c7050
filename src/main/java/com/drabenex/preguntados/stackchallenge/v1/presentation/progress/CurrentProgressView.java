/*
 * Shows a caller-supplied string in the accumulator TextView of an inflated layout. The
 * constructor inflates the layout into this FrameLayout, and setProgressValue later reaches the
 * TextView through a Lazy binding to replace its text.
 */
package com.drabenex.preguntados.stackchallenge.v1.presentation.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CurrentProgressView extends FrameLayout {

    /**
     * The binding is read only through getProgressValue, so the id is resolved after the
     * constructor has inflated the layout that contains it.
     */
    private final Lazy progressValueDelegate = UIBindingsKt.bind(this, R.id.progress_accumulator_text_view);

    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CurrentProgressView.class), "progressValue", "getProgressValue()Landroid/widget/TextView;"))};

    public CurrentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        inflate(context, R.layout.view_stack_challenge_progress, this);
    }

    public final void setProgressValue(final String value) {
        // A null value fails this check before the text is touched, and an empty string blanks the
        // display.
        Intrinsics.checkParameterIsNotNull(value, "value");
        getProgressValue().setText(value);
    }

    private TextView getProgressValue() {
        return (TextView) progressValueDelegate.getValue();
    }
}
