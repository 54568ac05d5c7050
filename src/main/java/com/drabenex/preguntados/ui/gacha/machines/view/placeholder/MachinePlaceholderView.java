/*
 * Shows a looping spinner as a placeholder. Every constructor inflates the placeholder layout into
 * this view, puts a new animated spinner drawable into its image view and starts it. Detaching
 * from the window stops that drawable.
 */
package com.drabenex.preguntados.ui.gacha.machines.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.assets.AnimatedSpinnerDrawable;

public class MachinePlaceholderView extends RelativeLayout {

    private AnimatedSpinnerDrawable spinnerDrawable;

    public MachinePlaceholderView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this RelativeLayout makes the layout's views its children, so findViewById
        // below finds the spinner container.
        LayoutInflater.from(context).inflate(R.layout.view_gacha_machine_placeholder, this, true);
        spinnerDrawable = new AnimatedSpinnerDrawable(context);
        ((ImageView) findViewById(R.id.spinner_animation_container)).setImageDrawable(spinnerDrawable);
        spinnerDrawable.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the constructors call start, so a view that is detached and then attached again
        // shows a stopped spinner.
        spinnerDrawable.stop();
    }

    public MachinePlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MachinePlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
