/*
 * Full-screen FrameLayout that fills its area with a colour resource and shows a looping six-frame
 * animation centred over a background image. The constructor reads the sizes from integer
 * resources, builds the AnimationDrawable, adds the background child and then the animation child,
 * and queues the first start. After that, the animation follows the view's lifecycle: visibility
 * changes start or stop it, and detaching from the window stops it.
 */
package com.drabenex.preguntados.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenex.utils.DisplayUtils;
import com.drabenex.preguntados.pro.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadingView extends FrameLayout {
    /**
     * Built once in the constructor and shared by the image child, AnimationStarter and the
     * start/stop paths, so every start or stop acts on this same drawable.
     */
    private final AnimationDrawable animation;
    private final int backgroundHeight;
    private final int backgroundWidth;
    /**
     * Milliseconds per frame; six frames at 200 ms make a 1.2 second loop.
     */
    private final int frameDuration;
    private final int imageHeight;
    private final int imageWidth;

    public LoadingView(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
        // This must be assigned before createAnimation() runs, because each addFrame call reads
        // it; otherwise every frame would get the int default of 0.
        this.frameDuration = 200;
        // Width and height both come from loading_min_size, so the background child is laid out in
        // a square box.
        this.backgroundWidth = getResources().getInteger(R.integer.loading_min_size);
        this.backgroundHeight = getResources().getInteger(R.integer.loading_min_size);
        this.imageWidth = getResources().getInteger(R.integer.loading_image_width);
        this.imageHeight = getResources().getInteger(R.integer.loading_image_height);
        // The drawable has to exist before addAnimationView() hands it to the ImageView.
        this.animation = createAnimation();
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.blackAlpha50));
        // Adding the background first puts it earlier in FrameLayout's child order, so the
        // animation child is drawn over it.
        addBackgroundView(context);
        addAnimationView(context);
        startAnimation();
    }

    // Default-argument overload: bit 2 defaults attr to null, bit 4 defaults defaultStyle to 0
    public LoadingView(Context context, AttributeSet attr, int defaultStyle, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attr, (defaultsMask & 4) != 0 ? 0 : defaultStyle);
    }

    /**
     * Static accessor that lets AnimationStarter reach the private drawable.
     */
    public static final AnimationDrawable getAnimation(LoadingView view) {
        return view.animation;
    }

    public final void startAnimation() {
        // post() queues the start on the view's message queue instead of calling start() directly,
        // so it runs later on the UI thread, not inside the constructor or the visibility
        // callback.
        this.post((Runnable) (new AnimationStarter(this)));
    }

    public final void stopAnimation() {
        this.animation.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.animation.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding stops the frame loop and showing queues a new start, so the animation runs only
        // while the view reports VISIBLE.
        switch (visibility) {
            case View.INVISIBLE:
            case View.GONE:
                this.stopAnimation();
                break;
            case View.VISIBLE:
                this.startAnimation();
        }

    }

    private final void addAnimationView(Context context) {
        ImageView animationView = new ImageView(context);
        animationView.setImageDrawable((Drawable) this.animation);
        animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The resource integers are treated as dp and converted to pixels; the (int) cast
        // truncates, so 30.75 px becomes 30.
        this.addView((View) animationView, (ViewGroup.LayoutParams) (new LayoutParams((int) DisplayUtils.dpToPx(context, this.imageWidth), (int) DisplayUtils.dpToPx(context, this.imageHeight), Gravity.CENTER)));
    }

    private final void addBackgroundView(Context context) {
        ImageView backgroundView = new ImageView(context);
        backgroundView.setImageResource(R.drawable.background_circle_black);
        this.addView((View) backgroundView, (ViewGroup.LayoutParams) (new LayoutParams((int) DisplayUtils.dpToPx(context, this.backgroundWidth), (int) DisplayUtils.dpToPx(context, this.backgroundHeight), Gravity.CENTER)));
    }

    private final AnimationDrawable createAnimation() {
        AnimationDrawable drawable = new AnimationDrawable();
        // With one-shot off, the frames repeat until stop() is called.
        drawable.setOneShot(false);
        drawable.addFrame(this.getResources().getDrawable(R.drawable.loading_image_01), this.frameDuration);
        drawable.addFrame(this.getResources().getDrawable(R.drawable.loading_image_02), this.frameDuration);
        drawable.addFrame(this.getResources().getDrawable(R.drawable.loading_image_03), this.frameDuration);
        drawable.addFrame(this.getResources().getDrawable(R.drawable.loading_image_04), this.frameDuration);
        drawable.addFrame(this.getResources().getDrawable(R.drawable.loading_image_05), this.frameDuration);
        drawable.addFrame(this.getResources().getDrawable(R.drawable.loading_image_06), this.frameDuration);
        return drawable;
    }

    public LoadingView(Context context, AttributeSet attr) {
        // Mask 4 keeps attr, since 4 & 2 is 0, and replaces defaultStyle with 0, since 4 & 4 is
        // nonzero, so the 0 passed here is ignored anyway.
        this(context, attr, 0, 4, null);
    }
}
