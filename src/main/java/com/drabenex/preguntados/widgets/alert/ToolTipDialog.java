/*
 * Shows a dialog that pops up a view supplied by a subclass as a tooltip above an anchor view. The
 * constructor sets the tooltip layout as content and sets up deferred lookups of its parts.
 * onCreate puts the view returned by createView into the frame and makes a tap on the outer layout
 * dismiss the dialog. show(View) first shows the dialog, then centers the container horizontally
 * on the anchor with its bottom at a fraction of the anchor's height, then plays a grow, shrink
 * and settle scale sequence. The update methods change the arrow, the background and that
 * fraction.
 */
package com.drabenex.preguntados.widgets.alert;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog;
import com.drabenex.preguntados.widgets.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public abstract class ToolTipDialog extends ImmersiveDialog {
    /**
     * Each view is looked up on first access, which is safe because setContentView runs in the
     * constructor; an id missing from the layout throws NullPointerException.
     */
    private final Lazy tooltipAnimatedContainer$delegate;
    private final Lazy tooltipArrow$delegate;
    private final Lazy tooltipContainer$delegate;
    private final Lazy tooltipFrame$delegate;
    private final Lazy tooltipLayout$delegate;
    /**
     * Fraction of the anchor's height, measured from its top, where the tooltip's bottom edge
     * lands; with the default 0.15, a 200 px tall anchor puts the bottom 30 px below the anchor's
     * top.
     */
    private double factorContainerY;

    public ToolTipDialog(Context context) {
        super(context, R.style.ToolTipDialog);
        this.tooltipLayout$delegate = LazyKt.lazy(new TooltipLayoutFinder());
        this.tooltipContainer$delegate = LazyKt.lazy(new TooltipContainerFinder());
        this.tooltipAnimatedContainer$delegate = LazyKt.lazy(new TooltipAnimatedContainerFinder());
        this.tooltipFrame$delegate = LazyKt.lazy(new TooltipFrameFinder());
        this.tooltipArrow$delegate = LazyKt.lazy(new TooltipArrowFinder());
        this.factorContainerY = 0.15d;
        setContentView(R.layout.tooltip_layout);
    }

    private final Animation createGrowAnimation() {
        // Overshoots to 120% so the later shrink and settle steps give a bounce.
        return createScaleAnimation(0.0f, 1.2f);
    }

    private final Animation createSettleAnimation() {
        return createScaleAnimation(0.8f, 1.0f);
    }

    private final Animation createScaleAnimation(float from, float to) {
        // Scales around the horizontal center and the bottom edge of the view
        ScaleAnimation scaleAnimation = new ScaleAnimation(from, to, from, to, 1, 0.5f, 1, 1.0f);
        // Each step lasts 100 ms, and the start offsets in startTooltipAnimation assume this
        // length.
        scaleAnimation.setDuration(100L);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Keeps the final scale after the step ends instead of snapping back to full size between
        // steps.
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    private final Animation createShrinkAnimation() {
        return createScaleAnimation(1.2f, 0.8f);
    }

    private final ConstraintLayout getTooltipAnimatedContainer() {
        return (ConstraintLayout) this.tooltipAnimatedContainer$delegate.getValue();
    }

    private final ImageView getTooltipArrow() {
        return (ImageView) this.tooltipArrow$delegate.getValue();
    }

    private final FrameLayout getTooltipContainer() {
        return (FrameLayout) this.tooltipContainer$delegate.getValue();
    }

    private final FrameLayout getTooltipFrame() {
        return (FrameLayout) this.tooltipFrame$delegate.getValue();
    }

    private final FrameLayout getTooltipLayout() {
        return (FrameLayout) this.tooltipLayout$delegate.getValue();
    }

    private final void positionTooltip(View view) {
        Window window = getWindow();
        if (window != null) {
            // Top-start gravity pins the dialog window to the top-left corner, so the x and y set
            // on the container are offsets from that corner.
            window.setGravity(Gravity.TOP | Gravity.START);
        }
        // With a null anchor, which is what show() with no argument passes, the container keeps
        // the position its layout gives it.
        if (view != null) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int centerX = location[0] + view.getWidth() / 2;
            double anchorY = location[1] + view.getHeight() * this.factorContainerY;
            // Measuring with 0, which is UNSPECIFIED, for both sides gives the container's natural
            // size before layout, which the offsets below need.
            getTooltipContainer().measure(0, 0);
            FrameLayout tooltipContainer = getTooltipContainer();
            int measuredHeight = tooltipContainer.getMeasuredHeight();
            // Example: anchor at x 100 and 80 wide gives centerX 140, and a 60 wide container gets
            // x 110; anchor at y 300 and 200 tall gives anchorY 330, and a 50 tall container gets
            // y 280, so its bottom sits at 330.
            int x = centerX - tooltipContainer.getMeasuredWidth() / 2;
            tooltipContainer.setX(x);
            tooltipContainer.setY((float) (anchorY - measuredHeight));
        }
    }

    /**
     * Called once from onCreate; the returned view is added to the frame at wrap_content size and
     * centered.
     */
    public abstract View createView(LayoutInflater layoutInflater);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Touches outside the window cancel the dialog, and the click listener below also
        // dismisses it on taps on the outer layout.
        setCanceledOnTouchOutside(true);
        LayoutInflater layoutInflater = getLayoutInflater();
        View createView = createView(layoutInflater);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        getTooltipFrame().addView(createView, layoutParams);
        getTooltipLayout().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ToolTipDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        show(null);
    }

    public final void show(View view) {
        // Showing first runs onCreate on the first call, so the subclass view is already in the
        // container when it is measured for positioning.
        super.show();
        positionTooltip(view);
        startTooltipAnimation();
    }

    public final void updateArrow(Drawable drawable) {
        getTooltipArrow().setImageDrawable(drawable);
    }

    public final void updateBackground(Drawable drawable) {
        FrameLayout frameLayout = getTooltipFrame();
        frameLayout.setBackground(drawable);
    }

    public final void updateContainerVerticalFactor(double d2) {
        // Takes effect on the next call to show, since positioning reads it only there.
        this.factorContainerY = d2;
    }

    private final void startTooltipAnimation() {
        // Clearing first stops a set left running by an earlier show, so a new call restarts from
        // the beginning; passing false lets each step keep its own accelerate-decelerate
        // interpolator, and the whole sequence runs 300 ms.
        getTooltipAnimatedContainer().clearAnimation();
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(createGrowAnimation());
        Animation shrinkAnimation = createShrinkAnimation();
        // Shrink starts at 100 ms, right after the grow, and settle at 200 ms, right after the shrink.
        shrinkAnimation.setStartOffset(100L);
        animationSet.addAnimation(shrinkAnimation);
        Animation settleAnimation = createSettleAnimation();
        settleAnimation.setStartOffset(200L);
        animationSet.addAnimation(settleAnimation);
        getTooltipAnimatedContainer().startAnimation(animationSet);
    }

    /**
     * Each finder runs only once, through its Lazy, and throws instead of returning null when the
     * id is absent.
     */
    private final class TooltipLayoutFinder implements Function0<FrameLayout> {
        @Override
        public FrameLayout invoke() {
            View view = findViewById(R.id.tooltip_layout);
            if (view == null) {
                throw new NullPointerException();
            }
            return (FrameLayout) view;
        }
    }

    private final class TooltipContainerFinder implements Function0<FrameLayout> {
        @Override
        public FrameLayout invoke() {
            View view = findViewById(R.id.tooltip_container);
            if (view == null) {
                throw new NullPointerException();
            }
            return (FrameLayout) view;
        }
    }

    private final class TooltipAnimatedContainerFinder implements Function0<ConstraintLayout> {
        @Override
        public ConstraintLayout invoke() {
            View view = findViewById(R.id.tooltip_animated_container);
            if (view == null) {
                throw new NullPointerException();
            }
            return (ConstraintLayout) view;
        }
    }

    private final class TooltipFrameFinder implements Function0<FrameLayout> {
        @Override
        public FrameLayout invoke() {
            View view = findViewById(R.id.tooltip_frame);
            if (view == null) {
                throw new NullPointerException();
            }
            return (FrameLayout) view;
        }
    }

    private final class TooltipArrowFinder implements Function0<ImageView> {
        @Override
        public ImageView invoke() {
            // The arrow image is the view with id tooltip_bottom.
            View view = findViewById(R.id.tooltip_bottom);
            if (view == null) {
                throw new NullPointerException();
            }
            return (ImageView) view;
        }
    }
}
