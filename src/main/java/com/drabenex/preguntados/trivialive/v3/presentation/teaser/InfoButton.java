/*
 * Wraps an inflated layout that holds a Button3D and routes click listeners to that inner button.
 * The button is looked up by id on first use and then cached, and that first use has to come after
 * the constructor has inflated the layout into this frame.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.teaser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.widgets.Button3D;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InfoButton extends FrameLayout {
    private final Lazy button3D$delegate;

    public InfoButton(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet and theme both fall back to null and 0.
        this(context, null, 0, 6, null);
    }

    public InfoButton(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributeSet and only sets theme to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public InfoButton(Context context, AttributeSet attr, int theme) {
        super(context, attr, theme);
        Intrinsics.checkParameterIsNotNull(context, "context");
        final class Button3DFinder extends Lambda<Button3D> implements Function0<Button3D> {
            Button3DFinder() {
                super(0);
            }

            @Override
            public final Button3D invoke() {
                return InfoButton.this.findViewById(R.id.button_3d);
            }
        }
        // The lookup runs on the first getButton3D call, not here; the layout is inflated on the
        // next line, and because the lazy caches its first result, a call made before inflation
        // would keep a null view.
        this.button3D$delegate = LazyKt.lazy(new Button3DFinder());
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v3_view_info_button, this, true);
    }

    // Default-argument bridge: bits of mask select the defaults for attributeSet and theme
    public InfoButton(Context context, AttributeSet attributeSet, int theme, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : theme);
    }

    private final Button3D getButton3D() {
        return (Button3D) button3D$delegate.getValue();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The listener goes to the inner Button3D instead of this frame, so the frame itself keeps
        // no listener.
        getButton3D().setOnClickListener(onClickListener);
    }
}
