/*
 * Acts as a close control made of a frame holding an inflated inner 3D button. Once XML inflation
 * finishes, the inner button is enabled, and any click listener set on the frame is wrapped so
 * each click first flips the inner button's pressed state.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.preguntados.ranking.R;

public final class CloseButton extends FrameLayout {

    public CloseButton(Context context) {
        this(context, null, 0);
    }

    public CloseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_close_button_container, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View button = this.findViewById(R.id.button_3d);
        button.setEnabled(true);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Toggle the inner button's pressed state before delegating the click
                View button = CloseButton.this.findViewById(R.id.button_3d);
                View pressedButton = CloseButton.this.findViewById(R.id.button_3d);
                // Both lookups return the same view, so this just inverts its current pressed
                // state.
                button.setPressed(!pressedButton.isPressed());
                // A null listener still gets the pressed toggle but no callback.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }
}
