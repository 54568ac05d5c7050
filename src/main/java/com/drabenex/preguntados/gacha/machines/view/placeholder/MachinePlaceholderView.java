/*
 * Loading placeholder for a machine that inflates its layout and runs an animated spinner drawable
 * inside it. The spinner starts at construction and again on each attach to a window, and stops on
 * detach, so it animates only while the view is attached.
 */
package com.drabenex.preguntados.gacha.machines.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.assets.AnimatedSpinnerDrawable;

public class MachinePlaceholderView extends RelativeLayout {

    /**
     * Created once per view and reused across attach and detach cycles.
     */
    private AnimatedSpinnerDrawable mAimatedSpinnerDrawable;

    public MachinePlaceholderView(Context context) {
        super(context);
        initView(context);
    }

    public MachinePlaceholderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public MachinePlaceholderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.view_gacha_machine_placeholder, this, true);
        mAimatedSpinnerDrawable = new AnimatedSpinnerDrawable(context);
        ImageView spinnerContainer =
                (ImageView) findViewById(R.id.spinner_animation_container);
        spinnerContainer.setImageDrawable(mAimatedSpinnerDrawable);
        // Started here, and started again in onAttachedToWindow after onDetachedFromWindow
        // stops it.
        mAimatedSpinnerDrawable.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAimatedSpinnerDrawable.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping on detach keeps the drawable from animating while the view is not in a window.
        super.onDetachedFromWindow();
        mAimatedSpinnerDrawable.stop();
    }
}
