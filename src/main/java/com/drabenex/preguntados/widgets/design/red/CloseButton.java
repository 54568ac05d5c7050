/*
 * Wraps a close icon and a design Button in one compound view. The constructor inflates a fixed
 * layout into this view, and each time its drawable state changes the enabled flag is copied onto
 * both children, so disabling the wrapper also disables the inner controls.
 */
package com.drabenex.preguntados.widgets.design.red;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.R;
import com.drabenex.preguntados.widgets.design.Button;

import kotlin.Lazy;

public final class CloseButton extends ConstraintLayout {

    /**
     * Handles to the inflated icon and button. getValue is only called from drawableStateChanged,
     * which reads the children.
     */
    private final Lazy imageDelegate = UIBindingsKt.bind(this, R.id.close_icon_image);
    private final Lazy buttonDelegate = UIBindingsKt.bind(this, R.id.button);

    public CloseButton(Context context) {
        this(context, null, 0);
    }

    public CloseButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CloseButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_button_close, this, true);
    }

    private Button getButton() {
        return (Button) buttonDelegate.getValue();
    }

    private ImageView getImage() {
        return (ImageView) imageDelegate.getValue();
    }

    @Override
    protected void drawableStateChanged() {
        // setEnabled on this view refreshes the drawable state, so this is where a change of the
        // enabled flag reaches the two children.
        super.drawableStateChanged();
        getImage().setEnabled(isEnabled());
        getButton().setEnabled(isEnabled());
    }
}
