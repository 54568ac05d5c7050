/*
 * Builds a view background from styled XML attributes: a base drawable and an optional pattern
 * drawable are read, adjusted, then installed. A gradient base can get a radius sized from the
 * display height, and a bitmap pattern is set to tile. When both are given they are stacked in one
 * layer drawable.
 */
package com.drabenex.tools.widget.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.drabenex.tools.R;

public class BackgroundView extends View {

    public BackgroundView(Context context) {
        super(context);
    }

    /**
     * Unlike the one-argument constructor, the XML-inflation constructors read and apply the
     * background attributes.
     */
    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackgroundAttributes(context, attrs);
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBackgroundAttributes(context, attrs);
    }

    /**
     * Reads the attributes, recycles the typed array before using the drawables, then picks the
     * result: both drawables give a LayerDrawable, one gives that drawable alone, and none leaves
     * the current background as it is.
     */
    public final void applyBackgroundAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BackgroundView);
        Drawable background = a.getDrawable(R.styleable.BackgroundView_eterBackgroundRes);
        Drawable pattern = a.getDrawable(R.styleable.BackgroundView_eterBackgroundPattern);
        boolean isRadial = a.getBoolean(R.styleable.BackgroundView_eterIsRadial, false);
        a.recycle();

        // The radius is only changed when the radial flag is set and the base is a
        // GradientDrawable; other drawable types ignore the flag.
        if (background != null && background instanceof GradientDrawable && isRadial) {
            applyRadialGradient(context, (GradientDrawable) background);
        }

        // Repeating on both axes makes a small bitmap tile across the view instead of being
        // stretched once.
        if (pattern != null && pattern instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) pattern;
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }

        if (background != null && pattern != null) {
            // Layer order matters: index 0 is drawn first, so the pattern is painted over the
            // base.
            Drawable[] layers = new Drawable[2];
            layers[0] = background;
            layers[1] = pattern;
            setBackgroundDrawable(new LayerDrawable(layers));

        } else if (background != null) {
            setBackgroundDrawable(background);
        } else if (pattern != null) {
            setBackgroundDrawable(pattern);
        }
    }

    @SuppressWarnings("deprecation")
    public final void applyRadialGradient(Context context, GradientDrawable background) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = (int) (windowManager.getDefaultDisplay().getHeight() * 0.70);
        background.setGradientRadius(height);
    }
}
