/*
 * Displays a stage target string in a TextView inside the inflated view_stage_target layout. The
 * constructor inflates the layout into this FrameLayout, and setValue afterwards fetches the
 * TextView through a Lazy binding and overwrites its text.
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

public final class StageTargetView extends FrameLayout {

    /**
     * This uses the same view id as CurrentProgressView, but it is looked up inside this view's
     * own stage-target layout, which the constructor inflates before any read.
     */
    private final Lazy valueDelegate = UIBindingsKt.bind(this, R.id.progress_accumulator_text_view);

    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StageTargetView.class), "value", "getValue()Landroid/widget/TextView;"))};

    public StageTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        inflate(context, R.layout.view_stage_target, this);
    }

    public final void setValue(final String value) {
        // Null input fails here, so setText is never reached with null.
        Intrinsics.checkParameterIsNotNull(value, "value");
        getValue().setText(value);
    }

    private TextView getValue() {
        return (TextView) valueDelegate.getValue();
    }
}
