/*
 * Composite start-mission button that inflates its own layout of a text label and an inner Button,
 * and keeps both children's enabled state in step with its own. Views are found lazily by id on
 * first access, so the layout must be inflated before the getters are used.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.widgets.design.Button;
import com.drabenex.preguntados.widgets.design.NewOutlineTextView;

import kotlin.Lazy;

public final class StartMissionButton extends ConstraintLayout {

    private final Lazy textDelegate = UIBindingsKt.bind(this, R.id.text);
    private final Lazy buttonDelegate = UIBindingsKt.bind(this, R.id.button);

    public StartMissionButton(Context context) {
        this(context, null,0);
    }

    public StartMissionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public StartMissionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.sin_layout_button_start_mission, this);
    }

    /**
     * Runs whenever this view's drawable state changes, including on setEnabled, so calling
     * setEnabled on the container also enables or disables both children.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        getText().setEnabled(isEnabled());
        getButton().setEnabled(isEnabled());
    }

    private Button getButton() {
        return (Button) buttonDelegate.getValue();
    }


    private NewOutlineTextView getText() {
        return (NewOutlineTextView) textDelegate.getValue();
    }
}
