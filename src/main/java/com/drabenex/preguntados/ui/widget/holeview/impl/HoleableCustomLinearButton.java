/*
 * Wraps a CustomLinearButton so that a HoleableVisitor handles it through the overload typed for
 * that button. No hole-update registration is done.
 */
package com.drabenex.preguntados.ui.widget.holeview.impl;

import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;
import com.drabenex.tools.widgetv2.CustomLinearButton;

public class HoleableCustomLinearButton implements HoleableView {

    private CustomLinearButton mCustomLinearButton;

    public HoleableCustomLinearButton(CustomLinearButton customLinearButton) {
        mCustomLinearButton = customLinearButton;
    }

    @Override
    public void accept(final HoleableVisitor visitor) {
        visitor.visit(mCustomLinearButton);
    }

    /**
     * Leaves the visitor untouched and registers nothing.
     */
    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor visitor) {

    }

}
