/*
 * Loading indicator: a black circular background with a centred image cycling through six frames
 * in a loop. The animation starts when the view is built and whenever it becomes visible, and it
 * stops when the view is hidden, gone or detached.
 */
package com.drabenex.preguntados.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenex.preguntados.R;
import com.drabenex.utils.Utils;

import org.jetbrains.annotations.NotNull;

public class PreguntadosLoading extends FrameLayout {

    /**
     * Resource integers read as dp values, which buildLayout converts to pixels; field
     * initialisers run after the FrameLayout constructor returns, so getResources works here and
     * the values are set before buildLayout runs.
     */
    private final int MIN_WIDTH = getResources().getInteger(R.integer.loading_min_size);
    private final int MIN_HEIGHT = getResources().getInteger(R.integer.loading_min_size);
    private final int IMAGE_WIDTH = getResources().getInteger(R.integer.loading_image_width);
    private final int IMAGE_HEIGHT = getResources().getInteger(R.integer.loading_image_height);

    private AnimationDrawable mAnimation;

    public PreguntadosLoading(Context context) {
        super(context);
        buildLayout();
    }

    public PreguntadosLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildLayout();
    }

    public PreguntadosLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildLayout();
    }

    @SuppressLint("NewApi")
    public final void buildLayout() {
        Resources resources = getResources();
        this.setMinimumWidth((int) Utils.dipsToPixels(getContext(), MIN_WIDTH));
        this.setMinimumHeight((int) Utils.dipsToPixels(getContext(), MIN_HEIGHT));
        this.setBackground(resources.getDrawable(R.drawable.background_circle_black));
        mAnimation = new AnimationDrawable();
        // Not one-shot, so after the last frame it returns to the first: six frames of 200 ms make
        // a 1200 ms cycle.
        mAnimation.setOneShot(false);

        mAnimation.addFrame(resources.getDrawable(R.drawable.loading_image_01), 200);
        mAnimation.addFrame(resources.getDrawable(R.drawable.loading_image_02), 200);
        mAnimation.addFrame(resources.getDrawable(R.drawable.loading_image_03), 200);
        mAnimation.addFrame(resources.getDrawable(R.drawable.loading_image_04), 200);
        mAnimation.addFrame(resources.getDrawable(R.drawable.loading_image_05), 200);
        mAnimation.addFrame(resources.getDrawable(R.drawable.loading_image_06), 200);

        final ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(mAnimation);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        final LayoutParams layoutParams = new LayoutParams((int) Utils.dipsToPixels(getContext(), IMAGE_WIDTH),
                (int) Utils.dipsToPixels(getContext(), IMAGE_HEIGHT), Gravity.CENTER);
        addView(imageView, layoutParams);
        // startAnimation posts the start instead of calling it directly, so the frames begin when
        // the view's message queue runs it; for a view not yet attached, posted work runs after
        // attachment.
        startAnimation();
    }

    public final void startFrameAnimation() {
        if (mAnimation != null) {
            mAnimation.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Each constructor calls buildLayout, so mAnimation is already set by the time the view
        // can be detached.
        mAnimation.stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(@NotNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor; VISIBLE restarts the frames and INVISIBLE
        // or GONE stop them, so a hidden loader does not keep cycling.
        switch (visibility){
            case View.VISIBLE:
                startAnimation();
                break;
            case View.INVISIBLE:
            case View.GONE:
                stopAnimation();
                break;
        }
    }

    public void startAnimation() {
        this.post(() -> startFrameAnimation());
    }

    public void stopAnimation() {
        if (mAnimation != null) {
            mAnimation.stop();
        }
    }
}
