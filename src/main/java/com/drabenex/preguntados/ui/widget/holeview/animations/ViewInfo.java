/*
 * Holds a LocableView and RelativeLayout params that place it in window coordinates next to a
 * pivot view. The Builder reads the pivot's location once, in its constructor, and sizes the
 * params from the located view. Each align method then overwrites margins and sets
 * parent-anchoring rules.
 */
package com.drabenex.preguntados.ui.widget.holeview.animations;

import android.view.View;
import android.widget.RelativeLayout;

public class ViewInfo implements LocableInWindow {

    private RelativeLayout.LayoutParams mLayoutParams;
    private LocableView viewToLocate;

    public ViewInfo() {
    }

    public ViewInfo(LocableView viewToLocate, RelativeLayout.LayoutParams mLayoutParams) {
        this.viewToLocate = viewToLocate;
        this.mLayoutParams = mLayoutParams;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    public LocableView getViewToLocate() {
        return viewToLocate;
    }

    @Override
    public void locateInWindow(ViewLocator locator) {
        locator.locateViewInWindow(this);
    }

    public static class Builder {
        private final RelativeLayout.LayoutParams mLayoutParams;
        private final LocableView mViewToLocate;
        private final View mPivotView;
        private int mTopOffset = 0;
        private int mBottomOffset = 0;
        private int mRightOffSet = 0;
        /**
         * Captured once in the constructor, so later moves of the pivot are not picked up.
         */
        private final int mPivoteCoords[] = new int[2];

        public Builder(final LocableView viewToLocate, final View pivotView) {
            mViewToLocate = viewToLocate;
            mPivotView = pivotView;
            mLayoutParams = new RelativeLayout.LayoutParams(mViewToLocate.getWidth(),
                    mViewToLocate.getHeight());
            pivotView.getLocationInWindow(mPivoteCoords);
            mLayoutParams.leftMargin = mPivoteCoords[0];
            mLayoutParams.topMargin = mPivoteCoords[1];
        }

        public Builder alignBelowPivot() {
            mLayoutParams.bottomMargin = 0;
            // Example: a pivot at y 300 with height 60 gives topMargin 360. bottomMargin is
            // cleared so that only the top margin sets the position.
            mLayoutParams.topMargin = mPivoteCoords[1] + mPivotView.getHeight() + mTopOffset;
            // -1 is RelativeLayout.TRUE, which anchors the margins to the parent's top.
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            return this;
        }

        /**
         * The bottom edge lands on the pivot's top, less mBottomOffset.
         */
        public Builder alignAbovePivot() {
            // mBottomOffset is read now, so bottomOffset must be called first to take effect.
            // Example: pivot y 300, view height 120 and offset 10 give 170.
            mLayoutParams.topMargin = mPivoteCoords[1] - mViewToLocate.getHeight() - mBottomOffset;
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            return this;
        }

        public Builder alignToLeftOfPivot() {
            // Reset first, so a pivot with no parent leaves the left margin at 0 and the top
            // margin unchanged.
            mLayoutParams.leftMargin = 0;

            if ((View) mPivotView.getParent() != null) {
                // Example: a pivot at x 400 and a view 150 wide give leftMargin 250, which puts
                // the view's right edge on the pivot's left.
                mLayoutParams.leftMargin = mPivoteCoords[0] - mViewToLocate.getWidth() + mRightOffSet;
                mLayoutParams.topMargin = mPivoteCoords[1] - mBottomOffset;

                mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            }
            return this;
        }

        public Builder bottomOffset(int bottomOffSet) {
            mBottomOffset = bottomOffSet;
            return this;
        }

        public ViewInfo build() {
            // Hands over the builder's own params object, so any later builder call still changes
            // it.
            return new ViewInfo(mViewToLocate, mLayoutParams);
        }

        public Builder centerHorizontal() {
            mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            return this;
        }
    }
}
