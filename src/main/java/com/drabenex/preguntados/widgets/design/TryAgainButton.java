/*
 * A ConstraintLayout composite that inflates layout_button_try_again into itself and keeps its
 * text and button children enabled whenever it is. The short constructors fill in defaults through
 * the mask constructor and end in the three-argument one, which inflates the layout. The children
 * are reached through lazily bound getters and are used only in drawableStateChanged.
 */
package com.drabenex.preguntados.widgets.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class TryAgainButton extends ConstraintLayout {

    private final Lazy text$delegate = UIBindingsKt.bind(this, R.id.text);
    private final Lazy button$delegate = UIBindingsKt.bind(this, R.id.button);

    public TryAgainButton(Context context) {
        // Mask 6 makes attributeSet null and defStyle 0; the two-argument form passes 4, so only
        // defStyle falls back to 0.
        this(context, null, 0, 6, null);
    }

    public TryAgainButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Bits in defaultsMask select which arguments fall back to their defaults.
    public TryAgainButton(Context context, AttributeSet attributeSet, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    public TryAgainButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating with attachToRoot true adds the children to this layout, so the ids bound
        // above resolve here.
        LayoutInflater.from(context).inflate(R.layout.layout_button_try_again, this, true);
    }

    private final NewOutlineTextView getText() {
        return (NewOutlineTextView) text$delegate.getValue();
    }

    private final Button getButton() {
        return (Button) button$delegate.getValue();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // super runs first so this view's own drawables update, then the enabled flag is copied to
        // each child.
        getText().setEnabled(isEnabled());
        getButton().setEnabled(isEnabled());
    }
}
