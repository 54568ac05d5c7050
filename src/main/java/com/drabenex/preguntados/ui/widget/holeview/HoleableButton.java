/*
 * Adapts a plain Button to HoleableView: accept calls the visitor's Button overload, and
 * registering for hole updates does nothing.
 */
package com.drabenex.preguntados.ui.widget.holeview;

import android.widget.Button;

public class HoleableButton implements HoleableView {

    private Button mButton;

    public HoleableButton(Button button) {
        mButton = button;
    }

    @Override
    public void accept(HoleableVisitor visitor) {
        visitor.visit(mButton);
    }
    @Override
     public void registerForHoleUpdate(HoleUpdateRegisterVisitor holeableVisitor) {
    }
}
