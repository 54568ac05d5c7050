/*
 * Button whose pressed look is driven by code: pressButton and releaseButton set it, a touch
 * forces it on, and every other setPressed call is ignored.
 */
package com.drabenex.preguntados.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drabenex.tools.widgetv2.CustomLinearButton;

public class ManualCustomLinearButton extends CustomLinearButton {

    public ManualCustomLinearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final boolean onTouchEvent = super.onTouchEvent(event);
        // The pressed reset made during normal touch handling goes to the ignored override, so
        // after a tap the button stays pressed until releaseButton runs.
        super.setPressed(true);
        return onTouchEvent;
    }

    public void pressButton() {
        super.setPressed(true);
        super.drawableStateChanged();

    }

    public void releaseButton() {
        super.setPressed(false);
        super.drawableStateChanged();
    }

    @Override
    public void setPressed(boolean pressed) {
        // ignored: the pressed state is only changed by this class through super.setPressed
    }
}
