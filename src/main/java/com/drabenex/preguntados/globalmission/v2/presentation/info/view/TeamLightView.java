/*
 * Shows one team light as a two-child ViewSwitcher: child 0 is a grayscale off image and child 1 a
 * colored on image picked from XML attributes. turnOff and turnOn select a child directly. toggle
 * advances with showNext, which with two children flips between them. The constructor must add the
 * off image first so those indices hold.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.info.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TeamLightView extends ViewSwitcher {
    private final Lazy<ImageView> lightOffImageView$delegate;
    private final Lazy<ImageView> lightOnImageView$delegate;

    public TeamLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lightOffImageView$delegate = LazyKt.lazy(new LightOffImageFactory(context));
        this.lightOnImageView$delegate = LazyKt.lazy(new LightOnImageFactory(context));
        // Reading each lazy image here creates it at once, so both images exist before they are
        // added as children.
        getLightOnImageView().setImageDrawable(ContextCompat.getDrawable(context, resolveLightDrawable(attrs)));
        getLightOffImageView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.globalmission_info_light_pop));
        TeamLightViewKt.applyGrayscale(getLightOffImageView());
        addView(getLightOffImageView());
        addView(getLightOnImageView());
    }

    public TeamLightView(Context context) {
        this(context, null);
    }

    private final ImageView getLightOffImageView() {
        Lazy lazy = this.lightOffImageView$delegate;
        return (ImageView) lazy.getValue();
    }

    private final ImageView getLightOnImageView() {
        Lazy lazy = this.lightOnImageView$delegate;
        return (ImageView) lazy.getValue();
    }

    // Picks the "on" light drawable from the first TeamLightView styleable attribute
    private final int resolveLightDrawable(AttributeSet attributes) {
        // Example: an attribute value of 1 gives the same drawable the off image uses, shown in
        // color. Null attributes, 0 or any other value keep this default.
        int res = R.drawable.globalmission_info_light_hector;
        if (attributes != null) {
            Context context = getContext();
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributes, R.styleable.TeamLightView, 0, 0);
            int styleIndex = typedArray.getInt(0, 0);
            // The array is recycled as soon as the single value is read, before the drawable is
            // chosen.
            typedArray.recycle();
            switch (styleIndex) {
                case 0:
                    res = R.drawable.globalmission_info_light_hector;
                    break;
                case 1:
                    res = R.drawable.globalmission_info_light_pop;
                    break;
            }
        }
        return res;
    }

    public final void toggle() {
        showNext();
    }

    public final void turnOff() {
        setDisplayedChild(0);
    }

    public final void turnOn() {
        setDisplayedChild(1);
    }
}
