/*
 * Pairs an atlas animation with RelativeLayout params whose margins place it in window coordinates
 * next to a pivot view. The nested Builder collects a pivot, an alignment and offsets. At build
 * time it reads the pivot's window location and writes leftMargin and topMargin. A ViewLocator
 * receives the result through locateInWindow.
 */
package com.drabenex.preguntados.ui.widget.holeview.animations;

import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.animations.atlas.GachaTutorialAtlasAnimation;

public class AnimationInfo implements LocableInWindow {

    private GachaTutorialAtlasAnimation animation;
    private RelativeLayout.LayoutParams layoutParams;

    public AnimationInfo() {
    }

    public AnimationInfo(GachaTutorialAtlasAnimation animation, RelativeLayout.LayoutParams layoutParams) {
        this.animation = animation;
        this.layoutParams = layoutParams;
    }

    public GachaTutorialAtlasAnimation getAnimation() {
        return animation;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    @Override
    public void locateInWindow(ViewLocator locator) {
        // Passing this selects the locator's AnimationInfo overload at compile time, so each info
        // type reaches its own handling.
        locator.locateViewInWindow(this);
    }

    public static class Builder {

        private final GachaTutorialAtlasAnimation animation;
        private final RelativeLayout.LayoutParams layoutParams;

        private int horizontalOffset;
        private int verticalOffset;
        private View pivotView;

        private int xAlign;
        private int yAlign;

        /**
         * Params start as WRAP_CONTENT, with every offset and alignment at zero. pivot must be
         * called before any align method or build, because those methods read pivotView.
         */
        public Builder(final GachaTutorialAtlasAnimation animation) {
            this.animation = animation;
            this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            horizontalOffset = 0;
            verticalOffset = 0;
            xAlign = 0;
            yAlign = 0;
        }

        public Builder alignAbovePivot() {
            // Example: a pivot 100 high and an animation height dimension of 80 give yAlign -180.
            // With the pivot at window y 500, build sets topMargin to 320.
            yAlign = - pivotView.getHeight()
                    - pivotView.getContext().getResources().getDimensionPixelSize(animation.getHeightDimensionId());
            return this;
        }

        public Builder alignBelowPivot() {
            yAlign = pivotView.getHeight();
            return this;
        }

        public Builder alignToLeftOfPivot() {
            // Shifts left by the animation's width dimension, so the animation's right edge meets
            // the pivot's left edge.
            xAlign = - pivotView.getContext().getResources().getDimensionPixelSize(animation.getWidthDimensionId());
            return this;
        }

        public Builder alignToRightOfPivot() {
            xAlign = pivotView.getWidth();
            return this;
        }

        public AnimationInfo build() {
            // The pivot's location is read here rather than in pivot(), so it reflects the layout
            // at build time. The alignments were fixed when their methods ran. Every build writes
            // into the same LayoutParams object.
            int pivotViewPositionInWindow[] = new int[2];
            pivotView.getLocationInWindow(pivotViewPositionInWindow);
            layoutParams.leftMargin = pivotViewPositionInWindow[0] + xAlign + horizontalOffset;
            layoutParams.topMargin = pivotViewPositionInWindow[1] + yAlign + verticalOffset;
            return new AnimationInfo(animation, layoutParams);
        }

        public Builder horizontalOffset(final int horizontalOffset) {
            this.horizontalOffset = horizontalOffset;
            return this;
        }

        public Builder pivot(final View pivotView) {
            this.pivotView = pivotView;
            return this;
        }

        public Builder verticalOffset(final int verticalOffset) {
            this.verticalOffset = verticalOffset;
            return this;
        }

    }

}
