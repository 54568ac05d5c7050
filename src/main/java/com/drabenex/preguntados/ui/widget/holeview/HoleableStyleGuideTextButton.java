/*
 * Adapts a style-guide TextButton to HoleableView: accept selects the visitor's TextButton
 * overload through the field's static type, and registering for hole updates does nothing.
 */
package com.drabenex.preguntados.ui.widget.holeview;

import com.drabenex.preguntados.styleguide.button.TextButton;

public class HoleableStyleGuideTextButton implements HoleableView {

    private final TextButton mButton;

    public HoleableStyleGuideTextButton(TextButton button) {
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
