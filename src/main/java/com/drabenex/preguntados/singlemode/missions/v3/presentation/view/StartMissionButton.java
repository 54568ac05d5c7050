/*
 * Builds a start button from an inflated layout holding a text view and an inner button, and keeps
 * both children's enabled state in step with the container. Callers such as MissionWidgetView only
 * toggle this container's enabled flag, and drawableStateChanged copies that flag onto both
 * children.
 */
package com.drabenex.preguntados.singlemode.missions.v3.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.design.Button;
import com.drabenex.preguntados.widgets.design.NewOutlineTextView;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StartMissionButton extends ConstraintLayout
{
    private final Lazy textLazy;
    private final Lazy buttonLazy;
    
    public StartMissionButton(final Context context) {
        this(context, null, 0, 6, null);
    }
    
    public StartMissionButton(final Context context, final AttributeSet set) {
        this(context, set, 0, 4, null);
    }
    
    public StartMissionButton(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        // Both bindings are created before inflation but only read later, once the layout's
        // children exist.
        this.textLazy = UIBindingsKt.bind(this, R.id.text);
        this.buttonLazy = UIBindingsKt.bind(this, com.facebook.R.id.button);
        // Attaches the inflated layout directly to this view as its parent.
        LayoutInflater.from(context).inflate(R.layout.layout_button_start_mission, this, true);
    }

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 the style attribute.
    public StartMissionButton(final Context context, final AttributeSet set, final int defStyleAttr, final int defaultsMask, final DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : set, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
    
    private final Button getButton() {
        return (Button)this.buttonLazy.getValue();
    }
    
    private final NewOutlineTextView getText() {
        return (NewOutlineTextView)this.textLazy.getValue();
    }
    
    /**
     * Runs when the drawable state changes, for example after setEnabled. It mirrors isEnabled
     * onto the text and the inner button so both match the container.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this.getText().setEnabled(this.isEnabled());
        this.getButton().setEnabled(this.isEnabled());
    }
}
