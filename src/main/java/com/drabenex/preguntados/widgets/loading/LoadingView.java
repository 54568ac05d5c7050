/*
 * Shows a looping six-frame image animation centred over a square background circle, with the view
 * filling its parent. The constructor reads dp sizes from integer resources, builds the
 * AnimationDrawable, adds the circle and then the animated image, and starts playback. Visibility
 * changes start and stop the loop, and detaching stops it.
 */
package com.drabenex.preguntados.widgets.loading;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenex.preguntados.widgets.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadingView extends FrameLayout {
    /**
     * Frame duration in milliseconds; six frames at 200 ms make one 1200 ms loop.
     */
    private final int Delay;
    private final int ImageHeight;
    private final int ImageWidth;
    /**
     * Both minimum dimensions come from the same integer resource, so the background circle is
     * square; the values are dp and are converted through dpToPx.
     */
    private final int MinHeight;
    private final int MinWidth;
    private final AnimationDrawable animation;

    public LoadingView(Context context) {
        this(context, null, 0, 6, null);
    }

    public LoadingView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the attributes; the one-argument
        // constructor passes mask 6, which also defaults the attributes to null.
        this(context, attributeSet, 0, 4, null);
    }

    public LoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.Delay = 200;
        this.MinWidth = getResources().getInteger(R.integer.loading_min_size);
        this.MinHeight = getResources().getInteger(R.integer.loading_min_size);
        this.ImageWidth = getResources().getInteger(R.integer.loading_image_width);
        this.ImageHeight = getResources().getInteger(R.integer.loading_image_height);
        this.animation = createAnimation();
        // Both children use center gravity, so the animated image sits centred over the
        // background circle.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The circle is added before the image so the image draws on top of it; swapping these
        // calls would put the animation behind the circle.
        addBackgroundCircle(context);
        addAnimatedImage(context);
        startAnimation();
    }

    // Applies the default values of the arguments flagged in mask.
    public /* synthetic */ LoadingView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    private final AnimationDrawable createAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // Not one-shot, so after the sixth frame playback wraps to the first and repeats until
        // stop is called.
        animationDrawable.setOneShot(false);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.loading_image_01), this.Delay);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.loading_image_02), this.Delay);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.loading_image_03), this.Delay);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.loading_image_04), this.Delay);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.loading_image_05), this.Delay);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.loading_image_06), this.Delay);
        return animationDrawable;
    }

    private final void addBackgroundCircle(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.background_circle_black);
        addView(imageView, new LayoutParams((int) dpToPx(context, this.MinWidth), (int) dpToPx(context, this.MinHeight), 17));
    }

    private final void addAnimatedImage(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(this.animation);
        // CENTER_INSIDE scales a frame down only if it exceeds the ImageWidth by ImageHeight box,
        // keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams((int) dpToPx(context, this.ImageWidth), (int) dpToPx(context, this.ImageHeight), 17));
    }

    private final float dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        // For example, 48 dp at density 2.0 gives 96 px, and the int cast at the
        // call sites truncates any fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, resources.getDisplayMetrics());
    }

    /**
     * This takes no argument, so it overloads View.startAnimation(Animation) rather than
     * overriding it; the start is posted to the view's message queue and runs later on the UI
     * thread, not during the calling code such as construction.
     */
    public final void startAnimation() {
        post(new Runnable() {
            @Override
            public final void run() {
                LoadingView.this.animation.start();
            }
        });
    }

    public final void stopAnimation() {
        this.animation.stop();
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        // Stopped before the super call so the drawable stops cycling once the view leaves the
        // window.
        this.animation.stop();
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The loop runs only while the view is shown and stops again on detach.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            stopAnimation();
        }
    }
}
