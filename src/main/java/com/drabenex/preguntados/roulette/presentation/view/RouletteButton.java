package com.drabenex.preguntados.roulette.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The roulette's video button. It starts disabled (its layout says so) until the video has loaded.
 */
public class RouletteButton extends AppCompatButton {

    public RouletteButton(Context context) {
        super(context);
    }

    public RouletteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouletteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
